// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Reads Wavefront OBJ text: 'v' vertices and 'f' faces (fan-triangulated), one Object3D per
// 'o'/'g' group that has faces, or one for the whole file. Materials and texture coordinates are
// not read.
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Loader {

	public static Object3D[] loadOBJ(InputStream obj, InputStream mtl, float scale) {
		List<Object3D> result = new ArrayList<Object3D>();
		if (obj == null) {
			return new Object3D[0];
		}
		List<SimpleVector> vertices = new ArrayList<SimpleVector>();
		Object3D current = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(obj, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("v")) {
					vertices.add(new SimpleVector(Float.parseFloat(parts[1]) * scale,
							Float.parseFloat(parts[2]) * scale, Float.parseFloat(parts[3]) * scale));
				} else if (parts[0].equals("o") || parts[0].equals("g")) {
					current = null;
				} else if (parts[0].equals("f") && parts.length > 3) {
					if (current == null) {
						current = new Object3D(0);
						result.add(current);
					}
					SimpleVector first = vertex(vertices, parts[1]);
					for (int i = 3; i < parts.length; i++) {
						// Every corner gets u,v 0 here, whereas jPCT takes them from the file's vt
						// entries.
						current.addTriangle(first, 0f, 0f, vertex(vertices, parts[i - 1]), 0f, 0f,
								vertex(vertices, parts[i]), 0f, 0f);
					}
				}
			}
			obj.close();
		} catch (IOException e) {
			throw new RuntimeException("Can't load OBJ file", e);
		}
		return result.toArray(new Object3D[0]);
	}

	/** A face entry is "v", "v/vt", "v//vn" or "v/vt/vn"; negative indices count from the end. */
	private static SimpleVector vertex(List<SimpleVector> vertices, String entry) {
		int index = Integer.parseInt(entry.split("/")[0]);
		return vertices.get(index < 0 ? vertices.size() + index : index - 1);
	}

	public static Object3D[] loadSerializedObjectArray(InputStream in) {
		throw new UnsupportedOperationException(
				"The jPCT stand-in reads OBJ models only (GameConfig.useSerializedModels = false)");
	}
}
