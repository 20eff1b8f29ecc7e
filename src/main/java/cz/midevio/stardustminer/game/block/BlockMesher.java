/*
 * Builds one OpenGL vertex array for a fixed 40 by 40 grid of points, one point per block cell. It
 * has a static position buffer and two dynamic buffers, one for texture coordinates and one for
 * per-cell render options. Callers refill the dynamic buffers through updateUVs and updateRenders.
 * draw then renders all 1600 points with the atlas texture and block shader bound, and destroy
 * frees the array and its buffers. The constructor needs a current OpenGL context.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.Textures;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;
import static org.lwjgl.opengl.GL20.*;
import static org.lwjgl.opengl.GL30.*;

public class BlockMesher
{
    public static final int POSITIONS_ATTR = 0;
    public static final int UV_ATTR = 1;
    public static final int RENDER_ATTR = 2;

    public static final int MESH_SIZE = 40;
    /**
     * Two floats per point, used for both the position buffer and the UV buffer.
     */
    private static int twodee = 2;

    private int vao;
    private int[] attribs;

    public BlockMesher()
    {
        this.attribs = new int[3];
        this.vao = glGenVertexArrays();
        glBindVertexArray(vao);
        float[] positions = new float[MESH_SIZE * MESH_SIZE * twodee];
        float[] uvsEmpty = new float[MESH_SIZE * MESH_SIZE * twodee];
        int[] renderOptions = new int[MESH_SIZE * MESH_SIZE];

        // Cells are laid out row by row: index 41 gives x = 41 % 40 = 1 and y = 41 / 40 = 1.
        for (int i = 0; i < MESH_SIZE * MESH_SIZE; i++)
        {
            int x = i % MESH_SIZE;
            int y = i / MESH_SIZE;

            positions[i * twodee] = x;
            positions[(i * twodee) + 1] = y;
        }

        attribs[0] = glGenBuffers();
        glBindBuffer(GL_ARRAY_BUFFER, attribs[0]);
        glBufferData(GL_ARRAY_BUFFER, positions, GL_STATIC_DRAW);
        // Attribute pointers apply to the currently bound VAO, vao.
        glVertexAttribPointer(POSITIONS_ATTR, twodee, GL_FLOAT, false, 0, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        attribs[1] = glGenBuffers();
        glBindBuffer(GL_ARRAY_BUFFER, attribs[1]);
        glBufferData(GL_ARRAY_BUFFER, uvsEmpty, GL_DYNAMIC_DRAW);
        glVertexAttribPointer(UV_ATTR, twodee, GL_FLOAT, false, 0, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        attribs[2] = glGenBuffers();
        glBindBuffer(GL_ARRAY_BUFFER, attribs[2]);
        glBufferData(GL_ARRAY_BUFFER, renderOptions, GL_DYNAMIC_DRAW);
        glVertexAttribPointer(RENDER_ATTR, 1, GL_INT, false, 0, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindVertexArray(0);
    }

    public void updateUVs(float[] data)
    {
        // The attribs slots follow the attribute indices, so UV_ATTR also picks the UV buffer.
        // Writes start at offset 0 and must fit in the 3200 floats allocated.
        glBindBuffer(GL_ARRAY_BUFFER, attribs[UV_ATTR]);
        glBufferSubData(GL_ARRAY_BUFFER, 0, data);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    public void updateRenders(int[] data)
    {
        // Writes start at offset 0, and data must fit in the 1600 ints allocated in the
        // constructor.
        glBindBuffer(GL_ARRAY_BUFFER, attribs[RENDER_ATTR]);
        glBufferSubData(GL_ARRAY_BUFFER, 0, data);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    public void draw()
    {
        Textures.atlas.bind();
        Main.blockShader.start();
        glBindVertexArray(vao);
        glEnableVertexAttribArray(POSITIONS_ATTR);
        glEnableVertexAttribArray(UV_ATTR);
        glEnableVertexAttribArray(RENDER_ATTR);
        // One point per cell; the count must match the buffer sizes set up in the constructor.
        glDrawArrays(GL_POINTS, 0, MESH_SIZE * MESH_SIZE);
        glBindVertexArray(0);
        Main.blockShader.stop();
    }

    public void destroy()
    {
        glDeleteVertexArrays(vao);
        glDeleteBuffers(attribs[0]);
        glDeleteBuffers(attribs[1]);
        glDeleteBuffers(attribs[2]);
    }

}
