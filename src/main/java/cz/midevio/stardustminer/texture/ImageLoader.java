package cz.midevio.stardustminer.texture;

import static org.lwjgl.stb.STBImage.*;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.system.MemoryStack;

/**
 * Loads pictures (PNG and the other formats stb_image reads).
 */
public class ImageLoader
{
    public static Image load(String path)
    {
        // w, h and channels live on the stack only within this block. Their values are read before
        // it ends.
        try (MemoryStack stack = MemoryStack.stackPush())
        {
            IntBuffer w = stack.mallocInt(1);
            IntBuffer h = stack.mallocInt(1);
            IntBuffer channels = stack.mallocInt(1);
            // Asks for 4 channels, so every picture comes back as RGBA whatever channels reports.
            ByteBuffer pixels = stbi_load(path, w, h, channels, 4);
            if (pixels == null)
            {
                // stbi_failure_reason gives stb's reason for the failure of this call.
                throw new IllegalStateException("Could not load " + path + ": " + stbi_failure_reason());
            }
            // Copied into a buffer the garbage collector frees, so stb's own can go at once; the
            // duplicate leaves the position of the one to free at 0.
            ByteBuffer data = BufferUtils.createByteBuffer(pixels.remaining()).put(pixels.duplicate()).flip();
            stbi_image_free(pixels);
            return new Image(w.get(0), h.get(0), data);
        }
    }
}
