// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Keeps an object's transform (own translation, live rotation matrix, centre, pivot, scale),
// visibility, name, parents and mesh; texture, lighting and transparency settings draw nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike jPCT-AE, where the constructor's maxTriangles reserves room for that many triangles, the
 * constructor here ignores it and addTriangle never stops adding. build() has an empty body, where
 * jPCT-AE's sets up the object's bounding box for later use; here the mesh bounds are already
 * widened by each addTriangle, so they can be read whether or not build() is called.
 */
public class Object3D {

	public static final int LIGHTING_NO_LIGHTS = 1;
	public static final int TRANSPARENCY_MODE_ADD = 1;

	private static int nextId = 0;

	private final int id = nextId++;
	private Mesh mesh = new Mesh();
	private int triangles = 0;
	private final SimpleVector translation = new SimpleVector();
	private Matrix rotation = new Matrix();
	private final SimpleVector center = new SimpleVector();
	private final SimpleVector pivot = new SimpleVector();
	private float scale = 1f;
	private boolean visible = true;
	private String name = "object" + id;
	private final List<Object3D> parents = new ArrayList<Object3D>();
	private Object userObject;

	public Object3D(int maxTriangles) {
	}

	int getID() {
		return id;
	}

	public int addTriangle(SimpleVector v1, float u1, float w1, SimpleVector v2, float u2, float w2,
			SimpleVector v3, float u3, float w3) {
		mesh.addVertex(v1.x, v1.y, v1.z);
		mesh.addVertex(v2.x, v2.y, v2.z);
		mesh.addVertex(v3.x, v3.y, v3.z);
		return triangles++;
	}

	public Mesh getMesh() {
		return mesh;
	}

	/** A new object sharing this mesh, with a copy of the transform and visibility. */
	public Object3D cloneObject() {
		Object3D clone = new Object3D(triangles);
		clone.mesh = mesh;
		clone.triangles = triangles;
		clone.translation.set(translation);
		clone.rotation = new Matrix(rotation);
		clone.center.set(center);
		clone.pivot.set(pivot);
		clone.scale = scale;
		clone.visible = visible;
		return clone;
	}

	public void addChild(Object3D child) {
		if (!child.parents.contains(this)) {
			child.parents.add(this);
		}
	}

	public Object3D[] getParents() {
		return parents.toArray(new Object3D[0]);
	}

	public void translate(SimpleVector v) {
		translation.add(v);
	}

	public void translate(float x, float y, float z) {
		translation.add(new SimpleVector(x, y, z));
	}

	/** A copy of this object's own translation (parents not included). */
	public SimpleVector getTranslation() {
		return new SimpleVector(translation);
	}

	public void clearTranslation() {
		translation.set(0f, 0f, 0f);
	}

	public void rotateX(float angle) {
		rotation.rotateX(angle);
	}

	public void rotateY(float angle) {
		rotation.rotateY(angle);
	}

	public void rotateZ(float angle) {
		rotation.rotateZ(angle);
	}

	public void rotateAxis(SimpleVector axis, float angle) {
		rotation.rotateAxis(axis, angle);
	}

	public void clearRotation() {
		rotation.setIdentity();
	}

	/** The live rotation matrix; changing it rotates the object. */
	public Matrix getRotationMatrix() {
		return rotation;
	}

	public void setRotationMatrix(Matrix m) {
		rotation = m;
	}

	public void scale(float factor) {
		scale *= factor;
	}

	public SimpleVector getCenter() {
		return new SimpleVector(center);
	}

	public void setCenter(SimpleVector v) {
		center.set(v);
	}

	public SimpleVector getRotationPivot() {
		return new SimpleVector(pivot);
	}

	public void setRotationPivot(SimpleVector v) {
		pivot.set(v);
	}

	public boolean getVisibility() {
		return visible;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public void build() {
	}

	public void strip() {
	}

	public void setTexture(String textureName) {
	}

	public void setCulling(boolean culling) {
	}

	public void invertCulling(boolean invert) {
	}

	public void setLighting(int mode) {
	}

	public void setTransparency(int transparency) {
	}

	public void setTransparencyMode(int mode) {
	}

	public void setSortOffset(float offset) {
	}
}
