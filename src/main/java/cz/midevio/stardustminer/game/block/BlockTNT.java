/*
 * Block that takes three hits to break. When broken, it clears the 7 by 7 square centred on it:
 * columns rx - 3 to rx + 3 and rows ry - 3 to ry + 3, which is 49 cells including its own.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class BlockTNT extends Block
{

    public BlockTNT()
    {
        super(2, 1, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 3;
    }

    @Override
    public void onBreak(Player p, int rx, int ry, World world)
    {
        int x = rx - 3;
        for (int i = 0; i < 7; i++)
        {
            int y = ry - 3;

            for (int j = 0; j < 7; j++)
            {
                world.changeBlockAt(x, y, null);
                y++;
            }

            x++;
        }
    }

}
