// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Keeps position, direction and up vector (Y points down); field of view is stored only.
package com.threed.jpct;

public class Camera {

	private final SimpleVector position = new SimpleVector();
	private SimpleVector direction = new SimpleVector(0f, 0f, 1f);
	private SimpleVector up = new SimpleVector(0f, -1f, 0f);
	private float fov = 1.25f;

	public void setPosition(SimpleVector v) {
		position.set(v);
	}

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
	}

	/** Turns the camera towards the point, keeping "up" as close to -Y as the direction allows. */
	public void lookAt(SimpleVector target) {
		SimpleVector dir = target.calcSub(position).normalize();
		SimpleVector worldUp = new SimpleVector(0f, -1f, 0f);
		SimpleVector newUp = new SimpleVector(dir);
		newUp.scalarMul(-dir.calcDot(worldUp));
		newUp.add(worldUp);
		if (newUp.length() > 1e-6f) {
			up = newUp.normalize();
		}
		direction = dir;
	}

	public void setOrientation(SimpleVector dir, SimpleVector up) {
		this.direction = dir.normalize();
		this.up = up.normalize();
	}

	public SimpleVector getDirection() {
		return new SimpleVector(direction);
	}

	public SimpleVector getUpVector() {
		return new SimpleVector(up);
	}

	/** The FOV value for a horizontal view angle in degrees (2 * tan(angle / 2)). */
	public float convertDEGAngleIntoFOV(float angle) {
		return (float) (2.0 * Math.tan(Math.toRadians(angle) / 2.0));
	}

	public void setFOV(float fov) {
		this.fov = fov;
	}

	/**
	 * Ignored here, while jPCT clamps later setFOV values to these limits.
	 */
	public void setFOVLimits(float lower, float upper) {
	}
}
