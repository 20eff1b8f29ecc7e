/*
 * Holds the game's textures as static objects that are created at class load but filled only by
 * load, which needs a live GL context, and released together by delete.
 */
package cz.midevio.stardustminer;

import cz.midevio.stardustminer.texture.Texture2D;
import cz.midevio.stardustminer.texture.Texture2D.MagFilter;
import cz.midevio.stardustminer.texture.Texture2D.MinFilter;
import cz.midevio.stardustminer.texture.Texture2D.WrapMode;

public class Textures
{
    public static Texture2D barrier = new Texture2D();
    public static Texture2D logo = new Texture2D();
    public static Texture2D rules = new Texture2D();
    public static Texture2D attrib = new Texture2D();
    public static Texture2D atlas = new Texture2D();
    public static Texture2D player = new Texture2D();
    public static Texture2D dead = new Texture2D();

    public static void load()
    {
        // barrier, atlas and player are loaded with NEAREST magnification, LINEAR minification and
        // REPEAT wrap on both axes; the rest use the defaults of the one-argument load.
        barrier.load("data/barrier.png", MagFilter.NEAREST, MinFilter.LINEAR, WrapMode.REPEAT, WrapMode.REPEAT);
        logo.load("data/logo.png");
        rules.load("data/rules.png");
        attrib.load("data/attribution.png");
        atlas.load("data/blocks.png", MagFilter.NEAREST, MinFilter.LINEAR, WrapMode.REPEAT, WrapMode.REPEAT);
        player.load("data/player.png", MagFilter.NEAREST, MinFilter.LINEAR, WrapMode.REPEAT, WrapMode.REPEAT);
        dead.load("data/dead.png");
    }

    public static void delete()
    {
        // Releases all seven textures; Main calls this after Audio.delete and before GL.destroy.
        barrier.delete();
        logo.delete();
        rules.delete();
        attrib.delete();
        atlas.delete();
        player.delete();
        dead.delete();
    }
}
