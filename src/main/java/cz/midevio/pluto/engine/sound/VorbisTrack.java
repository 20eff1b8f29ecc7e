package cz.midevio.pluto.engine.sound;

import static org.lwjgl.stb.STBVorbis.*;
import static org.lwjgl.system.MemoryUtil.NULL;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbisInfo;
import org.lwjgl.system.MemoryStack;

/**
 * Decodes an Ogg Vorbis file bit by bit, as AudioStreamer asks for samples.
 */
public class VorbisTrack
{
    /**
     * The whole encoded file; the decoder reads from it for as long as the track lives.
     */
    private final ByteBuffer encoded;
    private final long decoder;
    private final int channels;
    private final int sampleRate;

    public VorbisTrack(String path)
    {
        try
        {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            // stb_vorbis reads from a direct buffer. The flip lets the decoder see all the bytes.
            this.encoded = BufferUtils.createByteBuffer(bytes.length).put(bytes).flip();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Could not read " + path, e);
        }

        // The error code and info struct live on the stack only within this block. The copied
        // fields outlive it.
        try (MemoryStack stack = MemoryStack.stackPush())
        {
            IntBuffer error = stack.mallocInt(1);
            // The error code is read only when opening has failed.
            this.decoder = stb_vorbis_open_memory(this.encoded, error, null);
            if (this.decoder == NULL)
            {
                throw new IllegalStateException("Could not decode " + path + " (stb_vorbis error " + error.get(0) + ")");
            }
            STBVorbisInfo info = STBVorbisInfo.malloc(stack);
            stb_vorbis_get_info(this.decoder, info);
            this.channels = info.channels();
            this.sampleRate = info.sample_rate();
        }
    }

    public int getChannels()
    {
        return this.channels;
    }

    public int getSampleRate()
    {
        return this.sampleRate;
    }

    /**
     * Fills the buffer from its position to its limit with interleaved samples and returns the
     * number of samples per channel written; 0 at the end of the track.
     */
    public int getSamples(ShortBuffer pcm)
    {
        // Asks for getChannels channels, so the interleaving matches. The buffer takes
        // pcm.remaining() / channels samples a channel: 4096 shorts in stereo give 2048.
        return stb_vorbis_get_samples_short_interleaved(this.decoder, this.channels, pcm);
    }

    public void rewind()
    {
        // Returns to the first sample, so the same track can play again.
        stb_vorbis_seek_start(this.decoder);
    }
}
