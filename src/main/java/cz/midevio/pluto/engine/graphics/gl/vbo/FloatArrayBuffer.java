/*
 * Vertex buffer that accepts only FloatVertexData and uploads its floats to the bound array
 * buffer.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import static org.lwjgl.opengl.GL15.*;

public class FloatArrayBuffer extends ArrayBuffer
{

    public FloatArrayBuffer(int vertexDataSize)
    {
        super(vertexDataSize);
    }

    @Override
    protected void bindData(VertexData data)
    {
        if (data instanceof FloatVertexData)
        {
            FloatVertexData floatData = (FloatVertexData) data;
            // glBufferData replaces the whole data store on each putData call, with the
            // GL_STATIC_DRAW usage hint.
            glBufferData(GL_ARRAY_BUFFER, floatData.toBuffer(), GL_STATIC_DRAW);
        }
        else
        {
            throw new IllegalArgumentException("Can't store this VertexData! FloatVertexData is required.");
        }
    }

}
