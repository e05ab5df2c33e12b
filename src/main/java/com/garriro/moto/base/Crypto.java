/*
 * Hashes strings with MD5 and encrypts or decrypts strings with DES in CBC mode, passing the
 * ciphertext around as uppercase hex. desEncrypt and desDecrypt derive the key from cTag and share
 * the same fixed IV, so one can read back the other's output only with the same cTag. Both return
 * null instead of throwing on any failure.
 */
package com.garriro.moto.base;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

@SuppressLint("DefaultLocale")
public class Crypto {
	@SuppressLint("DefaultLocale")
	public static String md5(String pswd) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			// pswd must be non-null; its UTF-8 bytes are hashed.
			messageDigest.update(pswd.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException el) {
			el.printStackTrace();
		}
		// The 16-byte digest becomes 32 uppercase hex digits, each byte zero-padded, so 0x0A is
		// written "0A".
		byte[] resultByteArray = messageDigest.digest();
		StringBuffer resultStrBuf = new StringBuffer();

		for (int i = 0; i < resultByteArray.length; i++) {
			if (Integer.toHexString(0xFF & resultByteArray[i]).length() == 1)
				resultStrBuf.append("0")
						.append(Integer.toHexString(0xFF & resultByteArray[i]));
			else
				resultStrBuf.append(Integer.toHexString(0xFF
						& resultByteArray[i]));
		}
		String result = resultStrBuf.toString().toUpperCase();
		return result;
	}
	
	public static String desEncrypt(String cTag, String data) { 
		String encrypt = null;
		if (data != null){
			try {
				// DESKeySpec uses the first 8 bytes of cTag and throws for fewer; the catch below
				// turns that into a null result.
				DESKeySpec dks = new DESKeySpec(cTag.getBytes()); //设置密钥参数
				SecretKey skey = SecretKeyFactory.getInstance("DES").generateSecret(dks);//创建一个密匙工厂，然后用它把DESKeySpec转换成 一个SecretKey对象
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding"); //Cipher对象实际完成加密操作
				IvParameterSpec param = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, skey, param);
				// PKCS5 padding rounds up to the next multiple of 8 bytes, so 5 input bytes give 8
				// cipher bytes (16 hex digits) and 8 input bytes give 16.
				byte[] cipherText = cipher.doFinal(data.getBytes());   // 用密匙加密
				encrypt = toHex(cipherText); 
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return encrypt;
	}
	
	/**
	 * Null or empty input yields an empty string.
	 */
	private static String toHex(byte [] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; b != null && i < b.length; i++) {  
			int v = (b[i] & 0xFF);  		
			String strHex = Integer.toHexString(v);  
			if (strHex.length() == 1) {
				sb.append('0');
			}
			sb.append(strHex);
		}

		return sb.toString().toUpperCase();  
	}  
	
	public static String desDecrypt(String cTag, String data) { 
		String plainText = null;
		if (data != null) {
			try {
				DESKeySpec dks = new DESKeySpec(cTag.getBytes()); //设置密钥参数 
				SecretKey skey = SecretKeyFactory.getInstance("DES").generateSecret(dks);// 创建一个密匙工厂，然后用它把DESKeySpec转换成 一个SecretKey对象
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding"); //Cipher对象实际完成解密操作
				IvParameterSpec param = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.DECRYPT_MODE, skey, param);
				// Both getBytes here and new String below use the platform default charset, so the
				// encrypting and decrypting sides must share it.
				byte [] text = cipher.doFinal(hexToBytes(data.getBytes()));
				String testStr=new String(text);
				return testStr;
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return plainText;
	}
	
	/**
	 * Parses each pair of hex digits, upper or lower case, into one byte: "0A1F" becomes 10 and
	 * 31, and "FF" wraps to -1 in the cast. Odd length throws IllegalArgumentException and a
	 * non-hex pair NumberFormatException; desDecrypt turns both into null.
	 */
	private static byte[] hexToBytes(byte[] b) {
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException();
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
}
