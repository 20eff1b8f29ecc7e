/*
 * Wraps the block shader program built from the vertex and fragment sources in data/shaders.
 * getAllUniforms caches each uniform location once, and the load methods upload matrices and
 * vectors to those cached locations. updateWindow rebuilds the orthographic projection from
 * Main.width and Main.height, so it must be called again after the window size changes. Attribute
 * slots 0 and 1 line up with BlockMesher's position and UV indices.
 */
package cz.midevio.stardustminer.shader;

import cz.midevio.pluto.math.ProjectionMatrix;
import cz.midevio.stardustminer.Main;

import java.io.File;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;

public class BlockShader extends Shader
{
    private int projectionMatrix;
    private int transformation;
    private int uvBase;
    private int uvDelta;
    private int recolor;
    private int view;

    public BlockShader()
            throws Exception
    {
        // Both sources are opened as streams through file URLs, and the relative paths resolve
        // against the working directory.
        super(new File("data/shaders/vblock.glsl").toURI().toURL().openStream(),
                new File("data/shaders/fblock.glsl").toURI().toURL().openStream());
    }

    protected void getAllUniforms()
    {
        projectionMatrix = super.getUniform("projection");
        transformation = super.getUniform("transformation");
        view = super.getUniform("view");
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

    public void loadUV(Vector2f uvBasePos)
    {
        super.loadVector2f(uvBase, uvBasePos);
    }

    public void loadTexDelta(Vector2f uvsDelta)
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

    public void loadView(Matrix4f view)
    {
        super.loadMatrix4f(this.view, view);
    }

    public void updateWindow()
    {
        loadProjectionMatrix(ProjectionMatrix.createOrtho2D(Main.width, Main.height));
    }
}
