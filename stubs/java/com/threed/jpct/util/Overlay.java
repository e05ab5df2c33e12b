// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util); the renderer is not rebuilt.
// A 2D overlay that draws nothing; it owns a plain Object3D that callers may configure.
package com.threed.jpct.util;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class Overlay {

	private final Object3D object = new Object3D(2);

	/**
	 * Unlike jPCT-AE, adds nothing to the world.
	 */
	public Overlay(World world, int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY,
			String textureName, boolean modifyUV) {
	}

	public Object3D getObject3D() {
		return object;
	}

	public void setNewCoordinates(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
	}

	public void setRotation(float angle) {
	}

	public void setTexture(String textureName) {
	}

	public void setTransparency(int transparency) {
	}

	public void setTransparencyMode(int mode) {
	}

	public void setVisibility(boolean visible) {
		object.setVisibility(visible);
	}
}
