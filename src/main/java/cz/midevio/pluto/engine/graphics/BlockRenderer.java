/*
 * Draws world blocks as tiles cut from the shared texture atlas, using the block shader and one
 * quad. Call enable first: it starts the shader, loads the camera view, works out the atlas texel
 * size, and binds the quad and the atlas. Then call draw once per block, and finish with disable.
 * The texel steps are set only in enable, so a draw made before it gets zero UVs.
 */
package cz.midevio.pluto.engine.graphics;

import cz.midevio.pluto.engine.graphics.gl.QuadPresets;
import cz.midevio.pluto.engine.graphics.gl.vao.VertexArray;
import cz.midevio.pluto.math.TransformationMatrix;
import cz.midevio.stardustminer.GameLoop;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.Textures;
import cz.midevio.stardustminer.game.World;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class BlockRenderer
{
	private static VertexArray quad;
	private static final int SIZE = 16;
	private static float texPixelX, texPixelY;

	public static void load()
	{
		quad = QuadPresets.basicNoNeg();
	}

	private static final Vector3f blockScale = new Vector3f(World.BLOCK_SIZE, World.BLOCK_SIZE, 0f);
	private static final Vector3f blockRot = new Vector3f(0f, 0f, 0f);

	public static void draw(int x, int y, int atlasX, int atlasY, float r, float g, float b, float a)
	{
		// atlasX and atlasY are pixel offsets scaled by one texel. V is moved down by SIZE rows so
		// that the base sits on the tile's far edge, and the negative V delta walks back across
		// it. For a 256-pixel-high atlas with atlasY 32, that gives (32 + 16) / 256.
		Main.blockShader.loadUV(new Vector2f(atlasX * texPixelX, atlasY * texPixelY + SIZE * texPixelY));
		Main.blockShader.loadRecolor(new Vector4f(r, g, b, a));

		// x and y are grid cells, turned into world units by multiplying by BLOCK_SIZE.
		Matrix4f transformation = TransformationMatrix.create(new Vector3f(x * World.BLOCK_SIZE, y * World.BLOCK_SIZE, 0f), blockRot, blockScale);

		Main.blockShader.loadTransformation(transformation);

		// Relies on the VAO and atlas that enable left bound.
		GL11.glDrawElements(GL11.GL_TRIANGLES, quad.getVertexCount(), GL11.GL_UNSIGNED_INT, 0);
	}

	public static void enable()
	{
		Main.blockShader.start();
		Main.blockShader.updateWindow();
		// Moves the world opposite to the camera scroll, with Y also shifted by STARTING_DEPTH.
		Main.blockShader.loadView(new Matrix4f().setTranslation(-GameLoop.game.cameraScrollX, -GameLoop.game.cameraScrollY + World.STARTING_DEPTH, 0f));

		texPixelX = 1 / (float) Textures.atlas.getWidth();
		texPixelY = 1 / (float) Textures.atlas.getHeight();

		// One tile of SIZE texels. V is negative to match the base set in draw.
		Main.blockShader.loadTexDelta(new Vector2f(SIZE * texPixelX, -SIZE * texPixelY));

		GL11.glEnable(GL11.GL_BLEND);

		GL30.glBindVertexArray(quad.getID());

		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glEnableVertexAttribArray(i);
			}
		}

		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		Textures.atlas.bind();

		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void disable()
	{
		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glDisableVertexAttribArray(i);
			}
		}

		Main.blockShader.stop();
		GL30.glBindVertexArray(0);
		GL11.glDisable(GL11.GL_BLEND);
	}
}
