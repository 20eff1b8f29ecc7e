package cz.midevio.pluto.buffer;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;

public class BufferHelper
{
	/**
	 * Copies the array into a new direct buffer, flipped so glBufferData reads all of it.
	 */
	public static FloatBuffer flippedFloatBuffer(final float[] data)
	{
		return BufferUtils.createFloatBuffer(data.length).put(data).flip();
	}

	/**
	 * Same as flippedFloatBuffer: a new direct buffer holding the array, with position 0 and limit
	 * at its length.
	 */
	public static IntBuffer flippedIntBuffer(final int[] data)
	{
		return BufferUtils.createIntBuffer(data.length).put(data).flip();
	}
}
