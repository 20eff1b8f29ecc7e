package cz.midevio.pluto.engine.graphics.font;

import cz.midevio.pluto.engine.graphics.gl.QuadPresets;
import cz.midevio.pluto.engine.graphics.gl.vao.VertexArray;
import cz.midevio.pluto.math.TransformationMatrix;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.texture.Texture2D;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class FontRenderer
{
	/**
	 * The font Main loads; drawString has no font argument.
	 */
	private static final String FONT = "classic";
	/**
	 * One cell's share of the picture in UV units, since the grid is 16 by 16.
	 */
	private static final float CELL = 1 / 16f;
	private static final Vector3f NO_ROTATION = new Vector3f();

	private static VertexArray quad;

	/**
	 * Draws the text with its top left corner at x, y; size 1 draws a glyph cell of the font
	 * picture as one screen pixel per picture pixel. Codes above 255 show as '?'.
	 */
	public static void drawString(final int x, final int y, final String text, final float r, final float g, final float b, final float a, final float size, final boolean italic)
	{
		// Built on the first draw, so the GL context must exist by then.
		if (quad == null)
		{
			quad = QuadPresets.basicNoNeg();
		}
		final Texture2D font = FontManager.getFont(FONT);
		final float advance = FontHelper.glyphWidth(FONT, size);
		// Each quad covers exactly one glyph cell: as wide as the advance, as tall as a sixteenth
		// of the picture.
		final Vector3f scale = new Vector3f(advance, font.getHeight() * CELL * size, 0);

		// Switched off again at the end, so whatever draws next gets no blending.
		GL11.glEnable(GL11.GL_BLEND);
		Main.fontShader.start();
		GL30.glBindVertexArray(quad.getID());
		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glEnableVertexAttribArray(i);
			}
		}
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		font.bind();

		Main.fontShader.loadRecolor(new Vector4f(r, g, b, a));
		Main.fontShader.loadItalic(italic);

		for (int i = 0; i < text.length(); i++)
		{
			// Codes 0 to 255 pick cell row c / 16 and column c % 16, so 'A' (65) is row 4, column
			// 1.
			final char c = text.charAt(i) > 255 ? '?' : text.charAt(i);
			// Like Renderer2D, V starts at the cell's bottom edge and the negative delta walks up.
			Main.fontShader.loadUV(new Vector2f(c % 16 * CELL, (c / 16 + 1) * CELL), new Vector2f(CELL, -CELL));
			// Glyphs sit side by side, one advance apart, with y fixed. A newline is drawn as its
			// own cell, not as a line break.
			Main.fontShader.loadTransformation(TransformationMatrix.create(new Vector3f(x + i * advance, y, 0), NO_ROTATION, scale));
			GL11.glDrawElements(GL11.GL_TRIANGLES, quad.getVertexCount(), GL11.GL_UNSIGNED_INT, 0);
		}

		for (int i = 0; i < quad.getUsedAttribs().length; i++)
		{
			if (quad.getUsedAttribs()[i])
			{
				GL20.glDisableVertexAttribArray(i);
			}
		}
		Main.fontShader.stop();
		GL30.glBindVertexArray(0);
		GL11.glDisable(GL11.GL_BLEND);
	}
}
