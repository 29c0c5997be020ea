/*
 * Produces a random 32-byte salt and a salted SHA-256 pin hash, both as single-line Base64
 * strings; hashPin gives the same output for the same pin and salt, so the salt must be kept to
 * reproduce a hash.
 */
package com.fenvetor.android.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class WFMAuthenticationUtil {

	public static String generateSalt() {
		Random random = new SecureRandom();
		byte[] salt = new byte[32];
		random.nextBytes(salt);
		return Base64.encodeToString(salt, Base64.NO_WRAP);
	}

	public static String hashPin(String pin, String salt) throws IllegalArgumentException, NoSuchAlgorithmException {
		if (pin == null || salt == null) {
			throw new IllegalArgumentException("Must provide a pin and a salt");
		}
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// The salt is put before the pin and encoded as UTF-8; changing either the order or the
		// charset changes the hash for the same inputs.
		byte[] bytes = (salt + pin).getBytes(Charset.forName("UTF-8"));
		digest.update(bytes);
		return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
	}

}
