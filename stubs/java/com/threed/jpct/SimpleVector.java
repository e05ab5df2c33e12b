// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// A 3D vector with jPCT's conventions: Y points down; calc* and normalize() return new vectors,
// add/sub/scalarMul/set/rotateAxis change this vector. A positive rotateAxis angle turns clockwise
// when looking along the axis (the same sense as Matrix.rotateX/Y/Z).
package com.threed.jpct;

public class SimpleVector {

	public static final SimpleVector ORIGIN = new SimpleVector(0f, 0f, 0f);

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(float[] v) {
		this(v[0], v[1], v[2]);
	}

	public SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void add(SimpleVector v) {
		set(x + v.x, y + v.y, z + v.z);
	}

	public void sub(SimpleVector v) {
		set(x - v.x, y - v.y, z - v.z);
	}

	public void scalarMul(float f) {
		set(x * f, y * f, z * f);
	}

	public SimpleVector calcAdd(SimpleVector v) {
		return new SimpleVector(x + v.x, y + v.y, z + v.z);
	}

	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	public SimpleVector calcCross(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	public float calcDot(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public float length() {
		return (float) Math.sqrt(calcDot(this));
	}

	/** Unsigned angle in radians between the two vectors. */
	public float calcAngle(SimpleVector v) {
		double cos = calcDot(v) / ((double) length() * v.length());
		return (float) Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
	}

	public float distance(SimpleVector v) {
		return calcSub(v).length();
	}

	/** Returns a new unit vector; this one is left unchanged. */
	public SimpleVector normalize() {
		float len = length();
		return len == 0f ? new SimpleVector(this) : new SimpleVector(x / len, y / len, z / len);
	}

	/** Rotates this vector in place around the axis (through the origin) by angle radians. */
	public void rotateAxis(SimpleVector axis, float angle) {
		SimpleVector k = axis.normalize();
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		SimpleVector kxv = k.calcCross(this);
		float along = k.calcDot(this) * (1f - c);
		set(x * c - kxv.x * s + k.x * along, y * c - kxv.y * s + k.y * along, z * c - kxv.z * s + k.z * along);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
