/*
 * Dirt block from atlas cell (0, 1), needing two hits to break.
 */
package cz.midevio.stardustminer.game.block;

public class BlockDirt extends Block
{

    public BlockDirt()
    {
        super(0, 1, true);
    }

    public int hitsToBreak()
    {
        return 2;
    }
}
