/*
 * GLFW key callback that keeps per-key flags indexed by key code. keyDown lasts from press to
 * release, while keyPressed must be cleared once per frame with resetPressed so that it reads true
 * for only one frame.
 */
package cz.midevio.pluto.engine.input;

import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

import org.lwjgl.glfw.GLFWKeyCallback;

public class KeyboardInput extends GLFWKeyCallback
{

    public boolean[] keyPressed = new boolean[65535];
    public boolean[] keyDown = new boolean[65535];
    public boolean[] keyReleased = new boolean[65535];

    @Override
    public void invoke(long window, int key, int scancode, int action, int mods)
    {
        // GLFW reports unknown keys as -1, which cannot index the arrays.
        if (key < 0)
        {
            return;
        }

        // Repeats (GLFW_REPEAT) change nothing, so keyPressed marks only the first frame.
        if (action == GLFW_PRESS)
        {
            this.keyDown[key] = true;
            this.keyPressed[key] = true;
        }
        if (action == GLFW_RELEASE)
        {
            this.keyPressed[key] = false;
            this.keyDown[key] = false;
            this.keyReleased[key] = true;
        }
    }

    public void resetPressed()
    {
        // Only keyPressed is cleared; keyDown stays set until a release arrives.
        for (int i = 0; i < this.keyPressed.length; i++)
        {
            this.keyPressed[i] = false;
        }
    }

}
