/*
 * Adds up the mouse wheel offsets GLFW reports, so a reader can take the total and then call
 * reset.
 */
package cz.midevio.pluto.engine.input;

import org.lwjgl.glfw.GLFWScrollCallback;

public class ScrollInput extends GLFWScrollCallback
{
    /**
     * The scroll offsets gathered since the last reset.
     */
    public double offsetX, offsetY;

    @Override
    public void invoke(long window, double xoffset, double yoffset)
    {
        // Summed, not replaced: several scroll events between two reads all count.
        this.offsetX += xoffset;
        this.offsetY += yoffset;
    }

    public void reset()
    {
        this.offsetX = 0;
        this.offsetY = 0;
    }
}
