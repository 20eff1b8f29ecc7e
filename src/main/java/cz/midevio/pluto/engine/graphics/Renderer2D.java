package cz.midevio.pluto.engine.graphics;

import cz.midevio.pluto.engine.graphics.gl.QuadPresets;
import cz.midevio.pluto.engine.graphics.gl.vao.VertexArray;
import cz.midevio.pluto.math.TransformationMatrix;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.texture.Texture2D;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Handles rendering of 2D objects and quads.
 */
public class Renderer2D
{
	private static VertexArray quad;

	/**
	 * Creates the VertexArray for the quad.
	 */
	public static void load()
	{
		quad = QuadPresets.basicQuad();
	}

	/**
	 * Draws a textured quad and recolors it.
	 * 
	 * @param x Position X.
	 * @param y Position Y.
	 * @param width Width of the quad in screen pixels.
	 * @param height Height of the quad in screen pixels.
	 * @param texture2d The texture to use for the quad.
	 * @param u1 U coordinate.
	 * @param v1 V coordinate.
	 * @param uWidth U size of the actual rendered thing.
	 * @param vHeight V size of the actual rendered thing.
	 * @param r Red recolor. Usually 1.0f.
	 * @param g Green recolor. Usually 1.0f.
	 * @param b Blue recolor. Usually 1.0f.
	 * @param a Alpha recolor. Usually 1.0f.
	 */
	public static void drawTexturedQuadRecolored(final int x, final int y, final int width, final int height, final Texture2D texture2d, final int u1, final int v1, final int uWidth, final int vHeight, final float r, final float g, final float b, final float a)
	{
		// Binds and unbinds state for a single quad. For many quads, call prepareInstance once,
		// then drawTexturedQuadRecoloredF for each, then unbindInstance.
		prepareInstance(texture2d);
		drawTexturedQuadRecoloredF(x, y, width, height, texture2d, u1, v1, uWidth, vHeight, r, g, b, a);
		unbindInstance();
	}

	/**
	 * 
	 * @param x Position X.
	 * @param y Position Y.
	 * @param width Width of the quad in screen pixels.
	 * @param height Height of the quad in screen pixels.
	 * @param texture2d The texture to use for the quad.
	 */
	public static void drawTexturedQuad(final int x, final int y, final int width, final int height, final Texture2D texture2d)
	{
		// Samples the whole texture.
		drawTexturedQuadRecolored(x, y, width, height, texture2d, 0, 0, texture2d.getWidth(), texture2d.getHeight(), 1f, 1f, 1f, 1f);
	}

	/**
	 * 
	 * @param x Position X.
	 * @param y Position Y.
	 * @param width Width of the quad in screen pixels.
	 * @param height Height of the quad in screen pixels.
	 * @param texture2d The texture to use for the quad.
	 * @param u1 U coordinate.
	 * @param v1 V coordinate.
	 * @param uWidth U size of the actual rendered thing.
	 * @param vHeight V size of the actual rendered thing.
	 */
	public static void drawTexturedQuad(final int x, final int y, final int width, final int height, final Texture2D texture2d, final int u1, final int v1, final int uWidth, final int vHeight)
	{
		drawTexturedQuadRecolored(x, y, width, height, texture2d, u1, v1, uWidth, vHeight, 1f, 1f, 1f, 1f);
	}

	/**
	 * 
	 * @param x Position X.
	 * @param y Position Y.
	 * @param width Width of the quad in screen pixels.
	 * @param height Height of the quad in screen pixels.
	 * @param texture2d The texture to use for the quad.
	 * @param r Red recolor. Usually 1.0f.
	 * @param g Green recolor. Usually 1.0f.
	 * @param b Blue recolor. Usually 1.0f.
	 * @param a Alpha recolor. Usually 1.0f.
	 */
	public static void drawTexturedQuadRecolored(final int x, final int y, final int width, final int height, final Texture2D texture2d, final float r, final float g, final float b, final float a)
	{
		drawTexturedQuadRecolored(x, y, width, height, texture2d, 0, 0, texture2d.getWidth(), texture2d.getHeight(), r, g, b, a);
	}

	/**
	 * Prepares the object instance for drawing textured quads.
	 * 
	 * @param texture2d The texture to use for the quad.
	 */
	public static void prepareInstance(final Texture2D texture2d)
	{
		GL11.glEnable(GL11.GL_BLEND);

		Main.shader2d.start();

		GL30.glBindVertexArray(quad.getID());

		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glEnableVertexAttribArray(i);
			}
		}

		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		texture2d.bind();

	}

	/**
	 * Unbinds the object instance.
	 */
	public static void unbindInstance()
	{
		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glDisableVertexAttribArray(i);
			}
		}

		Main.shader2d.stop();
		// Attribute arrays are disabled first because they belong to the bound VAO.
		GL30.glBindVertexArray(0);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Draws a quad, but assumes that everything else is ready.
	 * 
	 * @param x Position X.
	 * @param y Position Y.
	 * @param width Width of the quad in screen pixels.
	 * @param height Height of the quad in screen pixels.
	 * @param texture2d The texture to use for the quad.
	 * @param u1 U coordinate.
	 * @param v1 V coordinate.
	 * @param uWidth U size of the actual rendered thing.
	 * @param vHeight V size of the actual rendered thing.
	 * @param r Red recolor. Usually 1.0f.
	 * @param g Green recolor. Usually 1.0f.
	 * @param b Blue recolor. Usually 1.0f.
	 * @param a Alpha recolor. Usually 1.0f.
	 */
	public static void drawTexturedQuadRecoloredF(final int x, final int y, final int width, final int height, final Texture2D texture2d, final int u1, final int v1, final int uWidth, final int vHeight, final float r, final float g, final float b, final float a)
	{
		// The quad is placed by its centre and scaled by half its size. For example, x 10 and
		// width 20 give centre 20 and scale 10. texture2d is used here only for its size. It is
		// not bound, so it must be the texture given to prepareInstance.
		float realX = x + (width / 2f);
		float realY = y + (height / 2f);

		// A texture with zero width or height gives an infinite step, not an exception.
		float texPixelX = 1f / texture2d.getWidth();
		float texPixelY = 1f / texture2d.getHeight();

		// V starts at the bottom of the region and the delta is negative, which flips the region
		// vertically. With a texture 64 high, v1 16 and vHeight 16, the base is 0.5 and the delta
		// is -0.25.
		Main.shader2d.loadUV(new Vector2f(u1 * texPixelX, v1 * texPixelY + (vHeight * texPixelY)), new Vector2f(uWidth * texPixelX, -vHeight * texPixelY));
		Main.shader2d.loadRecolor(new Vector4f(r, g, b, a));

		Matrix4f transformation = TransformationMatrix.create(new Vector3f(realX, realY, 0), new Vector3f(0, 0, 0), new Vector3f(width / 2f, height / 2f, 0));

		Main.shader2d.loadTransformation(transformation);

		GL11.glDrawElements(GL11.GL_TRIANGLES, quad.getVertexCount(), GL11.GL_UNSIGNED_INT, 0);
	}
}
