package tf56.tradedriver.util;

import com.bradeno.baselib.utils.CryptoUtils;

/**
 * Decrypts the contact numbers the server sends encrypted: the main version's CryptoUtils with its
 * default key.
 */
public class DesUtil2 extends CryptoUtils {

    public static final String key = KEY;

    public static String decrypt(String encrypted) {
        return decrypt(encrypted, KEY);
    }
}
