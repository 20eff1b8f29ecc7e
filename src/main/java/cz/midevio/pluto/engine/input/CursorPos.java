/*
 * GLFW cursor callback that keeps the last reported position, so it can be polled and hit-tested.
 */
package cz.midevio.pluto.engine.input;

import org.lwjgl.glfw.GLFWCursorPosCallback;

public class CursorPos extends GLFWCursorPosCallback
{
    private double posX, posY;

    @Override
    public void invoke(long window, double xpos, double ypos)
    {
        this.posX = xpos;
        this.posY = ypos;
    }

    public double getX()
    {
        return this.posX;
    }

    public double getY()
    {
        return this.posY;
    }

    public boolean isInside(int x, int y, int x2, int y2)
    {
        // Bounds are exclusive: a cursor exactly at x or x2 is not inside.
        return this.getX() > x && this.getX() < x2 && this.getY() > y && this.getY() < y2;
    }
}
