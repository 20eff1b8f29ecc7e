/*
 * Rock block from atlas cell (0, 0), needing four hits to break.
 */
package cz.midevio.stardustminer.game.block;

public class BlockRock extends Block
{

    public BlockRock()
    {
        super(0, 0, true);
    }

    public int hitsToBreak()
    {
        return 4;
    }
}
