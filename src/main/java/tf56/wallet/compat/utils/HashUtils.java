package tf56.wallet.compat.utils;

import java.security.MessageDigest;

/**
 * SHA-1 digest of a text as 40 lower-case hex digits (the text's own hashCode if SHA-1 is
 * missing).
 */
public class HashUtils {

    public static String hashString(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
