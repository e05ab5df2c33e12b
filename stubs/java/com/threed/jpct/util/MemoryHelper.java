// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util); the renderer is not rebuilt.
// The engine's memory compaction; nothing to do here.
package com.threed.jpct.util;

public class MemoryHelper {

	public static void compact() {
	}
}
