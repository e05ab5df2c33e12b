// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// The mesh keeps only what the game reads back: the object-space bounding box of its vertices.
package com.threed.jpct;

public class Mesh {

	private final float[] bounds = new float[6];
	private boolean empty = true;

	void addVertex(float x, float y, float z) {
		float[] v = {x, y, z};
		for (int i = 0; i < 3; i++) {
			if (empty || v[i] < bounds[i * 2]) {
				bounds[i * 2] = v[i];
			}
			if (empty || v[i] > bounds[i * 2 + 1]) {
				bounds[i * 2 + 1] = v[i];
			}
		}
		empty = false;
	}

	/** Returns {minX, maxX, minY, maxY, minZ, maxZ} in object space. */
	public float[] getBoundingBox() {
		return bounds.clone();
	}

	public void compress() {
	}
}
