/*
 * Wraps the font GLSL program, which is read from two files under data/shaders. getAllUniforms
 * looks up each uniform location by name, and the setters write values into those locations.
 * bindAttributes maps attribute 0 to position and 1 to uvCoords, the same slots VertexArrayBuilder
 * fills with vertices and UVs. updateWindow rebuilds the orthographic projection from Main.width
 * and Main.height, so calling it again picks up a changed window size.
 */
package cz.midevio.pluto.engine.graphics.font;

import cz.midevio.pluto.math.ProjectionMatrix;
import cz.midevio.stardustminer.Main;
import cz.midevio.stardustminer.shader.Shader;

import java.io.File;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;

public class FontShader extends Shader
{
	/**
	 * Uniform locations, filled in by getAllUniforms. They are only meaningful once that has run.
	 */
	private int projectionMatrix;
	private int transformation;
	private int uvBase;
	private int uvDelta;
	private int recolor;
	private int italic;

	public FontShader() throws Exception
	{
		super(new File("data/shaders/VertexFontShader.glsl").toURI().toURL().openStream(),
				new File("data/shaders/FragmentFontShader.glsl").toURI().toURL().openStream());
	}

	@Override
	protected void getAllUniforms()
	{
		projectionMatrix = super.getUniform("projectionMatrix");
		transformation = super.getUniform("transformation");

		recolor = super.getUniform("recolor");

		uvBase = super.getUniform("uvBase");
		uvDelta = super.getUniform("uvDelta");

		italic = super.getUniform("italic");
	}

	@Override
	public void bindAttributes()
	{
		super.bindAttribute(0, "position");
		super.bindAttribute(1, "uvCoords");
	}

	public void loadTransformation(Matrix4f transformation)
	{
		super.loadMatrix4f(this.transformation, transformation);
	}

	/**
	 * Loads an UV vector to the shader.
	 * 
	 * @param uvBase The position of the first vector (top left corner).
	 * @param uvsDelta The offset of the last vector (bottom right corner).
	 */
	public void loadUV(Vector2f uvBase, Vector2f uvsDelta)
	{
		super.loadVector2f(this.uvBase, uvBase);
		super.loadVector2f(this.uvDelta, uvsDelta);
	}

	public void loadProjectionMatrix(Matrix4f matrix)
	{
		super.loadMatrix4f(projectionMatrix, matrix);
	}

	public void loadRecolor(Vector4f col)
	{
		super.loadVector4f(recolor, col);
	}

	/**
	 * Sends the flag through loadBoolean to the italic uniform, which the font shader reads.
	 */
	public void loadItalic(boolean useItalic)
	{
		super.loadBoolean(italic, useItalic);
	}

	public void updateWindow()
	{
		this.loadProjectionMatrix(ProjectionMatrix.createOrtho2D(Main.width, Main.height));
	}
}
