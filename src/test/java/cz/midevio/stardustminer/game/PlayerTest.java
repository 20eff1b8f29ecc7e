package cz.midevio.stardustminer.game;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.game.block.BlockSpike;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerTest extends WorldTestBase
{
    private Player player;

    @BeforeEach
    void aboutOneStepAFrame()
        throws InterruptedException
    {
        this.player = this.world.getPlayer();
        // Two frames a world tick apart: each Game.tick then moves the player about one step.
        Framerate.tick();
        Thread.sleep(17);
        Framerate.tick();
        this.world.updateDelta();
    }

    /**
     * Each Game.tick is one frame, and after the setup above each frame moves the player about one
     * step.
     */
    private void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            this.game.tick();
        }
    }

    private void hold(int key, int frames)
    {
        // The key goes through the same callback GLFW would call, so the player reads it as a real
        // press until the release.
        Main.keyboard.invoke(Main.window, key, 0, GLFW_PRESS, 0);
        this.frames(frames);
        Main.keyboard.invoke(Main.window, key, 0, GLFW_RELEASE, 0);
    }

    @Test
    void fallsIntoAHoleAndStopsAtWallsAndTheEdge()
    {
        // With the player's centre Y equal to STARTING_DEPTH - HALF, its bottom edge rests on top
        // of the grass row.
        this.frames(30);
        assertEquals(0, this.player.getY() - World.STARTING_DEPTH + Player.HALF, "depth 0, on the grass");
        assertEquals(this.player.getY() - Main.height / 2, this.game.cameraScrollY, "the camera follows");

        // The player stands on columns 19 and 20; the hole is two rows deep under both.
        for (int y = 0; y < 2; y++)
        {
            this.world.changeBlockAt(19, y, null);
            this.world.changeBlockAt(20, y, null);
        }
        // With rows 0 and 1 gone under it, the player falls until its bottom edge rests on row 2,
        // which is two blocks below the starting depth.
        this.frames(60);
        assertEquals(2 * World.BLOCK_SIZE + World.STARTING_DEPTH - Player.HALF, this.player.getY());

        this.hold(GLFW_KEY_D, 40);
        // The player's right edge stops flush with the left side of column 21, so its centre is
        // half a player short of that boundary.
        assertEquals(21 * World.BLOCK_SIZE - Player.HALF, this.player.getX(), "the dirt at column 21 stops it");

        // Row 1 is cleared across the whole world, giving a free path left from column 20 all the
        // way to column 0.
        for (int x = 0; x < World.SIZE; x++)
        {
            this.world.changeBlockAt(x, 1, null);
        }
        // 400 frames is more than the walk to column 0 needs, so the final position tests that the
        // edge stops the player and does not just show where it ran out of time.
        this.hold(GLFW_KEY_LEFT, 400);
        assertEquals(Player.HALF, this.player.getX(), "the world's left edge stops it");
        assertFalse(this.game.isOver());
    }

    @Test
    void aSpikeKillsThePlayerAndEndsTheGame()
    {
        // The spike is put where the player stands and the other cell under the player is emptied,
        // so the player drops onto the spike.
        this.world.changeBlockAt(19, 0, new BlockSpike());
        this.world.changeBlockAt(20, 0, null);
        this.frames(40);
        assertTrue(this.player.isDead());
        assertTrue(this.game.isOver());
    }
}
