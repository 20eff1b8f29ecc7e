/*
 * Binds each block material to an audio streamer from Audio, which getHitSound returns.
 */
package cz.midevio.stardustminer.game.block;

import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.pluto.engine.sound.AudioStreamer;

public enum EnumMaterial
{
    /**
     * Blocks pick one of these in their constructor; the growing walls and BlockVandi use METAL.
     */
    DIRT(Audio.dirt_hit), METAL(Audio.dig_ding), ROCK(Audio.dig_rock);

    private AudioStreamer hitSound;

    private EnumMaterial(AudioStreamer hitSound)
    {
        this.hitSound = hitSound;
    }

    public AudioStreamer getHitSound()
    {
        return hitSound;
    }
}
