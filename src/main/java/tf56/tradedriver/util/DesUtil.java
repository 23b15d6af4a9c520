package tf56.tradedriver.util;

import tf56.wallet.compat.utils.DesUtils;

/**
 * DES with hex text, used for the session values the older screens keep in the preferences: the
 * wallet's DesUtils.
 */
public class DesUtil extends DesUtils {

    public static String encryptToHex(String source, String key) {
        return encryptToHexString(source, key);
    }
}
