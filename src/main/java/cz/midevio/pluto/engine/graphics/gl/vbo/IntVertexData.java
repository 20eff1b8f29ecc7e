/*
 * Integer counterpart of FloatVertexData: an int array grouped into vertices and converted with
 * BufferHelper for upload into an IndexArrayBuffer.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import cz.midevio.pluto.buffer.BufferHelper;

import java.nio.IntBuffer;

public class IntVertexData extends VertexData
{
    protected final int[] vertexData;

    public IntVertexData(int[] data, int vertexSize)
    {
        super(vertexSize);
        this.vertexData = data;
    }

    public int getVertexAmount()
    {
        // Integer division; ints left over past the last full vertex are not counted.
        return this.vertexData.length / this.vertexSize;
    }

    @Override
    public IntBuffer toBuffer()
    {
        return BufferHelper.flippedIntBuffer(this.vertexData);
    }

}
