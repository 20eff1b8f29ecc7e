/*
 * Keeps one OpenAL device and context in static fields. init opens the device, makes a context
 * current and builds the capabilities LWJGL needs before any AL call; delete releases them in
 * reverse order.
 */
package cz.midevio.pluto.engine.sound;

import static org.lwjgl.system.MemoryUtil.NULL;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCCapabilities;

public class AudioEngine
{
    private static long device;
    private static long context;

    /**
     * Opens the default OpenAL device and makes a new context on it current.
     */
    public static void init()
    {
        device = ALC10.alcOpenDevice((ByteBuffer) null);
        if (device == NULL)
        {
            throw new IllegalStateException("Could not open the default OpenAL device.");
        }
        ALCCapabilities caps = ALC.createCapabilities(device);
        context = ALC10.alcCreateContext(device, (IntBuffer) null);
        ALC10.alcMakeContextCurrent(context);
        // The AL capabilities come from the device's ALC ones and need a current context, so this
        // call comes last.
        AL.createCapabilities(caps);
    }

    public static void delete()
    {
        // The context is made non-current before it is destroyed, and the device is closed only
        // after that.
        ALC10.alcMakeContextCurrent(NULL);
        ALC10.alcDestroyContext(context);
        ALC10.alcCloseDevice(device);
    }
}
