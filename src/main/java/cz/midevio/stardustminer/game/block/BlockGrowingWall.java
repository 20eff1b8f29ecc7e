/*
 * Wall block that needs fifteen hits to break. On each update, it puts a new growing wall into an
 * empty cell directly to its left or right, so it spreads one cell per side per update.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.World;

public class BlockGrowingWall extends Block
{

    public BlockGrowingWall()
    {
        super(3, 3, true);
    }

    public int hitsToBreak()
    {
        return 15;
    }

    public void update(int x, int y, World w)
    {
        if (w.blockAt(x - 1, y) == null)
        {
            w.changeBlockAt(x - 1, y, new BlockGrowingWall());
        }
        if (w.blockAt(x + 1, y) == null)
        {
            w.changeBlockAt(x + 1, y, new BlockGrowingWall());
        }
    }

}
