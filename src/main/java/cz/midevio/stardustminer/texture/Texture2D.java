/*
 * Loads an image file into an OpenGL 2D texture object and tracks its GL name and pixel size. load
 * reads the image, creates a texture name, sets the wrap and filter parameters, and uploads the
 * pixels. bind and unbind switch fixed-function 2D texturing on and off around drawing. unload
 * deletes the GL object and resets the fields. Every GL call here needs a current OpenGL context
 * on the calling thread.
 */
package cz.midevio.stardustminer.texture;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL12.GL_CLAMP_TO_EDGE;
import static org.lwjgl.opengl.GL13.GL_CLAMP_TO_BORDER;
import static org.lwjgl.opengl.GL14.GL_MIRRORED_REPEAT;
import static org.lwjgl.opengl.GL44.GL_MIRROR_CLAMP_TO_EDGE;

public class Texture2D
{
    /**
     * Zero marks "no texture object", because names returned by glGenTextures are nonzero; isValid
     * relies on this.
     */
    protected int glID = 0;

    protected int width;
    protected int height;

    public int getID()
    {
        return this.glID;
    }

    public void bind()
    {
        // Texturing is enabled together with the binding, and unbind reverses both, so the two
        // calls should bracket the draw calls that sample this texture.
        glEnable(GL_TEXTURE_2D);
        glBindTexture(GL_TEXTURE_2D, this.glID);
    }

    public void unbind()
    {
        glBindTexture(GL_TEXTURE_2D, 0);
        glDisable(GL_TEXTURE_2D);
    }

    public void load(String file)
    {
        // Uses linear filtering in both directions and repeats on both axes.
        load(file, MagFilter.LINEAR, MinFilter.LINEAR, WrapMode.REPEAT, WrapMode.REPEAT);
    }

    public void load(String file, MagFilter magFilter, MinFilter minFilter, WrapMode wrapU, WrapMode wrapV)
    {
        glEnable(GL_TEXTURE_2D);

        Image image = ImageLoader.load(file);
        this.width = image.getWidth();
        this.height = image.getHeight();

        // The new name stays bound when load returns, so later texture calls on this unit affect
        // this object.
        this.glID = glGenTextures();
        glBindTexture(GL_TEXTURE_2D, this.glID);

        // The U setting goes to the S axis and the V setting to the T axis.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, wrapU.getID());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, wrapV.getID());

        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter.getID());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter.getID());

        // Only mip level 0 is uploaded, as four unsigned bytes per pixel in RGBA order; for
        // example, a 64x32 image needs 64*32*4 = 8192 bytes.
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, this.width, this.height, 0, GL_RGBA, GL_UNSIGNED_BYTE, image.getData());
    }

    public void unload()
    {
        // After deletion, the ID and size are zeroed, so isValid returns false and both dimensions
        // read 0.
        glDeleteTextures(this.glID);
        this.glID = 0;

        this.width = 0;
        this.height = 0;
    }

    public void delete()
    {
        unload();
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public boolean isValid()
    {
        return this.glID > 0;
    }

    /**
     * Each constant carries the GL enum value that load passes to glTexParameteri.
     */
    public static enum MagFilter
    {
        /**
         * Nearest filtering.
         */
        NEAREST(GL_NEAREST),

        /**
         * Linear (bilinear) filtering.
         */
        LINEAR(GL_LINEAR);

        private int id;

        private MagFilter(int id)
        {
            this.id = id;
        }

        public int getID()
        {
            return this.id;
        }
    }

    public static enum MinFilter
    {
        /**
         * Nearest filtering.
         */
        NEAREST(GL_NEAREST),

        /**
         * Linear (bilinear) filtering.
         */
        LINEAR(GL_LINEAR),

        /**
         * Nearest mip-map filtering.
         */
        NEAREST_MIPMAP_NEAREST(GL_NEAREST_MIPMAP_NEAREST),

        /**
         * Linear (bilinear) mip-map filtering.
         */
        LINEAR_MIPMAP_NEAREST(GL_LINEAR_MIPMAP_NEAREST),

        /**
         * Nearest mip-map filtering with lerping.
         */
        NEAREST_MIPMAP_LINEAR(GL_NEAREST_MIPMAP_LINEAR),

        /**
         * Linear (trilinear) mip-map filtering.
         */
        LINEAR_MIPMAP_LINEAR(GL_LINEAR_MIPMAP_LINEAR);

        private int id;

        private MinFilter(int id)
        {
            this.id = id;
        }

        public int getID()
        {
            return this.id;
        }
    }

    /**
     * Applied per axis, so U and V may differ.
     */
    public static enum WrapMode
    {
        /**
         * Repeat in this axis.
         */
        REPEAT(GL_REPEAT),

        /**
         * Edge pixels of the texture are stretched.
         */
        CLAMP_TO_EDGE(GL_CLAMP_TO_EDGE),

        /**
         * Border behind the whole texture with bound border color is used.
         */
        CLAMP_TO_BORDER(GL_CLAMP_TO_BORDER),

        /**
         * Mirrored once, then edge pixels of the texture are stretched.
         */
        CLAMP_TO_EDGE_MIRRORED(GL_MIRROR_CLAMP_TO_EDGE),

        /**
         * Repeat in this axis, mirrored with every repetition.
         */
        REPEAT_MIRRORED(GL_MIRRORED_REPEAT);

        private int id;

        private WrapMode(int id)
        {
            this.id = id;
        }

        public int getID()
        {
            return this.id;
        }
    }

}
