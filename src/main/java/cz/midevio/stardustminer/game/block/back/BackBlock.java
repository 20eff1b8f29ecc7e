/*
 * Background tile with a shared static instance for each kind. Each tile stores pixel offsets into
 * the atlas at 16 per cell, so (1, 2) becomes (16, 32). It draws itself tinted by the first three
 * recolor values at full alpha and reads no world state.
 */
package cz.midevio.stardustminer.game.block.back;

import cz.midevio.pluto.engine.graphics.BlockRenderer;

public class BackBlock
{
    public static BackBlock wall = new BackBlock(1, 2);
    public static BackBlock dirt = new BackBlock(3, 2);
    public static BackBlock hardrock = new BackBlock(2, 2);
    public static BackBlock rock = new BackBlock(0, 3);
    public static BackBlock marble = new BackBlock(2, 3);

    private int atlasX;
    private int atlasY;

    public BackBlock(int atlasX, int atlasY)
    {
        this.atlasX = atlasX * 16;
        this.atlasY = atlasY * 16;
    }

    public void draw(int x, int y, float[] recolor)
    {
        BlockRenderer.draw(x, y, atlasX, atlasY, recolor[0], recolor[1], recolor[2], 1);
    }

}
