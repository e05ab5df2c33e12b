// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// The game only uses this as a parameter and field type; its collisions are its own code.
package com.threed.jpct;

/**
 * Has no methods here, unlike jPCT's, which declares collision and requiresPolygonIDs.
 */
public interface CollisionListener {
}
