/*
 * Wall block from atlas cell (3, 0), needing eight hits to break.
 */
package cz.midevio.stardustminer.game.block;

public class BlockWall extends Block
{

    public BlockWall()
    {
        super(3, 0, true);
    }

    public int hitsToBreak()
    {
        return 8;
    }
}
