/*
 * Block that takes three hits to break. When broken, it clears a 9 by 17 area: columns rx - 4
 * through rx + 4 and rows ry - 5 through ry + 11. The area therefore reaches six rows further on
 * the larger-y side than on the smaller.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class BlockNuke extends Block
{

    public BlockNuke()
    {
        super(4, 0, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 3;
    }

    @Override
    public void onBreak(Player p, int rx, int ry, World world)
    {
        int x = rx - 4;
        for (int i = 0; i < 9; i++)
        {
            int y = ry - 5;

            for (int j = 0; j < 17; j++)
            {
                world.changeBlockAt(x, y, null);
                y++;
            }

            x++;
        }

    }

}
