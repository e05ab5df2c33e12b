// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Engine settings the game writes; nothing reads them here.
package com.threed.jpct;

public class Config {

	public static float farPlane = 1000f;
	public static boolean useVBO = false;
}
