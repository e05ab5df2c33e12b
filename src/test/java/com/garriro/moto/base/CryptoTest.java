/*
 * Checks the crypto helpers: a value encrypted with a fixed key differs from its plain text and
 * decrypts back to it, and md5 gives upper-case hex.
 */
package com.garriro.moto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoTest {
	private static final String KEY = "U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI";

	@Test
	public void savedBalanceSurvivesEncryptionRoundTrip() {
		String stored = Crypto.desEncrypt(KEY, "123456");
		assertNotEquals("123456", stored);
		assertEquals("123456", Crypto.desDecrypt(KEY, stored));
	}

	@Test
	public void md5IsUpperCaseHex() {
		// The expected value is the standard MD5 digest of "abc"; only the upper case comes from
		// this helper.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Crypto.md5("abc"));
	}
}
