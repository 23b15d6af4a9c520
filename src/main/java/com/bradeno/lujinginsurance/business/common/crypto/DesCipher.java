/*
 * Decrypts Base64 text that was encrypted with DES in CBC mode with PKCS5 padding, using the fixed
 * eight-byte IV and either the static key or a key the caller supplies. Both methods Base64-decode
 * the input, build the IV and key specs, run the cipher, and read the bytes back as a String in
 * the platform charset. A failure inside the cipher step yields null.
 */
package com.bradeno.lujinginsurance.business.common.crypto;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Has only static members; decrypt reads key at each call, so assigning key changes the result of
 * later calls.
 */
public class DesCipher {

	/**
	 * 向量
	 */
	private final static byte[] iv = {7,0,1,2,1,4,5,5};

	/**
	 * 密钥
	 */
	public static String key = "CHANGEME";

	// 解密方法，由外界传递密钥；解密失败返回 null
	public static String decryptWithKey(String encrypted, String keyStr) {
		// Stays null on empty input or on a cipher failure, so null is the single failure result.
		String str = null;
		if (!TextUtils.isEmpty(encrypted)) {
			// Base64.decode and keyStr.getBytes run outside the try, so malformed Base64 or a null
			// keyStr throws to the caller instead of returning null.
			byte[] encryptedBytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec keySpec = new SecretKeySpec(keyStr.getBytes(), "DES");
			try {
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
				// doFinal also strips the PKCS5 padding; a wrong key usually fails here and the
				// catch below turns that into null.
				byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
				String result = new String(decryptedBytes);
				str = result;
			} catch (Exception e) {
			}
		}
		return str;
	}

	/**
	 * Same steps as decryptWithKey but with no empty check, so a null input throws before the try.
	 */
	public static String decrypt(String encrypted){

		byte[] encryptedBytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);

		IvParameterSpec iv1 = new IvParameterSpec(iv);
		SecretKeySpec key1 = new SecretKeySpec(key.getBytes(), "DES");

		String str = null;

		try{

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key1, iv1);
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			String result = new String(decryptedBytes);

			str = result;
		}
		catch(Exception e){
		}

		return str;
	}
}
