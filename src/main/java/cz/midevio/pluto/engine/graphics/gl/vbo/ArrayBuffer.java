/*
 * Wraps one OpenGL buffer object whose name is created on construction. putData checks that the
 * incoming VertexData has this buffer's vertex size, then binds, lets the subclass upload it, and
 * unbinds.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import static org.lwjgl.opengl.GL15.*;

public abstract class ArrayBuffer
{
    protected int glID = 0;
    public final int vertexDataSize;

    public ArrayBuffer(int vertexSize)
    {
        // glGenBuffers needs a current GL context, so instances can only be built after context
        // setup.
        this.glID = glGenBuffers();
        this.vertexDataSize = vertexSize;
    }

    public void putData(VertexData data)
    {
        if (data.vertexSize != this.vertexDataSize)
        {
            System.out.println("Vertex dimensions do not match! Could not put data into the ArrayBuffer.");
            return;
        }
        this.bind();
        this.bindData(data);
        this.unbind();
    }

    protected abstract void bindData(VertexData data);

    public void bind()
    {
        glBindBuffer(GL_ARRAY_BUFFER, this.glID);
    }

    public void unbind()
    {
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    public void delete()
    {
        glDeleteBuffers(this.glID);
        this.glID = 0;
    }

    public int getID()
    {
        return this.glID;
    }
}
