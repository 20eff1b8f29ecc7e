package cz.midevio.stardustminer.game;

import static org.lwjgl.glfw.GLFW.*;

import cz.midevio.pluto.engine.graphics.Renderer2D;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.Textures;
import cz.midevio.stardustminer.game.block.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * A square miner; its place is its centre, in world pixels. It moves in fixed steps, one per world
 * tick that the frames add up to, so its speed does not depend on the frame rate.
 */
public class Player
{
    /**
     * Half the side in pixels, under half a block, so the player fits a one-block gap.
     */
    public static final int HALF = 24;

    /**
     * Added to the fall speed each step, in pixels a step.
     */
    private static final double GRAVITY = 0.5;
    /**
     * The fastest fall, in pixels a step; steps move pixel by pixel, so no speed passes a block.
     */
    private static final double MAX_FALL = 16;
    /**
     * Pixels moved sideways a step while a direction is held.
     */
    private static final int WALK = 4;

    private final World world;
    private int x;
    private int y;
    private double fallSpeed;
    /**
     * World ticks owed to the player that the frames so far have not used up.
     */
    private double pendingSteps;
    private boolean dead;

    /**
     * Runs in World's field initialiser: the world's game and storage do not exist yet.
     */
    public Player(World world)
    {
        this.world = world;
        this.x = World.SIZE * World.BLOCK_SIZE / 2;
        // Starts in the middle of the world's width, with its bottom edge on STARTING_DEPTH.
        this.y = World.STARTING_DEPTH - HALF;
    }

    /**
     * Like World.tick, drops a backlog of more than one second.
     */
    public void tick()
    {
        // Each frame adds 1 / getDelta() steps. The cap throws away whatever backlog exceeds it.
        this.pendingSteps = Math.min(this.pendingSteps + 1 / this.world.getDelta(), this.world.TPS_TARGET);
        // Only whole steps run. A fraction carries over to the next frame.
        for (; this.pendingSteps >= 1; this.pendingSteps--)
        {
            this.step();
        }
    }

    private void step()
    {
        this.fallSpeed = Math.min(MAX_FALL, this.fallSpeed + GRAVITY);
        // Truncated to whole pixels, so the first step, at 0.5, moves nothing. Landing zeroes the
        // fall speed.
        if (this.move(0, (int) this.fallSpeed))
        {
            this.fallSpeed = 0;
        }

        boolean[] keys = Main.keyboard.keyDown;
        int walk = 0;
        // Holding both directions cancels out to 0.
        if (keys[GLFW_KEY_A] || keys[GLFW_KEY_LEFT])
        {
            walk -= WALK;
        }
        if (keys[GLFW_KEY_D] || keys[GLFW_KEY_RIGHT])
        {
            walk += WALK;
        }
        this.move(walk, 0);

        // Every overlapped block is notified after the move, solid or not.
        for (Block b : this.overlapped(this.x, this.y))
        {
            b.inside(this);
        }
    }

    /**
     * Moves pixel by pixel along one axis; returns true if a block or the world's edge stopped it.
     */
    private boolean move(int dx, int dy)
    {
        // Only one of dx and dy may be non-zero, since the step count is |dx + dy|.
        for (int i = Math.abs(dx + dy); i > 0; i--)
        {
            int nx = this.x + Integer.signum(dx);
            int ny = this.y + Integer.signum(dy);
            if (this.blocked(nx, ny))
            {
                return true;
            }
            this.x = nx;
            this.y = ny;
        }
        return false;
    }

    private boolean blocked(int px, int py)
    {
        // Only the world's sides stop the player here. There is no top or bottom bound.
        if (px - HALF < 0 || px + HALF > World.SIZE * World.BLOCK_SIZE)
        {
            return true;
        }
        for (Block b : this.overlapped(px, py))
        {
            if (b.hasCollision())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The blocks of every cell the player would cover, centred at px, py.
     */
    private List<Block> overlapped(int px, int py)
    {
        List<Block> blocks = new ArrayList<>();
        // The - 1 stops an edge lying on a cell border from counting the next cell. With centre 72
        // the player covers pixels 48 to 95, so the cell starting at 96 is left out.
        for (int cx = World.clipX(px - HALF); cx <= World.clipX(px + HALF - 1); cx++)
        {
            for (int cy = World.clipY(py - HALF); cy <= World.clipY(py + HALF - 1); cy++)
            {
                Block b = this.world.blockAt(cx, cy);
                // Empty cells give null and are skipped.
                if (b != null)
                {
                    blocks.add(b);
                }
            }
        }
        return blocks;
    }

    public void render()
    {
        Game game = this.world.getGame();
        // Converts the centre to the top-left corner, then to screen pixels.
        Renderer2D.drawTexturedQuad(this.x - HALF - game.cameraScrollX, this.y - HALF - game.cameraScrollY, 2 * HALF, 2 * HALF, Textures.player);
    }

    public void die()
    {
        this.dead = true;
    }

    public boolean isDead()
    {
        return this.dead;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }
}
