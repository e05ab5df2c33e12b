/*
 * encode and decode are inverses. encode Java-serializes a LoginInfo and Base64-encodes the bytes
 * with Base64Codec, and decode reverses both steps.
 */
package com.garriro.moto.base;

import com.garriro.moto.model.LoginInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把服务器返回的版本信息存成字符串（序列化后 Base64），以便下次启动时取回
 */
public class UpdateInfoCodec {
	public static String encode(LoginInfo info) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(info);
		// Closing flushes the object stream's buffer into bytes; reading toByteArray before this
		// could give a truncated stream.
		out.close();
		return Base64Codec.encode(bytes.toByteArray());
	}

	public static LoginInfo decode(String text) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64Codec.decode(text)));
		try {
			// A string holding another serialized type fails here with ClassCastException, and
			// finally still closes the stream.
			return (LoginInfo) in.readObject();
		} finally {
			in.close();
		}
	}
}
