/*
 * Menu frame: Space starts the game and its music, Escape requests that the window close, and the
 * background, logo, rules and attribution images are drawn.
 */
package cz.midevio.stardustminer;

import static org.lwjgl.glfw.GLFW.*;

import cz.midevio.pluto.engine.graphics.Renderer2D;
import cz.midevio.pluto.engine.sound.Audio;

public class MenuLoop
{
    public static void loop()
    {
        if (Main.keyboard.keyPressed[GLFW_KEY_SPACE])
        {
            Main.loop = Main.GAME;
            Audio.playGame();
        }
        if (Main.keyboard.keyPressed[GLFW_KEY_ESCAPE])
        {
            glfwSetWindowShouldClose(Main.window, true);
        }

        // The time value steps by one every 50 ms and wraps at twice the width of the barrier
        // texture.
        Renderer2D.drawTexturedQuadRecolored(0, 0, Main.width, Main.height, Textures.barrier, 0, (int) (System.currentTimeMillis() / 50 % (Textures.barrier.getWidth() * 2)), Main.width, Main.height, 0, 1f, 1f, 1f);
        Renderer2D.drawTexturedQuad(Main.width / 2 - 256, Main.height / 2 - 256, 512, 256, Textures.logo);
        Renderer2D.drawTexturedQuad(Main.width / 2 - 256, Main.height / 2, 512, 256, Textures.rules);
        // 133 is the 128 image height plus a 5 pixel bottom margin.
        Renderer2D.drawTexturedQuad(5, Main.height - 133, 256, 128, Textures.attrib);
    }
}
