/*
 * Metal block that, when updated, places copies of itself into empty cells on the diagonal where x
 * and y move together, so repeated updates can lengthen the line.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.World;

public class BlockGrowingWallDiagonalL extends Block
{
    public BlockGrowingWallDiagonalL()
    {
        super(EnumMaterial.METAL, 4, 3, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 15;
    }

    @Override
    public void update(int x, int y, World world)
    {
        // Only null (empty) cells are filled, so existing blocks are never replaced.
        if (world.blockAt(x - 1, y - 1) == null)
        {
            world.changeBlockAt(x - 1, y - 1, new BlockGrowingWallDiagonalL());
        }
        if (world.blockAt(x + 1, y + 1) == null)
        {
            world.changeBlockAt(x + 1, y + 1, new BlockGrowingWallDiagonalL());
        }
    }
}
