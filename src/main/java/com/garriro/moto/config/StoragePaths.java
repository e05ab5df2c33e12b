/*
 * Builds race3D paths under external storage, whose root is available only while the storage state
 * is mounted.
 */
package com.garriro.moto.config;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

	public static String externalRoot() {
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return android.os.Environment.getExternalStorageDirectory()
					.toString();
		}
		// Any other state, such as unmounted or read-only, gives null.
		return null;
	}

	public static String drawableDir() {
		return externalRoot() + "/race3D/drawable/";
	}

	public static String rawDir() {
		return externalRoot() + "/race3D/raw/";
	}

	public static String otherCfgDir() {
		return externalRoot() + "/race3D/otherCfg/";
	}

	public static File carAssistFile() {
		File file = new File(externalRoot() + "/race3D/carAssist.txt");
		// Creates only the parent folders; the text file itself is not created here.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		return file;
	}
}
