/*
 * Runs one frame of gameplay: it creates a Game on first use, advances it unless it is over,
 * renders it, then overlays the death image, the depth and the barrier distance. Escape returns to
 * the menu and drops the Game, so the next time the game is entered a fresh one is built.
 */
package cz.midevio.stardustminer;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;

import cz.midevio.pluto.engine.graphics.Renderer2D;
import cz.midevio.pluto.engine.graphics.font.FontHelper;
import cz.midevio.pluto.engine.graphics.font.FontRenderer;
import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.stardustminer.game.Game;
import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class GameLoop
{
    public static Game game;

    public static void loop()
    {
        if (game == null)
        {
            game = new Game();
        }
        // The delta still updates after game over; only tick stops.
        game.getWorld().updateDelta();
        if (!game.isOver())
        {
            game.tick();
        }
        game.render();

        if (game.isOver())
        {
            // Centered 256x128 image: at a width of 1280 it starts at x 512.
            Renderer2D.drawTexturedQuad(Main.width / 2 - 128, Main.height / 2 - 64, 256, 128, Textures.dead);
        }

        // The depth of the player's feet below the surface, so the shown depth starts near zero.
        int depth = game.getWorld().getPlayer().getY() - World.STARTING_DEPTH + Player.HALF;
        // Drawn twice: a black copy one pixel lower and to the right goes first, as a shadow under
        // the red text.
        FontRenderer.drawString(3, 23, String.format("Depth: %d", depth), 0, 0, 0, 1, 0.75f, true);
        FontRenderer.drawString(2, 22, String.format("Depth: %d", depth), 1, 0, 0, 1, 0.75f, false);

        // Shown only when negative; for example, bh of -12 prints ^ -12m ^.
        int bh = (int) (game.getWorld().barrier - game.cameraScrollY);
        if (bh < 0)
        {
            String str = String.format("^ %dm ^", bh);
            int center = Main.width / 2 - FontHelper.calcStringWidth(str, "classic", 0.75F) / 2;
            FontRenderer.drawString(center, 3, str, 0, 0, 0, 1, 0.75f, true);
            FontRenderer.drawString(center - 1, 2, str, 1, 0, 0, 1, 0.75f, false);
        }

        if (Main.keyboard.keyPressed[GLFW_KEY_ESCAPE])
        {
            Main.loop = Main.MENU;
            Audio.playMenu();
            game = null;
        }
    }
}
