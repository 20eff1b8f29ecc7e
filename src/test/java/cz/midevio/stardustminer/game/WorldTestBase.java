package cz.midevio.stardustminer.game;

import cz.midevio.pluto.engine.input.CursorPos;
import cz.midevio.pluto.engine.input.KeyboardInput;
import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.stardustminer.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * A fresh game whose world has ticked once, so rows 0 (grass) to 9 (dirt) exist; no window.
 */
abstract class WorldTestBase
{
    protected Game game;
    protected World world;

    @BeforeAll
    static void startSoundAndInput()
    {
        // EnumMaterial takes its hit sounds from Audio when first used, so sound comes first.
        Audio.init();
        // Main's input holders are replaced with fresh ones. Tests invoke them directly instead of
        // through a window.
        Main.curPos = new CursorPos();
        Main.keyboard = new KeyboardInput();
    }

    @BeforeEach
    void newGame()
    {
        this.game = new Game();
        this.world = this.game.getWorld();
        // This one tick generates rows 0 to 9, which every test relies on.
        this.world.tickOnce();
    }

    void ticks(int n)
    {
        for (int i = 0; i < n; i++)
        {
            this.world.tickOnce();
        }
    }

    /**
     * Rests the cursor on the centre of a cell, as GLFW reports it.
     */
    void cursorOn(int x, int y)
    {
        // 32 is half a cell. Cell columns start at 0 and rows start at STARTING_DEPTH, and the
        // camera scroll is subtracted to give window coordinates.
        Main.curPos.invoke(Main.window, x * World.BLOCK_SIZE + 32 - this.game.cameraScrollX, y * World.BLOCK_SIZE + World.STARTING_DEPTH + 32 - this.game.cameraScrollY);
    }
}
