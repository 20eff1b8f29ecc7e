/*
 * Hard rock block from atlas cell (1, 0), needing seven hits.
 */
package cz.midevio.stardustminer.game.block;

public class BlockHardRock extends Block
{

    public BlockHardRock()
    {
        super(1, 0, true);
    }

    public int hitsToBreak()
    {
        return 7;
    }
}
