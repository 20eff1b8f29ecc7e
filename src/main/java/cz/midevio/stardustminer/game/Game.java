package cz.midevio.stardustminer.game;

import cz.midevio.pluto.engine.graphics.Renderer2D;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.Textures;

/**
 * One run: the world, its player and the camera, which follows the player.
 */
public class Game
{
    /**
     * Screen pixel = world pixel - scroll.
     */
    public int cameraScrollX, cameraScrollY;

    private final World world;

    public Game()
    {
        this.world = new World(60, this);
    }

    public World getWorld()
    {
        return this.world;
    }

    public void tick()
    {
        Player player = this.world.getPlayer();
        this.world.tick();
        player.tick();

        // Centred on the player, but never showing past the world's sides.
        int worldWidth = World.SIZE * World.BLOCK_SIZE;
        // For example, with an 800-pixel window and the player at x 100, 100 - 400 clamps to 0.
        this.cameraScrollX = Math.max(0, Math.min(worldWidth - Main.width, player.getX() - Main.width / 2));
        // Not clamped, so the view can show above row 0.
        this.cameraScrollY = player.getY() - Main.height / 2;

        // Dies once the barrier line reaches the player's top edge.
        if (this.world.barrier >= player.getY() - Player.HALF)
        {
            player.die();
        }
    }

    /**
     * The world, the player, then the barrier over the screen above its line.
     */
    public void render()
    {
        this.world.render();
        this.world.getPlayer().render();

        // The barrier's height on screen: its world line minus the vertical scroll.
        int barrierHeight = (int) (this.world.barrier - this.cameraScrollY);
        if (barrierHeight > 0)
        {
            Renderer2D.drawTexturedQuad(0, 0, Main.width, barrierHeight, Textures.barrier, 0, 0, Main.width, barrierHeight);
        }
    }

    public boolean isOver()
    {
        return this.world.getPlayer().isDead();
    }
}
