/*
 * Encrypts security-file text to Base64 with AES and turns it back. encrypt and decrypt agree only
 * when both ciphers were built from the same key string.
 */
package com.zalrotro.korea.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES text cipher for the security file. The key is the first 16 bytes of the key string's
 * SHA-256; encrypt returns Base64 of a random IV followed by the AES/CBC cipher text.
 */
public class SecureCipher {
	private final SecretKeySpec key;

	public SecureCipher(String keyString) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyString.getBytes("UTF-8"));
		// Uses 16 of the 32 digest bytes, which gives a 128-bit AES key.
		key = new SecretKeySpec(digest, 0, 16, "AES");
	}

	public String encrypt(String text) throws Exception {
		byte[] iv = new byte[16];
		// A fresh IV on every call makes the same text encrypt differently each time, so stored
		// values cannot be compared as cipher text.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
		// Layout is bytes 0 to 15 for the IV and the rest for the cipher text, the split that
		// decrypt reads back.
		byte[] out = new byte[iv.length + body.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public String decrypt(String text) throws Exception {
		byte[] in = Base64.decode(text, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Input that decodes to fewer than 16 bytes makes this line throw; a different key usually
		// fails the padding check in doFinal, and that exception also goes to the caller.
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
	}
}
