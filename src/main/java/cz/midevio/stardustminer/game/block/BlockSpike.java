/*
 * Non-solid, non-opaque block that kills any player inside it. During update it removes itself
 * when the cell below is empty or has no collision.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class BlockSpike extends Block
{

    public BlockSpike()
    {
        super(0, 2, false);
    }

    @Override
    public void update(int x, int y, World world)
    {
        // Nothing is checked until row y + 1 is reported as generated, so the spike is kept until
        // then.
        if (world.getStorage().isLayerGen(y + 1))
        {
            if (world.blockAt(x, y + 1) == null)
            {
                world.changeBlockAt(x, y, null);
            } else
            {
                if (!world.blockAt(x, y + 1).hasCollision())
                {
                    world.changeBlockAt(x, y, null);
                }
            }
        }
    }

    public boolean isOpaque()
    {
        return false;
    }

    public void inside(Player p)
    {
        p.die();
    }

}
