/*
 * Builds one VertexArray through chained calls. Each call uploads its data into a new buffer and
 * attaches it to a fixed attribute slot or as indices, and export returns that same array.
 */
package cz.midevio.pluto.engine.graphics.gl.vao;

import cz.midevio.pluto.engine.graphics.gl.vbo.FloatArrayBuffer;
import cz.midevio.pluto.engine.graphics.gl.vbo.FloatVertexData;
import cz.midevio.pluto.engine.graphics.gl.vbo.IndexArrayBuffer;
import cz.midevio.pluto.engine.graphics.gl.vbo.IntVertexData;

public class VertexArrayBuilder
{
	protected VertexArray va = new VertexArray();

	public VertexArrayBuilder vertices(final FloatVertexData vertices)
	{
		final FloatArrayBuffer vb = new FloatArrayBuffer(vertices.vertexDataSize());
		vb.putData(vertices);

		this.va.createArrayAttrib(vb, 0);

		// An indexed array keeps the count set from its indices. Without indices, the vertex
		// amount is used.
		if (!this.va.usesIndices)
		{
			this.va.setVertexCount(vertices.getVertexAmount());
		}

		return this;
	}

	public VertexArrayBuilder uvs(final FloatVertexData uvs)
	{
		final FloatArrayBuffer vb = new FloatArrayBuffer(uvs.vertexDataSize());
		vb.putData(uvs);
		this.va.createArrayAttrib(vb, 1);
		return this;
	}

	public VertexArrayBuilder indices(final IntVertexData indices)
	{
		final IndexArrayBuffer indexArrayBuffer = new IndexArrayBuffer();
		indexArrayBuffer.putData(indices);
		this.va.bindIndices(indexArrayBuffer);

		// Index count always overrides the draw count, whatever the call order.
		this.va.setVertexCount(indices.getVertexAmount());
		return this;
	}

	public VertexArray export()
	{
		return this.va;
	}
}
