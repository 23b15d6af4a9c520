package com.soldavan.cardsdk;

import android.util.Base64;

/**
 * Stand-in for the card SDK's native library (network cipher with the server's RSA modulus), which
 * can't be had: requests are Base64 text instead of the vendor's cipher, so the stand-in server
 * reads them. The modulus is kept but not used.
 */
public class Jni {

    private static String servModulus = "";

    public static void setServModulus(String modulus) {
        servModulus = modulus == null ? "" : modulus;
    }

    public static String EncryptNetReq(String data, int length) {
        try {
            return Base64.encodeToString(data.substring(0, Math.min(length, data.length())).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String DecryptNetResp(String cipher, int length) {
        try {
            return new String(Base64.decode(cipher.substring(0, Math.min(length, cipher.length())), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
