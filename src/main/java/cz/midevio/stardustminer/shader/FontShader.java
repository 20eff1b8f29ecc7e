/*
 * Wraps the font shader program, whose vertex and fragment sources the constructor reads from
 * data/shaders. Uniform locations are cached once in getAllUniforms and reused by the load
 * methods. updateWindow resets the orthographic projection from the current Main.width and
 * Main.height, so it belongs after any window resize.
 */
package cz.midevio.stardustminer.shader;

import cz.midevio.pluto.math.ProjectionMatrix;
import cz.midevio.stardustminer.Main;

import java.io.File;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;

public class FontShader extends Shader
{

    private int projectionMatrix;
    private int transformation;
    private int level;
    private int uvDelta;
    private int recolor;

    public FontShader()
            throws Exception
    {
        super(new File("data/shaders/vsdf.glsl").toURI().toURL().openStream(),
                new File("data/shaders/fsdf  .glsl").toURI().toURL().openStream());
    }

    protected void getAllUniforms()
    {
        projectionMatrix = super.getUniform("projection");
        transformation = super.getUniform("transformation");
        recolor = super.getUniform("recolor");
        uvDelta = super.getUniform("uvDelta");
        level = super.getUniform("level");
    }

    public void bindAttributes()
    {
        super.bindAttribute(0, "position");
        super.bindAttribute(1, "uvCoords");
    }

    public void loadTransformation(Matrix4f matrix)
    {
        super.loadMatrix4f(transformation, matrix);
    }

    /**
     * Despite its name, this writes the uvDelta uniform, the only UV uniform this class caches.
     */
    public void loadUV(Vector2f uvsDelta)
    {
        super.loadVector2f(uvDelta, uvsDelta);
    }

    public void loadProjectionMatrix(Matrix4f matrix)
    {
        super.loadMatrix4f(projectionMatrix, matrix);
    }

    public void loadRecolor(Vector4f col)
    {
        super.loadVector4f(recolor, col);
    }

    public void loadLevel(int level)
    {
        // The int level is uploaded through loadFloat, so the shader receives it as a float.
        super.loadFloat(this.level, level);
    }

    public void updateWindow()
    {
        loadProjectionMatrix(ProjectionMatrix.createOrtho2D(Main.width, Main.height));
    }

}
