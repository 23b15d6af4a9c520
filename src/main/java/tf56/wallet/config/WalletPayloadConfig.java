package tf56.wallet.config;

/**
 * Licence keys of the secure password keyboard, per app id and environment. The keyboard's
 * licences are not part of this build, so every key is empty and the keyboard refuses it.
 */
public class WalletPayloadConfig {
    public static final String payload1001004True = "";
    public static final String payload1001004False = "";
    public static final String payload1001002True = "";
    public static final String payload1001002False = "";
    public static final String payload1001001True = "";
    public static final String payload1001001False = "";
    public static final String payload1002001True = "";
    public static final String payload1002001False = "";
    public static final String payload1040001 = "";
    public static final String payload2001001True = "";

    /** The key for an app id; develop picks the test key. */
    public static String selectPayload(boolean develop, String appId) {
        if ("1001004".equals(appId)) {
            return develop ? payload1001004True : payload1001004False;
        } else if ("1001002".equals(appId)) {
            return develop ? payload1001002True : payload1001002False;
        } else if ("1001001".equals(appId)) {
            return develop ? payload1001001True : payload1001001False;
        } else if ("1002001".equals(appId)) {
            return develop ? payload1002001True : payload1002001False;
        } else if ("1040001".equals(appId)) {
            return payload1040001;
        }
        return payload2001001True;
    }
}
