/*
 * Base game block. It holds a material, a collision flag, a hit-damage counter, a destroyed flag
 * and pixel offsets into the texture atlas. It also gives empty hooks (update, inside, onBreak)
 * that subclasses override for per-tick behaviour, player contact and breaking effects.
 * hitsToBreak defaults to -1, which canBeBroken reads as unbreakable.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.pluto.engine.graphics.BlockRenderer;
import cz.midevio.stardustminer.game.Player;
import cz.midevio.stardustminer.game.World;

public class Block
{
    private int atlasX;
    private int atlasY;
    private boolean collision;
    private boolean destroyed;
    protected int damage;
    private EnumMaterial material;

    /**
     * A block of ROCK, the material whose hit sound the other blocks share.
     */
    public Block(int atlasX, int atlasY, boolean collision)
    {
        this(EnumMaterial.ROCK, atlasX, atlasY, collision);
    }

    public Block(EnumMaterial material, int atlasX, int atlasY, boolean collision)
    {
        this.material = material;
        // Atlas cells are stored as pixel offsets at 16 pixels per cell, so cell (3, 1) becomes
        // (48, 16).
        this.atlasX = atlasX * 16;
        this.atlasY = atlasY * 16;
        this.collision = collision;
    }

    public void update(int x, int y, World world)
    {

    }

    public boolean isOpaque()
    {
        return true;
    }

    public int hitsToBreak()
    {
        return -1;
    }

    public boolean canBeBroken()
    {
        // Any count of zero or less, including the default -1, means the block cannot be broken.
        return hitsToBreak() > 0;
    }

    public EnumMaterial getMaterial()
    {
        return material;
    }

    public boolean hasCollision()
    {
        return collision;
    }

    public void addDamage()
    {
        damage++;
    }

    public int getDamage()
    {
        return damage;
    }

    public int getAtlasX()
    {
        return atlasX;
    }

    public int getAtlasY()
    {
        return atlasY;
    }

    public void inside(Player p)
    {

    }

    public void onBreak(Player p, int x, int y, World world)
    {

    }

    public void draw(int x, int y, World world, float[] recolor)
    {
        // Only the first three recolor entries are read, so the array needs at least three, and
        // alpha is fixed at 1.
        BlockRenderer.draw(x, y, atlasX, atlasY, recolor[0], recolor[1], recolor[2], 1);
    }

    public void flagDestroyed()
    {
        this.destroyed = true;
    }

    public boolean isDestroyed()
    {
        return destroyed;
    }

}
