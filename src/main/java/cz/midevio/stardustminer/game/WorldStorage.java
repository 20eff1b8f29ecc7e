package cz.midevio.stardustminer.game;

import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.game.block.Block;
import cz.midevio.stardustminer.game.block.back.BackBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * A sliding window of World.SIZE rows, World.SIZE blocks wide, starting at row 0, the grass.
 * Cells outside it read as null and cannot be set.
 */
public class WorldStorage
{
    private static final float[] BLOCK_COLOR = { 1f, 1f, 1f };
    private static final float[] BACK_COLOR = { 0.5f, 0.5f, 0.5f };

    private final World world;
    private final int seed;
    /**
     * rows.get(i) is row top + i. backRows runs in step with it.
     */
    private final List<Block[]> rows = new ArrayList<>();
    private final List<BackBlock[]> backRows = new ArrayList<>();
    /**
     * The index of the topmost stored row.
     */
    private int top;
    /**
     * Rows above this index are generated.
     */
    private int generated;

    public WorldStorage(World world)
    {
        this.world = world;
        // Taken once, from 0 to 99 999, and passed to the generation of every row.
        this.seed = world.random.nextInt(100_000);
    }

    public Block blockAt(int x, int y)
    {
        // Inside the window, a row is found by its offset from top.
        return this.inside(x, y) ? this.rows.get(y - this.top)[x] : null;
    }

    /**
     * The replaced block is flagged destroyed, so the running tick no longer updates it.
     */
    public boolean setBlockAt(int x, int y, Block block)
    {
        if (!this.inside(x, y))
        {
            return false;
        }
        Block[] row = this.rows.get(y - this.top);
        // Setting the same block again does not flag it.
        if (row[x] != null && row[x] != block)
        {
            row[x].flagDestroyed();
        }
        row[x] = block;
        return true;
    }

    private boolean inside(int x, int y)
    {
        return x >= 0 && x < World.SIZE && y >= this.top && y < this.top + this.rows.size();
    }

    /**
     * Adds an empty row at the bottom, for gen to fill; once the window is full, the top row goes.
     */
    public void shiftLayer()
    {
        // Rows and back rows are added and removed together, so their indices stay paired.
        this.rows.add(new Block[World.SIZE]);
        this.backRows.add(new BackBlock[World.SIZE]);
        // The (SIZE + 1)th call removes row 0, and top becomes 1.
        if (this.rows.size() > World.SIZE)
        {
            this.rows.remove(0);
            this.backRows.remove(0);
            this.top++;
        }
    }

    /**
     * Rows the window slid past before they were generated stay ungenerated.
     */
    public void gen()
    {
        // Resumes where the last call stopped and skips rows that slid out, so no row is generated
        // twice.
        for (this.generated = Math.max(this.generated, this.top); this.generated < this.top + this.rows.size(); this.generated++)
        {
            int i = this.generated - this.top;
            WorldGen.generate(this.rows.get(i), this.backRows.get(i), this.generated, this.seed, this.world.random);
        }
    }

    public boolean isLayerGen(int y)
    {
        // Rows above 0 are never generated.
        return y >= 0 && y < this.generated;
    }

    /**
     * The world pixel y just below the bottom stored row.
     */
    public int getLowerMostY()
    {
        // Row r starts at pixel r * BLOCK_SIZE + STARTING_DEPTH, so row 0's top is STARTING_DEPTH.
        return (this.top + this.rows.size()) * World.BLOCK_SIZE + World.STARTING_DEPTH;
    }

    /**
     * How many rows the window has slid down, the depth that speeds up the barrier.
     */
    public int getLayer()
    {
        return this.top;
    }

    /**
     * Updates every block that was there when the tick began, then breaks it if its damage has
     * reached hitsToBreak.
     */
    public void tick()
    {
        // Works on a copy, so blocks placed or removed during the tick do not change which ones
        // this tick updates.
        Block[][] snapshot = new Block[this.rows.size()][];
        for (int i = 0; i < snapshot.length; i++)
        {
            snapshot[i] = this.rows.get(i).clone();
        }
        // Kept so that y is computed from the window as it was when the tick began.
        int firstRow = this.top;

        for (int i = 0; i < snapshot.length; i++)
        {
            for (int x = 0; x < World.SIZE; x++)
            {
                Block b = snapshot[i][x];
                // Skips blocks that an earlier update in this tick destroyed.
                if (b == null || b.isDestroyed())
                {
                    continue;
                }
                int y = firstRow + i;
                b.update(x, y, this.world);
                if (!b.isDestroyed() && b.canBeBroken() && b.getDamage() >= b.hitsToBreak())
                {
                    // Cleared before onBreak runs, so onBreak sees the cell empty.
                    this.setBlockAt(x, y, null);
                    b.onBreak(this.world.getPlayer(), x, y, this.world);
                }
            }
        }
    }

    /**
     * Draws the stored cells on screen; the back block, darker, shows behind empty and
     * see-through cells.
     */
    public void render()
    {
        Game game = this.world.getGame();
        // Only rows that are both stored and on screen get drawn.
        int firstY = Math.max(this.top, World.clipY(game.cameraScrollY));
        // Adding Main.height includes a partly visible bottom row.
        int lastY = Math.min(this.top + this.rows.size() - 1, World.clipY(game.cameraScrollY + Main.height));
        int firstX = Math.max(0, World.clipX(game.cameraScrollX));
        int lastX = Math.min(World.SIZE - 1, World.clipX(game.cameraScrollX + Main.width));

        for (int y = firstY; y <= lastY; y++)
        {
            Block[] row = this.rows.get(y - this.top);
            BackBlock[] backRow = this.backRows.get(y - this.top);
            for (int x = firstX; x <= lastX; x++)
            {
                // The back block is drawn first, so the block draws over it.
                if ((row[x] == null || !row[x].isOpaque()) && backRow[x] != null)
                {
                    backRow[x].draw(x, y, BACK_COLOR);
                }
                if (row[x] != null)
                {
                    row[x].draw(x, y, this.world, BLOCK_COLOR);
                }
            }
        }
    }
}
