package cz.midevio.stardustminer.shader;

import static org.lwjgl.opengl.GL20.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;
import org.lwjgl.BufferUtils;

/**
 * A linked vertex and fragment shader program. Needs the GL context.
 */
public abstract class Shader
{
    /**
     * JOML's get writes at the buffer's position without moving it, so the buffer is reused
     * without flipping. It is shared by every shader.
     */
    private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

    private final int programID;
    private final int vertexShaderID;
    private final int fragmentShaderID;

    /**
     * Reads and closes both streams, compiles and links them, then looks up the uniforms. A
     * compile or link error throws with the driver's log.
     */
    public Shader(InputStream vertex, InputStream fragment)
            throws IOException
    {
        this.vertexShaderID = compile(vertex, GL_VERTEX_SHADER);
        this.fragmentShaderID = compile(fragment, GL_FRAGMENT_SHADER);
        this.programID = glCreateProgram();
        glAttachShader(this.programID, this.vertexShaderID);
        glAttachShader(this.programID, this.fragmentShaderID);
        glLinkProgram(this.programID);
        // On failure, glGetProgramInfoLog holds the driver's reason.
        if (glGetProgrami(this.programID, GL_LINK_STATUS) == GL_FALSE)
        {
            throw new IllegalStateException("Could not link the shader program: " + glGetProgramInfoLog(this.programID));
        }
        // Uniform locations exist only after a successful link.
        getAllUniforms();
    }

    private static int compile(InputStream source, int type)
            throws IOException
    {
        int id = glCreateShader(type);
        // try (source) closes the stream even if reading fails.
        try (source)
        {
            // Sources are read as UTF-8.
            glShaderSource(id, new String(source.readAllBytes(), StandardCharsets.UTF_8));
        }
        glCompileShader(id);
        if (glGetShaderi(id, GL_COMPILE_STATUS) == GL_FALSE)
        {
            throw new IllegalStateException("Could not compile a shader: " + glGetShaderInfoLog(id));
        }
        return id;
    }

    /**
     * Runs from Shader's constructor, before the subclass's field initialisers: the fields it sets
     * must have none.
     */
    protected abstract void getAllUniforms();

    /**
     * glBindAttribLocation only takes effect at the next link, so the GLSL sources fix the
     * locations themselves.
     */
    public abstract void bindAttributes();

    protected int getUniform(String name)
    {
        // Returns -1 for a name the program lacks or the compiler dropped. GL ignores uploads to
        // -1.
        return glGetUniformLocation(this.programID, name);
    }

    protected void bindAttribute(int index, String name)
    {
        glBindAttribLocation(this.programID, index, name);
    }

    protected void loadMatrix4f(int location, Matrix4f matrix)
    {
        // Not transposed: JOML stores matrices column-major, as GL expects.
        glUniformMatrix4fv(location, false, matrix.get(matrixBuffer));
    }

    protected void loadVector2f(int location, Vector2f vector)
    {
        glUniform2f(location, vector.x, vector.y);
    }

    protected void loadVector4f(int location, Vector4f vector)
    {
        glUniform4f(location, vector.x, vector.y, vector.z, vector.w);
    }

    protected void loadFloat(int location, float value)
    {
        glUniform1f(location, value);
    }

    protected void loadBoolean(int location, boolean value)
    {
        // GLSL bool uniforms are set as 1 or 0 through glUniform1i.
        glUniform1i(location, value ? 1 : 0);
    }

    public void start()
    {
        glUseProgram(this.programID);
    }

    public void stop()
    {
        glUseProgram(0);
    }

    public void dispose()
    {
        // Unbinds whatever program is in use, not just this one.
        stop();
        // Shaders are detached and deleted before the program.
        glDetachShader(this.programID, this.vertexShaderID);
        glDetachShader(this.programID, this.fragmentShaderID);
        glDeleteShader(this.vertexShaderID);
        glDeleteShader(this.fragmentShaderID);
        glDeleteProgram(this.programID);
    }
}
