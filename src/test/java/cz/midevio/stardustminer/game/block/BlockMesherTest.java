/*
 * Builds the block grid mesh in a real but hidden GL context and checks two things. First,
 * creating the mesh does not touch the default vertex array's attribute. Second, a single draw
 * call emits one point per grid cell, counted with a GL_PRIMITIVES_GENERATED query.
 */
package cz.midevio.stardustminer.game.block;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL15.*;
import static org.lwjgl.opengl.GL20.*;
import static org.lwjgl.opengl.GL30.*;

import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.shader.BlockShader;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL;

/**
 * Draws the grid in a hidden window's GL context (under xvfb-run) and counts the points drawn.
 */
class BlockMesherTest
{
    @Test
    void drawsEveryPointOfTheGridFromItsOwnVertexArray()
        throws Exception
    {
        assertTrue(glfwInit());
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        long window = glfwCreateWindow(64, 64, "BlockMesherTest", 0, 0);
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
        try
        {
            // The shader is set on Main before the mesher is created, and the mesher then draws
            // with it.
            Main.blockShader = new BlockShader();
            BlockMesher mesher = new BlockMesher();
            // A zero buffer binding on the default vertex array shows that the mesher set up its
            // attribute in its own array.
            assertEquals(0, glGetVertexAttribi(BlockMesher.POSITIONS_ATTR, GL_VERTEX_ATTRIB_ARRAY_BUFFER_BINDING), "the default vertex array is left alone");

            int query = glGenQueries();
            glBeginQuery(GL_PRIMITIVES_GENERATED, query);
            mesher.draw();
            glEndQuery(GL_PRIMITIVES_GENERATED);
            // MESH_SIZE squared primitives means exactly one point for each cell in a MESH_SIZE ×
            // MESH_SIZE grid.
            assertEquals(BlockMesher.MESH_SIZE * BlockMesher.MESH_SIZE, glGetQueryObjecti(query, GL_QUERY_RESULT));
            mesher.destroy();
        }
        finally
        {
            // GL is torn down, then the window is destroyed and GLFW terminated, so a later test
            // can call glfwInit again.
            GL.destroy();
            glfwDestroyWindow(window);
            glfwTerminate();
        }
    }
}
