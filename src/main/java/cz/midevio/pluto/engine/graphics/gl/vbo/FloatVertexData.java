/*
 * Holds a float array as vertices of vertexSize components each, and turns it into a buffer for
 * upload.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import cz.midevio.pluto.buffer.BufferHelper;

import java.nio.FloatBuffer;

public class FloatVertexData extends VertexData
{
    protected final float[] vertexData;

    public FloatVertexData(float[] data, int vertexSize)
    {
        super(vertexSize);
        this.vertexData = data;
    }

    public int getVertexAmount()
    {
        // Integer division: 9 floats with size 2 give 4 vertices, and the last float is not
        // counted.
        return this.vertexData.length / this.vertexSize;
    }

    @Override
    public FloatBuffer toBuffer()
    {
        return BufferHelper.flippedFloatBuffer(this.vertexData);
    }

}
