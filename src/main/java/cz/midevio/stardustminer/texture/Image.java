package cz.midevio.stardustminer.texture;

import java.nio.ByteBuffer;

/**
 * A decoded picture: 8-bit RGBA pixels, row by row from the top left.
 */
public class Image
{
    private final int width;
    private final int height;
    /**
     * width * height * 4 bytes: a 16 by 16 picture gives 1024.
     */
    private final ByteBuffer data;

    /**
     * Keeps the given buffer as it is.
     */
    public Image(int width, int height, ByteBuffer data)
    {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public ByteBuffer getData()
    {
        return this.data;
    }
}
