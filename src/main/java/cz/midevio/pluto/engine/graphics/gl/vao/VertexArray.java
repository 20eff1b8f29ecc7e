package cz.midevio.pluto.engine.graphics.gl.vao;

import cz.midevio.pluto.engine.graphics.gl.vbo.ArrayBuffer;
import cz.midevio.pluto.engine.graphics.gl.vbo.IndexArrayBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class VertexArray
{
	/**
	 * Sixteen attribute slots, the least every OpenGL implementation offers.
	 */
	private static final int MAX_ATTRIBS = 16;

	protected final int glID;
	protected boolean usesIndices;
	private int vertexCount;
	/**
	 * Marks which indices createArrayAttrib pointed. The renderers enable exactly these around a
	 * draw.
	 */
	private final boolean[] usedAttribs = new boolean[MAX_ATTRIBS];

	public VertexArray()
	{
		this.glID = GL30.glGenVertexArrays();
	}

	/**
	 * Points the attribute at index to the float buffer, one vertex per buffer.vertexDataSize
	 * floats.
	 */
	public void createArrayAttrib(final ArrayBuffer buffer, final int index)
	{
		GL30.glBindVertexArray(this.glID);
		buffer.bind();
		// Stride 0 means tightly packed, and offset 0 reads from the buffer's start.
		GL20.glVertexAttribPointer(index, buffer.vertexDataSize, GL11.GL_FLOAT, false, 0, 0);
		// The attribute keeps the buffer that was bound at glVertexAttribPointer, so unbinding
		// here does not detach it.
		buffer.unbind();
		GL30.glBindVertexArray(0);
		// An index of 16 or more throws ArrayIndexOutOfBoundsException here, after the GL call.
		this.usedAttribs[index] = true;
	}

	public void bindIndices(final IndexArrayBuffer indices)
	{
		GL30.glBindVertexArray(this.glID);
		// The element buffer bound while the VAO is bound is recorded in it; unbinding the VAO
		// first keeps it there.
		indices.bind();
		GL30.glBindVertexArray(0);
		this.usesIndices = true;
	}

	public void setVertexCount(final int vertexCount)
	{
		// FontRenderer passes this value to glDrawElements as the index count.
		this.vertexCount = vertexCount;
	}

	public int getVertexCount()
	{
		return this.vertexCount;
	}

	public int getID()
	{
		return this.glID;
	}

	public boolean[] getUsedAttribs()
	{
		return this.usedAttribs;
	}
}
