/*
 * Drives Audio's music by hand, calling Audio.loop every 20 ms, and checks two rules: the menu
 * track is still the same streamer after it has played past its end, and a game track that ends is
 * replaced by a new streamer.
 */
package cz.midevio.pluto.engine.sound;

import static org.junit.jupiter.api.Assertions.*;

import cz.midevio.stardustminer.Main;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The placeholder tracks last 1.2 seconds; OpenAL Soft's null output plays them in real time.
 */
class MusicTest
{
    @BeforeAll
    static void start()
    {
        Audio.init();
    }

    @AfterAll
    static void stop()
    {
        Audio.delete();
    }

    private static void playFor(long millis)
        throws InterruptedException
    {
        // The loop ends by wall-clock time, not by a number of turns, so the tracks get the real
        // time they need to play.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
        {
            Audio.loop();
        }
    }

    @Test
    void theMenuTrackLoopsAndAFinishedGameTrackIsFollowedByAnother()
        throws InterruptedException
    {
        Main.loop = Main.MENU;
        Audio.playMenu();
        AudioStreamer menu = Audio.playingMusic;
        // 3000 ms is more than two plays of a 1.2 second track.
        playFor(3000);
        assertSame(menu, Audio.playingMusic, "the menu track loops instead of ending");

        Main.loop = Main.GAME;
        Audio.playGame();
        AudioStreamer first = Audio.playingMusic;
        playFor(3000);
        assertNotSame(first, Audio.playingMusic, "a new game track follows the finished one");
    }
}
