package cz.midevio.pluto.engine.graphics.font;

import cz.midevio.stardustminer.texture.Texture2D;
import cz.midevio.stardustminer.texture.Texture2D.MagFilter;
import cz.midevio.stardustminer.texture.Texture2D.MinFilter;
import cz.midevio.stardustminer.texture.Texture2D.WrapMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A font is a folder holding font.png: a 16 by 16 grid of the character codes 0 to 255, row by
 * row from the top left, every glyph one cell wide.
 */
public class FontManager
{
	/**
	 * Keyed by folder name, so a second folder with the same name replaces the first one's entry.
	 */
	private static final Map<String, Texture2D> fonts = new HashMap<>();

	/**
	 * Registers the font under its folder's name, "data/font/classic/" as "classic". Needs the GL
	 * context.
	 */
	public static void loadFont(final String folder)
	{
		final Texture2D glyphs = new Texture2D();
		// NEAREST keeps glyph edges sharp when scaled up. Clamping keeps edge cells from sampling
		// the opposite side.
		glyphs.load(folder + "font.png", MagFilter.NEAREST, MinFilter.LINEAR, WrapMode.CLAMP_TO_EDGE, WrapMode.CLAMP_TO_EDGE);
		fonts.put(new File(folder).getName(), glyphs);
	}

	public static Texture2D getFont(final String name)
	{
		return fonts.get(name);
	}

	public static void unloadAll()
	{
		// Deletes GL textures, so this also needs the GL context. getFont returns null afterwards.
		fonts.values().forEach(Texture2D::delete);
		fonts.clear();
	}
}
