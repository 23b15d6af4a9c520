/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, deriving a 16-byte key
 * from the MD5 digest of a key string. encrypt produces Base64 without line breaks and decrypt
 * expects that same form, so text from one is only readable by the other with the same key string.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密：AES/ECB/PKCS5Padding，密钥为密钥串的 MD5（16 字节），密文为 Base64（无换行）。
 * 本地保存的会话信息、二维码中的编号与服务端下发的手机号都用它加解密。
 */
public class CryptoUtils {

	/** 应用默认密钥串。 */
	public static final String DEFAULT_KEY = "tradeDriver";
	/**
	 * Alias of DEFAULT_KEY.
	 */
	public static final String KEY = DEFAULT_KEY;

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static SecretKeySpec keySpec(String key) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// A null key falls back to DEFAULT_KEY, and MD5's 16-byte output gives a 128-bit AES key.
		byte[] k = md.digest((key == null ? DEFAULT_KEY : key).getBytes("UTF-8"));
		return new SecretKeySpec(k, "AES");
	}

	public static String encrypt(String plain) {
		return encrypt(plain, DEFAULT_KEY);
	}

	/** 加密；明文为 null 时返回 null，出错时返回空串。 */
	public static String encrypt(String plain, String key) {
		if (plain == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil.e("CryptoUtils", "encrypt failed: " + e.getMessage());
			// Failures return an empty string. A real result is never empty, because padding
			// always yields at least one 16-byte block.
			return "";
		}
	}

	/** 解密；密文为空时原样返回，不是本算法的密文时返回 null。 */
	public static String decrypt(String encrypted, String key) {
		if (TextUtils.isEmpty(encrypted)) {
			// Null and empty input come back unchanged. Bad Base64, a different key or broken
			// padding end in the catch and return null.
			return encrypted;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			LogUtil.e("CryptoUtils", "decrypt failed: " + e.getMessage());
			return null;
		}
	}
}
