/*
 * Checks how the world builds rows by depth, how the cursor hits blocks, and how the barrier moves
 * and ends the game. Each test starts from a new Game whose world has ticked once. Tests run ticks
 * through World.tickOnce or Game.tick and read the results back with blockAt, the world storage
 * and the barrier field. WorldGen.generate is also called directly, with a seeded Random so the
 * row it fills is the same on every run.
 */
package cz.midevio.stardustminer.game;

import static org.junit.jupiter.api.Assertions.*;

import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.game.block.Block;
import cz.midevio.stardustminer.game.block.BlockDirt;
import cz.midevio.stardustminer.game.block.BlockGrass;
import cz.midevio.stardustminer.game.block.BlockHardRock;
import cz.midevio.stardustminer.game.block.BlockRock;
import cz.midevio.stardustminer.game.block.BlockUnbreakable;
import cz.midevio.stardustminer.game.block.BlockWall;
import cz.midevio.stardustminer.game.block.back.BackBlock;

import java.util.Random;

import org.junit.jupiter.api.Test;

class WorldTest extends WorldTestBase
{
    @Test
    void rowsAreGeneratedByDepthAndKeepComingBelowTheScreen()
    {
        for (int x = 0; x < World.SIZE; x++)
        {
            assertInstanceOf(BlockGrass.class, this.world.blockAt(x, 0));
            for (int y = 1; y < 10; y++)
            {
                assertInstanceOf(BlockDirt.class, this.world.blockAt(x, y));
            }
        }
        assertNull(this.world.blockAt(0, -1), "nothing above the grass");

        // The camera goes down past row 40: the rows below the screen are generated as it goes.
        this.game.cameraScrollY = 45 * World.BLOCK_SIZE;
        this.world.tickOnce();
        WorldStorage storage = this.world.getStorage();
        // Once the camera moves, rows must exist down to at least six blocks below the bottom of
        // the screen.
        assertTrue(storage.getLowerMostY() >= this.game.cameraScrollY + Main.height + 6 * World.BLOCK_SIZE);
        assertTrue(storage.isLayerGen(World.clipY(storage.getLowerMostY() - 1)));
        for (int x = 0; x < World.SIZE; x++)
        {
            // Every cell of row 40 holds a wall block.
            assertInstanceOf(BlockWall.class, this.world.blockAt(x, 40));
        }
        // The storage holds only a window of rows, so moving far down drops the grass at row 0 and
        // raises the layer count.
        assertNull(this.world.blockAt(0, 0), "the window slid down past the grass");
        assertTrue(storage.getLayer() > 0);
    }

    @Test
    void deepRowsAreWallAndRock()
    {
        Block[] blocks = new Block[World.SIZE];
        BackBlock[] backs = new BackBlock[World.SIZE];
        // Fills a single row at a great depth, using a seeded Random so the row comes out the same
        // on every run.
        WorldGen.generate(blocks, backs, 2345, 7, new Random(1));
        for (int x = 0; x < World.SIZE; x++)
        {
            // Each cell with a wall behind it must hold either wall or rock in front.
            if (backs[x] == BackBlock.wall)
            {
                assertTrue(blocks[x] instanceof BlockWall || blocks[x] instanceof BlockRock, "" + blocks[x]);
            }
            else
            {
                assertSame(BackBlock.hardrock, backs[x], "only the rare special blocks sit on hard rock");
            }
        }
    }

    @Test
    void theCursorHitsABlockSixTimesASecondUntilItBreaks()
    {
        Block rock = new BlockHardRock();
        this.world.changeBlockAt(5, 3, rock);
        this.cursorOn(5, 3);

        // Six hits in 60 ticks means one hit every 10 ticks while the cursor rests on the block.
        this.ticks(60); // one second
        assertEquals(6, rock.getDamage());
        assertSame(rock, this.world.blockAt(5, 3));

        // Ten ticks later the seventh hit lands, and the block breaks at seven hits.
        this.ticks(10); // the seventh hit is hitsToBreak
        assertNull(this.world.blockAt(5, 3));
        assertInstanceOf(BlockDirt.class, this.world.blockAt(5, 4), "only the block under the cursor goes");
    }

    @Test
    void anUnbreakableBlockIsNeverHit()
    {
        Block block = new BlockUnbreakable();
        this.world.changeBlockAt(5, 3, block);
        this.cursorOn(5, 3);
        this.ticks(120);
        assertEquals(0, block.getDamage());
        assertSame(block, this.world.blockAt(5, 3));
    }

    @Test
    void theBarrierIsFasterAboveTheCameraAndEndsTheGameAtThePlayer()
    {
        // At depth 0 the speed is 0.4: times 1.75 above the camera, times 0.6 on screen.
        double start = this.world.barrier;
        this.world.tickOnce();
        assertEquals(start + 0.7, this.world.barrier, 1e-9);
        // Putting the barrier 10 pixels below the camera's top places it on screen, so one tick
        // adds 0.4 × 0.6 = 0.24.
        this.world.barrier = this.game.cameraScrollY + 10;
        this.world.tickOnce();
        assertEquals(this.game.cameraScrollY + 10.24, this.world.barrier, 1e-9);

        this.game.tick();
        assertFalse(this.game.isOver());
        // The game ends when the barrier reaches the player's top edge, its centre Y minus HALF.
        this.world.barrier = this.world.getPlayer().getY() - Player.HALF;
        this.game.tick();
        assertTrue(this.game.isOver());
    }
}
