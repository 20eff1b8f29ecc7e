/*
 * Builds the model matrix the renderers load for each quad, such as FontRenderer's glyph size and
 * pen position.
 */
package cz.midevio.pluto.math;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class TransformationMatrix
{
	/**
	 * Scales first, then rotates (angles in degrees), then translates.
	 */
	public static Matrix4f create(final Vector3f translation, final Vector3f rotation, final Vector3f scale)
	{
		// JOML multiplies each call on the right, giving translation times rotation times scale,
		// in a new matrix each call.
		return new Matrix4f().translation(translation)
				.rotateXYZ((float) Math.toRadians(rotation.x), (float) Math.toRadians(rotation.y), (float) Math.toRadians(rotation.z))
				.scale(scale);
	}
}
