/*
 * Base for vertex arrays: records the number of components per vertex and requires subclasses to
 * supply a java.nio Buffer for upload.
 */
package cz.midevio.pluto.engine.graphics.gl.vbo;

import java.nio.Buffer;

public abstract class VertexData
{
    protected final int vertexSize;

    public VertexData(int vertexSize)
    {
        // Sizes outside 1..8 fail here, before any subclass stores its array.
        if (vertexSize < 1 || vertexSize > 8)
        {
            throw new IllegalArgumentException("Vertex data size has to be between 1 and 8 (inclusive)!");
        }
        this.vertexSize = vertexSize;
    }

    public int vertexDataSize()
    {
        return this.vertexSize;
    }

    public abstract Buffer toBuffer();
}
