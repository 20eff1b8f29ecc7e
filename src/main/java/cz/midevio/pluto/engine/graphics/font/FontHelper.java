package cz.midevio.pluto.engine.graphics.font;

public class FontHelper
{
	/**
	 * The width of one glyph cell of the font, in screen pixels at the given size.
	 */
	public static float glyphWidth(final String font, final float size)
	{
		// The picture is 16 cells wide, so a 256-pixel-wide picture at size 2 gives 32 pixels. The
		// font must be loaded first.
		return FontManager.getFont(font).getWidth() / 16f * size;
	}

	/**
	 * The width FontRenderer.drawString gives the text, in whole screen pixels.
	 */
	public static int calcStringWidth(final String text, final String font, final float size)
	{
		return Math.round(text.length() * glyphWidth(font, size));
	}
}
