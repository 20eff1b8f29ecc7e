package cz.midevio.pluto.math;

import org.joml.Matrix4f;

public class ProjectionMatrix
{
	/**
	 * Maps pixel coordinates to the screen: origin at the top left corner, y growing downwards.
	 */
	public static Matrix4f createOrtho2D(final int width, final int height)
	{
		// Bottom is height and top is 0, which flips y so that (0, 0) is the top left.
		return new Matrix4f().setOrtho2D(0, width, height, 0);
	}
}
