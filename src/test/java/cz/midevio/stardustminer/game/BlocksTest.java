/*
 * Checks what special blocks do when they break and how wall and spike blocks change the grid
 * around them, on the grass-and-dirt world that WorldTestBase prepares. Most tests place blocks
 * with changeBlockAt and run one storage tick directly, so the effect shows before any other world
 * update. The results are read back cell by cell with blockAt, or through the world's barrier
 * fields. Cells are (column, row), with row 0 the grass row.
 */
package cz.midevio.stardustminer.game;

import static org.junit.jupiter.api.Assertions.*;

import cz.midevio.stardustminer.game.block.Block;
import cz.midevio.stardustminer.game.block.BlockDirt;
import cz.midevio.stardustminer.game.block.BlockGrabi;
import cz.midevio.stardustminer.game.block.BlockGrass;
import cz.midevio.stardustminer.game.block.BlockGrowingWall;
import cz.midevio.stardustminer.game.block.BlockGrowingWallDiagonalL;
import cz.midevio.stardustminer.game.block.BlockGrowingWallDiagonalR;
import cz.midevio.stardustminer.game.block.BlockNuke;
import cz.midevio.stardustminer.game.block.BlockSpike;
import cz.midevio.stardustminer.game.block.BlockTNT;
import cz.midevio.stardustminer.game.block.BlockVandi;

import org.junit.jupiter.api.Test;

/**
 * Break effects and living blocks, through WorldStorage.tick as World.tickOnce runs it.
 */
class BlocksTest extends WorldTestBase
{
    /**
     * Drives a freshly placed block to its breaking point without the cursor, then runs one
     * storage tick so the break and its effect are handled.
     */
    private void breakAt(int x, int y, Block block)
    {
        this.world.changeBlockAt(x, y, block);
        // The damage is raised one hit at a time up to hitsToBreak, the count at which the block
        // counts as broken.
        while (block.getDamage() < block.hitsToBreak())
        {
            block.addDamage();
        }
        this.world.getStorage().tick();
    }

    @Test
    void tntClearsSevenBySeven()
    {
        // TNT at (10, 5) should empty columns 7 to 13 and rows 2 to 8, three cells each way; the
        // ring one cell outside that square must still hold blocks.
        this.breakAt(10, 5, new BlockTNT());
        for (int x = 6; x <= 14; x++)
        {
            for (int y = 1; y <= 9; y++)
            {
                // Inside the square a cell must be empty, and on the surrounding ring it must not
                // be.
                boolean inside = x >= 7 && x <= 13 && y >= 2 && y <= 8;
                assertEquals(inside, this.world.blockAt(x, y) == null, x + "," + y);
            }
        }
    }

    @Test
    void theNukeClearsNineWideSeventeenTallPastTheEdge()
    {
        // At column 2 the blast reaches past column 0, so only columns 0 to 6 are checked, for
        // rows 1 to 17.
        this.breakAt(2, 6, new BlockNuke());
        for (int y = 1; y <= 17; y++)
        {
            for (int x = 0; x <= 6; x++)
            {
                assertNull(this.world.blockAt(x, y), x + "," + y);
            }
            // Column 7 stays dirt, which bounds the blast's width on the right; it is checked only
            // to row 9, the last dirt row the base world holds.
            if (y < 10)
            {
                assertInstanceOf(BlockDirt.class, this.world.blockAt(7, y));
            }
        }
        // The grass row above the blast stays as it was.
        assertInstanceOf(BlockGrass.class, this.world.blockAt(2, 0));
    }

    @Test
    void grabiHoldsTheBarrierFor500Ticks()
    {
        // Breaking Grabi starts a 500-tick countdown, and the barrier must not move while it runs.
        this.breakAt(5, 5, new BlockGrabi());
        assertEquals(500, this.world.barrierTimeout);
        double barrier = this.world.barrier;
        this.ticks(500);
        assertEquals(barrier, this.world.barrier);
        // The 501st tick is the first one after the countdown, and the barrier moves again.
        this.world.tickOnce();
        assertNotEquals(barrier, this.world.barrier);
    }

