// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// The game only declares a field of this type.
package com.threed.jpct;

public class Light {
}
