// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// A 4x4 matrix for row vectors (v' = v * M). rotateX/Y/Z/Axis and matMul append to this matrix
// (this = this * R), so rotations apply in call order; angles turn the same way as
// SimpleVector.rotateAxis.
package com.threed.jpct;

public class Matrix {

	private final float[][] m = new float[4][4];

	public Matrix() {
		setIdentity();
	}

	public Matrix(Matrix other) {
		setTo(other);
	}

	public void setIdentity() {
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				m[r][c] = r == c ? 1f : 0f;
			}
		}
	}

	public void setTo(Matrix other) {
		for (int r = 0; r < 4; r++) {
			System.arraycopy(other.m[r], 0, m[r], 0, 4);
		}
	}

	public void set(int row, int col, float value) {
		m[row][col] = value;
	}

	public float get(int row, int col) {
		return m[row][col];
	}

	public void scalarMul(float f) {
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				m[r][c] *= f;
			}
		}
	}

	/** this = this * other */
	public void matMul(Matrix other) {
		float[][] res = new float[4][4];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				for (int k = 0; k < 4; k++) {
					res[r][c] += m[r][k] * other.m[k][c];
				}
			}
		}
		for (int r = 0; r < 4; r++) {
			System.arraycopy(res[r], 0, m[r], 0, 4);
		}
	}

	public void rotateX(float angle) {
		rotateAxis(new SimpleVector(1f, 0f, 0f), angle);
	}

	public void rotateY(float angle) {
		rotateAxis(new SimpleVector(0f, 1f, 0f), angle);
	}

	public void rotateZ(float angle) {
		rotateAxis(new SimpleVector(0f, 0f, 1f), angle);
	}

	/** Appends a rotation whose rows are the rotated unit axes. */
	public void rotateAxis(SimpleVector axis, float angle) {
		Matrix rot = new Matrix();
		for (int r = 0; r < 3; r++) {
			SimpleVector row = new SimpleVector(r == 0 ? 1f : 0f, r == 1 ? 1f : 0f, r == 2 ? 1f : 0f);
			row.rotateAxis(axis, angle);
			rot.m[r][0] = row.x;
			rot.m[r][1] = row.y;
			rot.m[r][2] = row.z;
		}
		matMul(rot);
	}
}
