package cz.midevio.stardustminer;

import static org.junit.jupiter.api.Assertions.*;

import cz.midevio.stardustminer.game.Framerate;
import cz.midevio.stardustminer.game.Game;
import cz.midevio.stardustminer.game.World;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;

/**
 * Runs the program in a real window (under xvfb-run) and drives it from another thread with
 * xdotool, whose key presses reach Main.keyboard through GLFW.
 */
class MainTest
{
    @Test
    void menuGameBackToTheMenuResizeAndQuit()
        throws Throwable
    {
        // The real stdout is kept so that it can be put back in the finally block, whatever main
        // does.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything the program prints is captured, so the test can fail on any line containing
        // ERROR. Autoflush makes each print visible in the buffer at once.
        System.setOut(new PrintStream(printed, true));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicBoolean returned = new AtomicBoolean();
        Thread driver = new Thread(() -> {
            try
            {
                drive(returned);
            }
            catch (Throwable t)
            {
                failure.set(t);
                // A failing driver closes the window so that main returns. Without this the test
                // would hang in the menu.
                GLFW.glfwSetWindowShouldClose(Main.window, true);
            }
        });
        // A daemon driver that is still waiting cannot keep the JVM alive once the test is done.
        driver.setDaemon(true);
        driver.start();
        try
        {
            Main.main(new String[0]);
        }
        finally
        {
            // This is set before anything else after main returns. The last press then accepts
            // returned without reading a window that is gone.
            returned.set(true);
            System.setOut(out);
        }
        // The wait is bounded. A driver still alive after 10 seconds fails the assertion below
        // instead of blocking.
        driver.join(10_000);
        if (failure.get() != null)
        {
            throw failure.get();
        }
        assertFalse(driver.isAlive(), "main returned only when the driver pressed Escape in the menu");
        assertFalse(printed.toString().contains("ERROR"), printed.toString());
    }

    private static void drive(AtomicBoolean returned)
        throws Exception
    {
        await("the menu runs", () -> Framerate.getFPS() > 0);
        // xdotool addresses the window by its X11 window id, written in decimal.
        String window = Long.toString(GLFWNativeX11.glfwGetX11Window(Main.window));
        xdotool("windowfocus", "--sync", window);

        // A lowest row below STARTING_DEPTH shows that the new game's world has ticked and
        // generated rows.
        press("space", "a game runs", () -> GameLoop.game != null && GameLoop.game.getWorld().getStorage().getLowerMostY() > World.STARTING_DEPTH);
        Game game = GameLoop.game;

        // The barrier reaches the player: the game is over and its world stops ticking.
        await("the game is over", () -> {
            // The barrier is set again on every poll, so it stays past the player until the game
            // reports it is over.
            game.getWorld().barrier = 1e9;
            return game.isOver();
        });
        // An unchanged last tick over half a second shows the world no longer ticks.
        double lastTick = game.getWorld().getLastTick();
        Thread.sleep(500);
        assertEquals(lastTick, game.getWorld().getLastTick());

        press("Escape", "back in the menu", () -> Main.loop == Main.MENU && GameLoop.game == null);

        xdotool("windowsize", window, "1100", "650");
        await("the new size", () -> Main.width == 1100 && Main.height == 650);

        // After main has returned, its window is gone and is no longer read.
        press("Escape", "the window is closing", () -> returned.get() || GLFW.glfwWindowShouldClose(Main.window));
    }

    /**
     * Held until the program shows that it took the key: a release polled in the same frame as
     * the press would clear keyPressed, and a frame can take long while the driver compiles
     * shaders.
     */
    private static void press(String key, String what, Callable<Boolean> taken)
        throws Exception
    {
        xdotool("keydown", key);
        try
        {
            await(what, taken);
        }
        finally
        {
            xdotool("keyup", key);
        }
    }

    private static void xdotool(String... args)
        throws Exception
    {
        String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        System.arraycopy(args, 0, command, 1, args.length);
        // A non-zero exit fails the test with the whole command line. inheritIO shows xdotool's
        // own output.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor(), String.join(" ", command));
    }

    private static void await(String what, Callable<Boolean> condition)
        throws Exception
    {
        // The condition is checked before the first sleep. After that it is polled every 50 ms for
        // up to 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; !condition.call(); Thread.sleep(50))
        {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting: " + what);
        }
    }
}