    @Test
    void vandiMovesTheBarrier()
    {
        double barrier = this.world.barrier;
        // Only a single storage tick runs here, so any change to the barrier comes from Vandi's
        // break effect and not from a world tick.
        this.breakAt(5, 5, new BlockVandi());
        assertNotEquals(barrier, this.world.barrier);
    }

    @Test
    void growingWallsSpreadOneCellPerUpdateInTheirDirection()
    {
        // Rows 4 to 6 are emptied across columns 1 to 38, leaving column 0 and rows 3 and 7 as
        // dirt to stop the growth.
        for (int x = 1; x < 39; x++)
        {
            this.world.changeBlockAt(x, 4, null);
            this.world.changeBlockAt(x, 5, null);
            this.world.changeBlockAt(x, 6, null);
        }
        this.world.changeBlockAt(5, 5, new BlockGrowingWall());
        this.world.changeBlockAt(20, 5, new BlockGrowingWallDiagonalL());
        this.world.changeBlockAt(30, 5, new BlockGrowingWallDiagonalR());
        // After one update, each wall has grown exactly one cell along its own line and nowhere
        // else.
        this.world.getStorage().tick();

        // The plain wall grows left and right, to (4, 5) and (6, 5), but neither two cells away
        // nor up.
        assertInstanceOf(BlockGrowingWall.class, this.world.blockAt(4, 5));
        assertInstanceOf(BlockGrowingWall.class, this.world.blockAt(6, 5));
        assertNull(this.world.blockAt(3, 5));
        assertNull(this.world.blockAt(5, 4));
        // DiagonalL grows up-left to (19, 4) and down-right to (21, 6), and not into the other
        // diagonal.
        assertInstanceOf(BlockGrowingWallDiagonalL.class, this.world.blockAt(19, 4));
        assertInstanceOf(BlockGrowingWallDiagonalL.class, this.world.blockAt(21, 6));
        assertNull(this.world.blockAt(19, 6));
        assertNull(this.world.blockAt(21, 5));
        // DiagonalR mirrors it, growing down-left to (29, 6) and up-right to (31, 4).
        assertInstanceOf(BlockGrowingWallDiagonalR.class, this.world.blockAt(29, 6));
        assertInstanceOf(BlockGrowingWallDiagonalR.class, this.world.blockAt(31, 4));
        assertNull(this.world.blockAt(31, 6));

        // The sideways wall reaches the dirt at column 0 and stops there.
        this.ticks(4);
        // Five updates in all take the wall from column 4 to column 1, one column each; on the
        // fifth update the next cell would be column 0, which holds dirt and stays dirt.
        assertInstanceOf(BlockGrowingWall.class, this.world.blockAt(1, 5));
        assertInstanceOf(BlockDirt.class, this.world.blockAt(0, 5));
        // The diagonal one grows out of the cleared rows into the dirt's row 3 only where empty.
        assertInstanceOf(BlockDirt.class, this.world.blockAt(18, 3));
    }

    @Test
    void aSpikeGoesWithoutSolidGroundBelow()
    {
        // This spike keeps its instance because the dirt at (3, 4) holds it up.
        Block supported = new BlockSpike();
        this.world.changeBlockAt(3, 3, supported);
        this.world.changeBlockAt(10, 3, new BlockSpike());
        this.world.changeBlockAt(10, 4, null);
        // Two spikes stacked above an empty cell: the upper one goes even though a block sits
        // right under it.
        this.world.changeBlockAt(20, 3, new BlockSpike());
        this.world.changeBlockAt(20, 4, new BlockSpike());
        this.world.changeBlockAt(20, 5, null);
        this.world.getStorage().tick();

        assertSame(supported, this.world.blockAt(3, 3));
        assertNull(this.world.blockAt(10, 3));
        assertNull(this.world.blockAt(20, 3), "a spike below has no collision");
    }
}
