/*
 * Marble block from atlas cell (1, 3), needing three hits to break.
 */
package cz.midevio.stardustminer.game.block;

public class BlockMarble extends Block
{

    public BlockMarble()
    {
        super(1, 3, true);
    }

    public int hitsToBreak()
    {
        return 3;
    }
}
