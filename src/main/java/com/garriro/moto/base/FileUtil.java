/*
 * Reads whole files in three ways: an MD5 hash of a file's bytes, a file decoded as UTF-8 text,
 * and, built on that text, a table of floats taken from between two marker strings. File and
 * hashing failures are logged and give a null result. A value in parseFloatArrays that cannot be
 * parsed as a float still throws.
 */
package com.garriro.moto.base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileUtil {
	public static String md5OfFile(File file) {
		String md5OfStr = null;
		FileInputStream fstream = null;
		try {
			fstream = new FileInputStream(file);
			MappedByteBuffer buffer = null;
			FileChannel fc;

			fc = fstream.getChannel();
			// The whole file is mapped read-only at once, so the digest reads it without an
			// explicit loop.
			buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());

			MessageDigest alg = MessageDigest.getInstance("MD5");
			alg.update(buffer);

			// Signum 1 keeps the digest positive; BigInteger drops leading zeros, which the loop
			// below restores to give exactly 32 lowercase hex digits.
			BigInteger bigInt = new BigInteger(1, alg.digest());
			md5OfStr = bigInt.toString(16);

			while (md5OfStr.length() < 32) {
				md5OfStr = "0" + md5OfStr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fstream != null)
				try {
					fstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return md5OfStr;
	}

	public static String readFileToString(String filePath) {
		LOG.info("read file to String!path = "
				+ filePath);

		String result = null;
		FileInputStream is = null;
		
		ByteArrayOutputStream bayOut = null;
		
		try {
			File file = new File(filePath);
			// A missing file leaves result null and logs nothing.
			if (file.exists()) {

				is = new FileInputStream(file);
				bayOut = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				int ch = 0;
				while (true) {
					ch = is.read(buffer, 0, buffer.length);
					if (ch == -1) {
						break;
					}
					bayOut.write(buffer, 0, ch);
				}

				// Decoding only after the whole file is buffered keeps a multi-byte UTF-8
				// character intact when it straddles two 1024-byte reads.
				result = new String(bayOut.toByteArray(), "utf-8");
			}
		} catch (Exception e) {
			LOG.info("error: ReadFile2String path = "
					+ filePath);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (bayOut != null) {
					bayOut.close();
				}
			} catch (IOException e) {
				LOG.info("error: ReadFile2String close stream");
			}
		}

		return result;
	}

	public static float[][] parseFloatArrays(String path, String tagStart,
			String tagEnd) {

		String fileStr = readFileToString(path);
		if (fileStr == null) {
			LOG.warn("waring: getFloatArrays fileStr==null!");
			return null;
		}

		int startIndex = 0;
		int endIndex = 0;
		// Only the first tagStart counts, and tagEnd is searched from that point on.
		startIndex = fileStr.indexOf(tagStart);
		endIndex = fileStr.indexOf(tagEnd, startIndex);

		if (startIndex < 0) {
			return null;
		}

		fileStr = fileStr.substring(startIndex + tagStart.length(), endIndex)
				.trim();
		// A '#' starts a comment that runs to the end of its line, since '.' does not match line
		// breaks.
		fileStr = fileStr.replaceAll("#.*", "");
		// These steps turn "{1,2},\r\n{3,4}" into "1,2;3,4;", one row per ';'; split drops the
		// trailing empty piece, giving {{1,2},{3,4}}.
		fileStr = fileStr.replace("},", "}");
		fileStr = fileStr.replace("{", "");
		fileStr = fileStr.replace("}", ";");
		fileStr = fileStr.replace("\r\n", "");

		float[][] floatArrays = null;// float[line][array]
		if (fileStr.equals("")) {
			return null;
		}

		String[] lineString = fileStr.split(";");
		// The first row fixes the column count, and any row of another length makes the whole
		// result null.
		int arrayLen = lineString[0].split(",").length;
		floatArrays = new float[lineString.length][arrayLen];

		String[] arrayString = null;
		for (int i = 0; i < lineString.length; i++) {
			arrayString = lineString[i].split(",");
			if (arrayString.length != arrayLen) {
				LOG.warn("waring: getFloatArrays length !=  arrayLen; string = "
						+ lineString[i]);
				return null;
			} else {
				for (int j = 0; j < arrayLen; j++) {
					floatArrays[i][j] = Float.valueOf(arrayString[j]);
				}
			}
		}

		return floatArrays;
	}

	private static Logger2 LOG = Logger2.getLogger(FileUtil.class);
}
