/*
 * Sets up the 2D shader pair from data/shaders and loads its uniforms: the pixel projection, a
 * transformation for each quad, a texture-coordinate base and delta that pick part of a texture,
 * and a colour. glUniform writes to the program in use, so start must come before any load call.
 */
package cz.midevio.stardustminer.shader;

import cz.midevio.pluto.math.ProjectionMatrix;
import cz.midevio.stardustminer.Main;

import java.io.File;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;

/**
 * Draws Renderer2D's textured quads in screen pixels.
 */
public class Shader2D extends Shader
{
    /**
     * These fields have no initialisers because Shader's constructor fills them through
     * getAllUniforms, and an initialiser would then set them back to 0.
     */
    private int projectionMatrix;
    private int transformation;
    private int uvBase;
    private int uvDelta;
    private int recolor;

    public Shader2D()
            throws Exception
    {
        // Shader's constructor reads and closes both streams.
        super(new File("data/shaders/v2d.glsl").toURI().toURL().openStream(),
                new File("data/shaders/f2d.glsl").toURI().toURL().openStream());
    }

    protected void getAllUniforms()
    {
        projectionMatrix = super.getUniform("projectionMatrix");
        transformation = super.getUniform("transformation");
        recolor = super.getUniform("recolor");
        uvBase = super.getUniform("uvBase");
        uvDelta = super.getUniform("uvDelta");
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

    public void loadUV(Vector2f uvBasePos, Vector2f uvsDelta)
    {
        // A negative delta walks V upward from the base, as in FontRenderer's glyph cells.
        super.loadVector2f(uvBase, uvBasePos);
        super.loadVector2f(uvDelta, uvsDelta);
    }

    public void loadRecolor(Vector4f col)
    {
        super.loadVector4f(recolor, col);
    }

    public void updateWindow()
    {
        // Built from Main's size when called, so it must be called again after a resize.
        super.loadMatrix4f(projectionMatrix, ProjectionMatrix.createOrtho2D(Main.width, Main.height));
    }
}
