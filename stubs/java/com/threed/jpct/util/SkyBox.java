// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util); the renderer is not rebuilt.
// A sky box that draws nothing.
package com.threed.jpct.util;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class SkyBox {

	public SkyBox(String left, String front, String right, String back, String up, String down,
			float size) {
	}

	public void render(World world, FrameBuffer buffer) {
	}
}
