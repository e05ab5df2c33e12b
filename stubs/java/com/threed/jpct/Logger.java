// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// The engine's log; messages are dropped.
package com.threed.jpct;

public class Logger {

	public static void log(String message) {
	}

	public static void setLogLevel(int level) {
	}
}
