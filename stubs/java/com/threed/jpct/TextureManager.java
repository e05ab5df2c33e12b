// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// The singleton registry of textures by name; ids are positions in the registry, -1 for unknown
// names. Nothing is uploaded or unloaded from a GPU.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

	private static final TextureManager INSTANCE = new TextureManager();

	private final List<String> names = new ArrayList<String>();
	private final List<Texture> textures = new ArrayList<Texture>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	/** Registers the texture under the name; a name already registered keeps its id. */
	public synchronized void addTexture(String name, Texture texture) {
		int id = names.indexOf(name);
		if (id == -1) {
			names.add(name);
			textures.add(texture);
		} else {
			// A name given twice replaces the texture here; jPCT's addTexture rejects a duplicate
			// name with an error.
			textures.set(id, texture);
		}
	}

	public void replaceTexture(String name, Texture texture) {
		addTexture(name, texture);
	}

	public synchronized int getTextureID(String name) {
		return names.indexOf(name);
	}

	public synchronized Texture getTexture(String name) {
		int id = names.indexOf(name);
		return id == -1 ? null : textures.get(id);
	}

	public synchronized Texture getTextureByID(int id) {
		return textures.get(id);
	}

	public synchronized String getNameByID(int id) {
		return names.get(id);
	}

	public synchronized int getTextureCount() {
		return names.size();
	}

	public synchronized void removeAndUnload(String name, FrameBuffer buffer) {
		int id = names.indexOf(name);
		if (id != -1) {
			names.remove(id);
			textures.remove(id);
		}
	}

	public synchronized void flush() {
		names.clear();
		textures.clear();
	}

	public void preWarm(FrameBuffer buffer) {
	}
}
