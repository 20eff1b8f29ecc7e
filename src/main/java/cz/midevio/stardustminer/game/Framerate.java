package cz.midevio.stardustminer.game;

/**
 * Measures frames; Main calls tick once a frame.
 */
public class Framerate
{
    /**
     * Timing starts at class load, so the first diff counts from then.
     */
    private static long lastFrame = System.nanoTime();
    private static long diff;
    private static long secondStart = lastFrame;
    private static int frames;
    private static double fps;

    public static void tick()
    {
        long now = System.nanoTime();
        diff = now - lastFrame;
        lastFrame = now;
        frames++;
        if (now - secondStart >= 1_000_000_000L)
        {
            // Divides by the real elapsed time: 61 frames over 1.02 s gives about 59.8.
            fps = frames * 1_000_000_000D / (now - secondStart);
            frames = 0;
            secondStart = now;
        }
    }

    /**
     * Frames per second over the last whole second.
     */
    public static double getFPS()
    {
        return fps;
    }

    /**
     * Nanoseconds between the last two ticks.
     */
    public static double diff()
    {
        return diff;
    }
}
