/*
 * Entry point that creates the GLFW window and GL context, installs the input callbacks, loads
 * shaders, textures, fonts and audio, then runs the frame loop until the window is asked to close.
 * Each frame dispatches on the static loop field to MenuLoop or GameLoop, which switch it between
 * MENU and GAME. The static window size, input objects and shaders are shared with the other
 * classes. Shutdown frees the callbacks and resources before destroying the context and window.
 */
package cz.midevio.stardustminer;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.system.MemoryUtil.NULL;

import cz.midevio.pluto.engine.graphics.BlockRenderer;
import cz.midevio.pluto.engine.graphics.Renderer2D;
import cz.midevio.pluto.engine.graphics.font.FontManager;
import cz.midevio.pluto.engine.graphics.font.FontRenderer;
import cz.midevio.pluto.engine.graphics.font.FontShader;
import cz.midevio.pluto.engine.input.CursorPos;
import cz.midevio.pluto.engine.input.KeyboardInput;
import cz.midevio.pluto.engine.input.MouseButton;
import cz.midevio.pluto.engine.input.ScrollInput;
import cz.midevio.pluto.engine.sound.Audio;
import cz.midevio.stardustminer.game.Framerate;
import cz.midevio.stardustminer.shader.BlockShader;
import cz.midevio.stardustminer.shader.Shader2D;

import java.util.Locale;

import org.lwjgl.glfw.GLFWFramebufferSizeCallback;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.glfw.GLFWWindowSizeCallback;
import org.lwjgl.opengl.GL;

public class Main
{
    public static long window;
    /**
     * 1280 by 720 at start; the resize callback keeps these in step with the window.
     */
    public static int width = 80 * 16, height = 45 * 16;
    public static Shader2D shader2d;
    public static BlockShader blockShader;
    public static FontShader fontShader;
    public static GLFWFramebufferSizeCallback fbSize;
    public static GLFWWindowSizeCallback wSize;
    public static KeyboardInput keyboard;
    public static MouseButton mouseBtn;
    public static ScrollInput scroll;
    public static CursorPos curPos;

    public static final int MENU = 0;
    public static final int GAME = 1;

    /**
     * Switched by MenuLoop and GameLoop, and read once per frame by the dispatch switch.
     */
    public static int loop = MENU;

    public static void main(final String[] args) throws Exception
    {
        if (!glfwInit())
        {
            System.err.println("Could not init GLFW!");
            System.exit(1);
        }

        glfwDefaultWindowHints();
        glfwWindowHint(GLFW_RESIZABLE, GL_TRUE);
        glfwWindowHint(GLFW_VISIBLE, GL_TRUE);
        glfwWindowHint(GLFW_STENCIL_BITS, 4);
        glfwWindowHint(GLFW_SAMPLES, 4);

        window = glfwCreateWindow(width, height, "Stardust Miner", 0, 0);

        if (window == NULL)
        {
            throw new AssertionError("Failed to create the GLFW window...");
        }

        // Centers the window: on a 1920x1080 monitor it lands at 640, 180.
        final GLFWVidMode vidmode = glfwGetVideoMode(glfwGetPrimaryMonitor());
        glfwSetWindowPos(window,
                    (vidmode.width() - width) / 2,
                    (vidmode.height() - height) / 2);
        glfwMakeContextCurrent(window);
        // Callbacks are kept in static fields so they can be freed at shutdown.
        glfwSetWindowSizeCallback(window, wSize = new GLFWWindowSizeCallback()
        {
            @Override
            public void invoke(final long window, final int width, final int height)
            {
                // Zero sizes are skipped, so width and height stay positive.
                if (width > 0 && height > 0 && (Main.width != width || Main.height != height))
                {
                    Main.width = width;
                    Main.height = height;
                    glViewport(0, 0, width, height);
                }
            }
        });

        glfwSetWindowSizeLimits(window, 1000, 600, 1920, 1080);

        glfwSetKeyCallback(window, keyboard = new KeyboardInput());
        glfwSetMouseButtonCallback(window, mouseBtn = new MouseButton());
        glfwSetCursorPosCallback(window, curPos = new CursorPos());
        glfwSetScrollCallback(window, scroll = new ScrollInput());

        glfwShowWindow(window);

        // Must follow glfwMakeContextCurrent and come before every GL call, including the shader
        // creation below.
        GL.createCapabilities(true);

        shader2d = new Shader2D();
        blockShader = new BlockShader();
        fontShader = new FontShader();

        glViewport(0, 0, width, height);
        glClearColor(0f, 0.7f, 1f, 0f);
        Renderer2D.load();
        BlockRenderer.load();
        Textures.load();
        Audio.init();
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        FontManager.loadFont("data/font/classic/");

        // bindAttributes runs once, while each shader is bound.
        shader2d.start();
        shader2d.bindAttributes();
        shader2d.stop();

        fontShader.start();
        fontShader.bindAttributes();
        fontShader.stop();

        Audio.playMenu();

        while (!glfwWindowShouldClose(window))
        {

            shader2d.start();
            shader2d.updateWindow();
            shader2d.stop();

            fontShader.start();
            fontShader.updateWindow();
            fontShader.stop();

            glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

            switch (loop)
            {
            case MENU:
                MenuLoop.loop();
                break;
            case GAME:
                GameLoop.loop();
                break;
            }

            int err;
            // Drains every queued GL error, since glGetError returns one error flag per call.
            while ((err = glGetError()) != GL_NO_ERROR)
            {
                System.out.println("ERROR" + err);
            }

            // The FPS text is drawn after the scene so it sits on top; the black copy one pixel
            // lower and to the right acts as a shadow.
            Framerate.tick();
            FontRenderer.drawString(3, 3, String.format(Locale.ENGLISH, "%.2f FPS", Framerate.getFPS()), 0f, 0f, 0f, 1f, 0.75f, true);
            FontRenderer.drawString(2, 2, String.format(Locale.ENGLISH, "%.2f FPS", Framerate.getFPS()), 0.13f, 0.75f, 0.62f, 1f, 0.75f, false);

            Audio.loop();

            glfwSwapBuffers(window);

            // Clearing after the swap and before polling means a press seen by this poll is
            // visible for exactly one frame, so an Escape handled by GameLoop cannot also close
            // the window from MenuLoop on the next frame.
            keyboard.resetPressed();
            scroll.reset();
            mouseBtn.reset();

            glfwPollEvents();
        }

        // Callbacks are freed first, then GL resources are released while the context still
        // exists, and only then are the context and window destroyed.
        wSize.free();
        scroll.free();
        mouseBtn.free();
        keyboard.free();
        curPos.free();

        blockShader.dispose();
        shader2d.dispose();
        fontShader.dispose();
        FontManager.unloadAll();
        Audio.delete();
        Textures.delete();

        GL.destroy();
        glfwDestroyWindow(window);
        glfwTerminate();
    }
}
