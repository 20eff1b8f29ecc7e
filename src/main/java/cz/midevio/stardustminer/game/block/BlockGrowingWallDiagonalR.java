/*
 * Metal block that, when updated, places copies of itself into empty cells on the diagonal where x
 * and y move in opposite directions, so repeated updates can lengthen the line.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.World;

public class BlockGrowingWallDiagonalR extends Block
{
    public BlockGrowingWallDiagonalR()
    {
        super(EnumMaterial.METAL, 5, 3, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 15;
    }

    @Override
    public void update(int x, int y, World world)
    {
        // Checking for null first keeps growth from overwriting other blocks.
        if (world.blockAt(x - 1, y + 1) == null)
        {
            world.changeBlockAt(x - 1, y + 1, new BlockGrowingWallDiagonalR());
        }
        if (world.blockAt(x + 1, y - 1) == null)
        {
            world.changeBlockAt(x + 1, y - 1, new BlockGrowingWallDiagonalR());
        }
    }
}
