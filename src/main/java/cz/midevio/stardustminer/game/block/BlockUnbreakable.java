/*
 * Solid block from atlas cell (1, 1) that keeps the default unbreakable hit count.
 */
package cz.midevio.stardustminer.game.block;

public class BlockUnbreakable extends Block
{

    public BlockUnbreakable()
    {
        super(1, 1, true);
    }
}
