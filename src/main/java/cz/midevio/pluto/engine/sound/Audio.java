/*
 * Owns the game's sound streams as static state. init starts the audio engine and loads the effect
 * streams, and playMenu and playGame swap the single music stream. loop must run every frame to
 * update the music and the zawarudo and warudoend streams. When the music stream's update returns
 * false, loop starts a new random game track.
 */
package cz.midevio.pluto.engine.sound;

import cz.midevio.stardustminer.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Audio
{
    public static AudioStreamer playingMusic;
    public static AudioStreamer zawarudo;
    public static AudioStreamer warudoend;
    /**
     * Hit sounds, read by EnumMaterial; init must load them before any block exists.
     */
    public static AudioStreamer dirt_hit;
    public static AudioStreamer dig_ding;
    public static AudioStreamer dig_rock;
    /**
     * Close-on-finish streams that AudioStreamer.update has closed.
     */
    public static List<AudioStreamer> managedStreamsRemoveBuffer = new ArrayList<>();

    public static void init()
    {
        AudioEngine.init();
        zawarudo = new AudioStreamer(new VorbisTrack("data/sound/warudo.ogg"));
        warudoend = new AudioStreamer(new VorbisTrack("data/sound/warudoend.ogg"));
        dirt_hit = new AudioStreamer(new VorbisTrack("data/sound/dirt_hit.ogg"));
        dig_ding = new AudioStreamer(new VorbisTrack("data/sound/dig_ding.ogg"));
        dig_rock = new AudioStreamer(new VorbisTrack("data/sound/dig_rock.ogg"));
    }

    public static void loop()
    {
        if (playingMusic != null)
        {
            // The argument is whether the menu is showing; a false result replaces the music
            // through playGame.
            if (!playingMusic.update(Main.loop == Main.MENU))
            {
                playGame();
            }
        }
        zawarudo.update(false);
        warudoend.update(false);
    }

    public static void playMenu()
    {
        // The previous stream is stopped and closed before it is replaced, so only one music
        // stream keeps playing.
        if (playingMusic != null)
        {
            playingMusic.stop();
            playingMusic.close();
        }
        playingMusic = new AudioStreamer(new VorbisTrack("data/sound/music/menu.ogg"));
        playingMusic.play();
        playingMusic.volume(0.2f);
    }

    public static void playGame()
    {
        if (playingMusic != null)
        {
            playingMusic.stop();
            playingMusic.close();
        }
        // Picks one of game01 to game10: nextInt(10) returning 4 gives game05.ogg.
        playingMusic = new AudioStreamer(new VorbisTrack(String.format("data/sound/music/game%02d.ogg", 1 + new Random().nextInt(10))));
        playingMusic.play();
        playingMusic.volume(0.2f);
    }

    public static void delete()
    {
        // Assumes playMenu or playGame has already run, as Main does before its frame loop.
        playingMusic.stop();
        playingMusic.close();
        warudoend.close();
        zawarudo.close();
        AudioEngine.delete();
    }
}
