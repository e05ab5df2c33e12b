// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Keeps the world's object list and camera; rendering, lights and fog draw nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class World {

	private final List<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();

	public static void setDefaultThread(Thread thread) {
	}

	public int addObject(Object3D obj) {
		if (!objects.contains(obj)) {
			objects.add(obj);
		}
		return obj.getID();
	}

	public void removeObject(Object3D obj) {
		objects.remove(obj);
	}

	public void removeAll() {
		objects.clear();
	}

	/** Enumerates a snapshot of the objects, so the list may change while it is walked. */
	public Enumeration<Object3D> getObjects() {
		return Collections.enumeration(new ArrayList<Object3D>(objects));
	}

	public Camera getCamera() {
		return camera;
	}

	public void setAmbientLight(int r, int g, int b) {
	}

	public void setFogging(int mode) {
	}

	public void setFogParameters(float start, float distance, float r, float g, float b) {
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}
}
