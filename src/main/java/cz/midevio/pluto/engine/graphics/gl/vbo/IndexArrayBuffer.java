/*
 * Element index buffer holding IntVertexData; it fixes the vertex size at 1 and overrides bind and
 * unbind, so putData's bind, upload, unbind sequence targets GL_ELEMENT_ARRAY_BUFFER instead of
 * GL_ARRAY_BUFFER.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import static org.lwjgl.opengl.GL15.*;

public class IndexArrayBuffer extends ArrayBuffer
{
    public IndexArrayBuffer()
    {
        // putData rejects any data whose vertexSize is not 1.
        super(1);
    }

    @Override
    public void bind()
    {
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, this.glID);
    }

    @Override
    protected void bindData(VertexData data)
    {
        if (data instanceof IntVertexData)
        {
            IntVertexData intData = (IntVertexData) data;
            glBufferData(GL_ELEMENT_ARRAY_BUFFER, intData.toBuffer(), GL_STATIC_DRAW);
        }
        else
        {
            throw new IllegalArgumentException("Can't store this VertexData! IntVertexData is required.");
        }
    }

    @Override
    public void unbind()
    {
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
    }
}
