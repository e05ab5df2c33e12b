/*
 * Supplies the six car assist rates. Outside debug mode it returns the MotoModel defaults; in
 * debug mode it reads one rate per line from a file in storage. initialize applies the difficulty
 * preset.
 */
package com.garriro.moto.result;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.track.DifficultyConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class CarAssistLoader {

	private static Logger2 logger = Logger2
			.getLogger(DifficultyConfig.class);


	public static void initialize() {

		DifficultyConfig.applyPreset();
		boolean emulation = GameConfig.debugMode;
	}

	public static float[] loadCarAssist() {

		float carAssist[] = MotoModel.rateByLevel;
		if (!GameConfig.debugMode) {

			return carAssist;
		}

		InputStream in = null;
		BufferedReader reader = null;
		try {
			in = new FileInputStream(StoragePaths.carAssistFile());
			reader = new BufferedReader(new InputStreamReader(in));
			String tempString = null;

			tempString = reader.readLine();
			int line = 0;
			// A file with fewer than six lines leaves the remaining entries at 0.0, and lines past
			// the sixth are ignored.
			carAssist = new float[6];
			while (tempString != null && line <= 5) {

				// Each line goes through valueOrDefault, with the matching default as fallback,
				// before parsing.
				String str = StringUtils.valueOrDefault(tempString,
						String.valueOf(MotoModel.rateByLevel[line]));
				carAssist[line] = Float.parseFloat(str.trim());
				line += 1;
				tempString = reader.readLine();
			}
			logger.info(	"Load car assist from sd:" + Arrays.toString(carAssist));

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing file or an unparsable number, returns the whole
			// default table instead of a partial one.
			carAssist = MotoModel.rateByLevel;
		} finally {
			try {

				if (reader != null)
					reader.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return carAssist;
	}

	public static void reset() {

		boolean emulation = GameConfig.testMode;
	}

}
