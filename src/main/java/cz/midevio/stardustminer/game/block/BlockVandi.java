/*
 * Metal block that breaks in one hit and, when broken, shifts the world's barrier value up or down
 * by a random amount.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

import java.util.Random;

public class BlockVandi extends Block
{
    static Random random = new Random();

    public BlockVandi()
    {
        super(EnumMaterial.METAL, 4, 1, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 1;
    }

    @Override
    public void onBreak(Player p, int x, int y, World world)
    {
        super.onBreak(p, x, y, world);

        // nextDouble lies in [0, 1), so the shift lies in [-1000, 1000); for example, 0.75 gives
        // +500.
        world.barrier += (random.nextDouble() - 0.5d) * 2000d;
    }
}
