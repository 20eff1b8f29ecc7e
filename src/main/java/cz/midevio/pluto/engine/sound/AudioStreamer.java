/*
 * Streams a Vorbis track through one OpenAL source using two PCM buffers in rotation. The
 * constructor picks a 16-bit mono or stereo format from the track's channel count, then creates
 * the source, the buffer pair and a native sample area. play() stops and rewinds, fills both
 * buffers, queues them and starts playback. update() must then be called repeatedly to refill
 * buffers the source has finished with, rewinding when looping. close() frees the OpenAL objects
 * and native memory, and it also runs on its own at the end of the track when setCloseOnFinish()
 * was called.
 */
package cz.midevio.pluto.engine.sound;

import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.openal.AL10;
import org.lwjgl.openal.SOFTDirectChannels;
import org.lwjgl.system.MemoryUtil;

public class AudioStreamer
{

    /**
     * Capacity of the native area in 16-bit samples across all channels, so a stereo buffer holds
     * 4096 frames.
     */
    private static final int BUFFER_SIZE = 8192;
    private final VorbisTrack track;
    private boolean closeOnFinish;
    private final ShortBuffer pcm;
    private final IntBuffer buffers;
    private final int format;
    private final int source;
    /**
     * Counted in frames per channel; update() adds one full buffer per processed buffer, e.g. 8192
     * / 2 = 4096 for stereo.
     */
    long bufferOffset;
    long offset;
    long lastOffset;

    public AudioStreamer(VorbisTrack track)
    {
        this.track = track;

        // Only one- and two-channel tracks can be played; any other count throws before any OpenAL
        // object is created.
        switch (track.getChannels())
        {
            case 1:
                this.format = AL10.AL_FORMAT_MONO16;
                break;
            case 2:
                this.format = AL10.AL_FORMAT_STEREO16;
                break;
            default:
                throw new UnsupportedOperationException("Unsupported number of channels: " + track.getChannels());
        }

        this.pcm = MemoryUtil.memAllocShort(BUFFER_SIZE);

        this.source = AL10.alGenSources();
        AL10.alSourcei(this.source, SOFTDirectChannels.AL_DIRECT_CHANNELS_SOFT, AL10.AL_TRUE);
        this.buffers = MemoryUtil.memAllocInt(2);
        AL10.alGenBuffers(this.buffers);

    }

    public void close()
    {
        AL10.alDeleteBuffers(this.buffers);
        AL10.alDeleteSources(this.source);

        MemoryUtil.memFree(this.buffers);
        MemoryUtil.memFree(this.pcm);
    }

    public void pitch(float pitch)
    {
        AL10.alSourcef(this.source, AL10.AL_PITCH, pitch);
    }

    public boolean play()
    {
        // Stopping first unqueues any buffers left from a previous run, so both can be refilled
        // and queued again.
        this.stop();

        this.track.rewind();

        for (int i = 0; i < this.buffers.limit(); i++)
        {
            // If the track yields nothing for either buffer, play() gives up without queuing or
            // starting the source.
            if (this.stream(this.buffers.get(i)) == 0)
            {
                return false;
            }
        }
        AL10.alSourceQueueBuffers(this.source, this.buffers);
        AL10.alSourcePlay(this.source);

        return true;
    }

    public void setCloseOnFinish()
    {
        this.closeOnFinish = true;
    }

    public void stop()
    {
        AL10.alSourceStop(this.source);

        AL10.alSourceUnqueueBuffers(this.source, this.buffers);
    }

    private int stream(int buffer)
    {

        int samples = 0;

        // Read audio.
        while (samples < BUFFER_SIZE)
        {
            this.pcm.position(samples);
            // Decoded samples go in at the current fill position, and the count returned is per
            // channel.
            int samplesPerChannel = this.track.getSamples(this.pcm);

            if (samplesPerChannel == 0)
            {
                break;
            }
            // Converts to interleaved samples, e.g. stereo returning 4096 gives 8192 and ends the
            // loop.
            samples += samplesPerChannel * this.track.getChannels();
        }

        // Upload a buffer.
        if (samples != 0)
        {
            this.pcm.position(0);
            // Only the filled part is uploaded, and the limit is restored afterwards so the next
            // read can use the whole area.
            this.pcm.limit(samples);
            AL10.alBufferData(buffer, this.format, this.pcm, this.track.getSampleRate());
            this.pcm.limit(BUFFER_SIZE);
        }

        // A result of zero means the track had no samples left.
        return samples;
    }

    boolean update(boolean loop)
    {
        int processed = AL10.alGetSourcei(this.source, AL10.AL_BUFFERS_PROCESSED);
        for (int i = 0; i < processed; i++)
        {
            this.bufferOffset += (BUFFER_SIZE / this.track.getChannels());
            // The unqueued buffer is the oldest finished one; it is refilled and queued again at
            // the end of the loop.
            int buffer = AL10.alSourceUnqueueBuffers(this.source);
            if (this.stream(buffer) == 0)
            {
                boolean shouldExit = true;
                if (loop)
                {
                    this.track.rewind();
                    this.bufferOffset = this.offset = this.lastOffset = 0L;
                    // With looping, the same buffer is refilled from the rewound start, and
                    // playback only ends if even that read is empty.
                    shouldExit = this.stream(buffer) == 0;
                }
                if (shouldExit)
                {

                    if (this.closeOnFinish)
                    {
                        // The stream is noted in Audio's list of finished streams and freed here.
                        Audio.managedStreamsRemoveBuffer.add(this);
                        this.close();
                    }

                    return false;
                }
            }
            AL10.alSourceQueueBuffers(this.source, buffer);
        }

        // When both buffers were processed, the source ran dry and stopped, so it has to be
        // restarted.
        if (processed == 2)
        {
            AL10.alSourcePlay(this.source);
        }

        return true;
    }

    public void volume(float volume)
    {
        AL10.alSourcef(this.source, AL10.AL_GAIN, volume);
    }

}
