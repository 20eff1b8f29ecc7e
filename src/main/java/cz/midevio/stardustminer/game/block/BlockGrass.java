/*
 * Grass block from atlas cell (2, 0), needing two hits to break.
 */
package cz.midevio.stardustminer.game.block;

public class BlockGrass extends Block
{

    public BlockGrass()
    {
        super(2, 0, true);
    }

    public int hitsToBreak()
    {
        return 2;
    }
}
