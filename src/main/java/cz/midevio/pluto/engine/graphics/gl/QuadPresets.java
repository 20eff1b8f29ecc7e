package cz.midevio.pluto.engine.graphics.gl;

import cz.midevio.pluto.engine.graphics.gl.vao.VertexArray;
import cz.midevio.pluto.engine.graphics.gl.vao.VertexArrayBuilder;
import cz.midevio.pluto.engine.graphics.gl.vbo.FloatVertexData;
import cz.midevio.pluto.engine.graphics.gl.vbo.IntVertexData;

public class QuadPresets
{
	/**
	 * V is 1 at the top edge (smaller y, the screen's top) and 0 at the bottom, so the renderers'
	 * negative V delta shows pictures upright.
	 */
	private static final float[] UVS = { 0, 1, 1, 1, 1, 0, 0, 0 };
	/**
	 * Two triangles, 0-1-2 and 2-3-0, that share the diagonal from corner 0 to corner 2.
	 */
	private static final int[] INDICES = { 0, 1, 2, 2, 3, 0 };

	/**
	 * A square from -1 to 1, placed by its centre.
	 */
	public static VertexArray basicQuad()
	{
		// With TransformationMatrix's scale s, this spans 2s pixels.
		return quad(new float[] { -1, -1, 1, -1, 1, 1, -1, 1 });
	}

	/**
	 * A square from 0 to 1, placed by its top left corner.
	 */
	public static VertexArray basicNoNeg()
	{
		return quad(new float[] { 0, 0, 1, 0, 1, 1, 0, 1 });
	}

	/**
	 * Positions and UVs use two floats a vertex, in the same corner order as UVS.
	 */
	private static VertexArray quad(final float[] positions)
	{
		return new VertexArrayBuilder()
				.vertices(new FloatVertexData(positions, 2))
				.uvs(new FloatVertexData(UVS, 2))
				.indices(new IntVertexData(INDICES, 1))
				.export();
	}
}
