/*
 * GLFW mouse callback that tracks clicked, down and released flags per button; reset is meant to
 * run once per frame to clear the one-shot flags while leaving buttonDown as it is.
 */
package cz.midevio.pluto.engine.input;

import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

import org.lwjgl.glfw.GLFWMouseButtonCallback;

public class MouseButton extends GLFWMouseButtonCallback
{

    public boolean[] buttonClicked = new boolean[32];
    public boolean[] buttonDown = new boolean[32];
    public boolean[] buttonReleased = new boolean[32];

    @Override
    public void invoke(long window, int button, int action, int mods)
    {
        // Every event rewrites all three flags: a press sets clicked and down true and released
        // false, and a release gives the reverse.
        this.buttonClicked[button] = action == GLFW_PRESS;
        this.buttonDown[button] = action != GLFW_RELEASE;
        this.buttonReleased[button] = action == GLFW_RELEASE;
    }

    public void reset()
    {
        for (int i = 0; i < this.buttonClicked.length; i++)
        {
            this.buttonClicked[i] = false;
        }
        for (int i = 0; i < this.buttonClicked.length; i++)
        {
            this.buttonReleased[i] = false;
        }
    }
}
