/*
 * Keeps the block world and runs its fixed-rate game clock. tick() is called often and runs
 * tickOnce() as many times as the elapsed nanoseconds call for, while also measuring the real
 * ticks per second. Each tickOnce() sets the scroll speed from the current layer depth, has the
 * storage generate rows down past the bottom of the screen, damages the block under the cursor a
 * few times a second, and moves the barrier. Screen and world pixel positions become block cells
 * through clipX and clipY, where the first row of cells starts STARTING_DEPTH pixels down.
 */
package cz.midevio.stardustminer.game;

import cz.midevio.pluto.engine.graphics.BlockRenderer;
import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.pluto.engine.sound.AudioStreamer;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.game.block.Block;
import cz.midevio.stardustminer.game.block.EnumMaterial;

import java.util.Random;

public class World
{
    public static int clipX(double x)
    {
        // Floor rather than a cast, so x = -1 gives cell -1, not 0.
        return (int) Math.floor(x / BLOCK_SIZE);
    }

    public static int clipY(double y)
    {
        // The first STARTING_DEPTH pixels come before row 0: y = 320 to 383 gives row 0, and y =
        // 384 gives row 1.
        return (int) Math.floor((y - STARTING_DEPTH) / BLOCK_SIZE);
    }

    public static int BLOCK_SIZE = 64;
    public static final int SIZE = 40;

    public static final int STARTING_DEPTH = 320;

    public static final long SKIP_THRESHOLD = 1_000_000_000;

    public int barrierTimeout;

    public double barrier = -100;
    public double speed;

    private Player player = new Player(this);
    private Game game;

    public final int TPS_TARGET;
    private final long TIME_FOR_TICK;

    protected double tpscurrent;
    protected long lastTick = -1;
    protected int ticks = 0;
    protected long lastMeasurement = System.currentTimeMillis();

    private double delta;

    private int tick;

    public Random random = new Random();

    private WorldStorage underlyingData;

    public World(int tpsTarget, Game game)
    {
        this.TPS_TARGET = tpsTarget;
        // Nanoseconds per tick using integer division, e.g. 60 TPS gives 16_666_666; a target of 0
        // throws.
        this.TIME_FOR_TICK = 1_000_000_000 / this.TPS_TARGET;
        this.game = game;
        this.underlyingData = new WorldStorage(this);
    }

    public Block atScreenCoords(double x, double y)
    {
        return this.blockAt(World.clipX(x + this.game.cameraScrollX), World.clipY(y + this.game.cameraScrollY));
    }

    public Block atWorldCoords(int x, int y)
    {
        return this.blockAt(World.clipX(x), World.clipY(y));
    }

    public Block blockAt(int x, int y)
    {
        return this.underlyingData.blockAt(x, y);
    }

    public double getCurrentTPS()
    {
        return this.tpscurrent;
    }

    public double getDelta()
    {
        return this.delta;
    }

    public Game getGame()
    {
        return this.game;
    }

    public double getLastTick()
    {
        return this.lastTick;
    }

    public Player getPlayer()
    {
        return this.player;
    }

    public WorldStorage getStorage()
    {
        return this.underlyingData;
    }

    public boolean changeBlockAt(int x, int y, Block block)
    {
        return this.underlyingData.setBlockAt(x, y, block);
    }

    private boolean nTimesASec(int n)
    {
        // E.g. 60 TPS and n = 6 gives a mod of 10, so it is true on every tenth tick; a TPS target
        // below n gives a mod of 0 and throws.
        int mod = this.TPS_TARGET / n;
        return this.tick % mod == 0;
    }

    public double progressToNextTick()
    {
        // Gives the fraction of a tick elapsed since the last one; it can go past 1 while ticks
        // are waiting to run.
        return (double) (System.nanoTime() - this.lastTick) / this.TIME_FOR_TICK;
    }

    public void render()
    {
        BlockRenderer.enable();
        this.underlyingData.render();
        BlockRenderer.disable();
    }

    public void tick()
    {
        double msDiff = System.currentTimeMillis() - this.lastMeasurement;

        if (this.lastTick == -1L)
        {
            this.lastTick = System.nanoTime();
            this.tickOnce();
            return;
        }

        long timeNow = System.nanoTime();

        // If the clock is more than a second behind, it runs a single tick and resets instead of
        // catching up on every missed tick.
        if (timeNow - this.lastTick > World.SKIP_THRESHOLD)
        {
            System.out.printf("World ticker is too behind (%d ms), dropping all ticks.\n", (timeNow - this.lastTick) / 1_000_000);
            this.lastTick = timeNow;
            this.tickOnce();
        }
        else
        {
            // Catches up one fixed step at a time; at 60 TPS, a lag of 50 ms runs 3 ticks and
            // keeps the remainder for the next call.
            while (timeNow - this.lastTick >= this.TIME_FOR_TICK)
            {
                this.tickOnce();

                this.lastTick += this.TIME_FOR_TICK;

                this.ticks++;

            }
        }

        if (msDiff >= 1000)
        {
            // Only ticks run by the catch-up loop are counted, so the first tick and the tick
            // after a skip are left out.
            this.tpscurrent = this.ticks / (msDiff / 1000D);
            this.lastMeasurement = System.currentTimeMillis();
            this.ticks = 0;
        }
    }

    protected void tickOnce()
    {
        int depth = this.underlyingData.getLayer();

        // Depth 0 gives 1 + 0 + 0 - 0.6 = 0.4; depth 100 gives 1 + 1.2 + 0.5 - 0.6 = 2.1; past
        // depth 500 the last term grows, e.g. depth 1000 gives 1.5.
        this.speed = 1 + Math.min(1.2, depth / 20F) + Math.min(0.5, depth / 100F) - 0.6 * Math.max(1, depth / 500F);

        // Rows are generated until they reach six block heights below the bottom of the visible
        // screen.
        int generateToY = this.game.cameraScrollY + Main.height + 6 * (World.BLOCK_SIZE);

        while (this.underlyingData.getLowerMostY() < generateToY)
        {
            this.underlyingData.shiftLayer();
        }

        this.underlyingData.gen();

        double x = Main.curPos.getX();
        double y = Main.curPos.getY();

        Block b = this.atScreenCoords(x, y);

        if (b != null && this.nTimesASec(6) && b.canBeBroken())
        {
            EnumMaterial mat = b.getMaterial();
            if (mat != null)
            {
                AudioStreamer snd = mat.getHitSound();
                // Random pitch between 0.75 and 1.25, centred on 1.
                snd.pitch(1 - ((this.random.nextFloat() - 0.5F) / 2F));
                snd.play();
                b.addDamage();
            }
        }

        if (this.barrierTimeout == 60)
        {
            Audio.warudoend.play();
        }
        // The post-decrement counts the timeout down each tick; once it reaches zero it is pinned
        // at 0, so the barrier advances on every later tick.
        if (this.barrierTimeout-- == 0)
        {
            // Speeds up while the barrier is still above the camera scroll and slows down once it
            // has caught up.
            if (this.barrier < this.game.cameraScrollY)
            {
                this.speed *= 1.75;
            }
            else
            {
                this.speed *= 0.6;
            }
            this.barrier += this.speed;
            this.barrierTimeout = 0;
        }

        this.underlyingData.tick();
        this.tick++;
    }

    public void updateDelta()
    {
        this.delta = this.TIME_FOR_TICK / Framerate.diff();
    }
}
