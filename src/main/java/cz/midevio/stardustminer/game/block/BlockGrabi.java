/*
 * Solid block that takes ten hits to break. When broken, it plays the zawarudo sound and adds 500
 * to the world's barrierTimeout.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class BlockGrabi extends Block
{

    public BlockGrabi()
    {
        super(3, 1, true);
    }

    @Override
    public int hitsToBreak()
    {
        return 10;
    }

    @Override
    public void onBreak(Player p, int x, int y, World world)
    {
        super.onBreak(p, x, y, world);
        Audio.zawarudo.play();
        // Adding instead of assigning stacks with any timeout still pending, so two quick breaks
        // give 1000 more.
        world.barrierTimeout += 500;
    }

}
