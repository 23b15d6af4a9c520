package tf56.tradedriver.util;

import com.bradeno.baselib.utils.LogUtil;

/**
 * The older screens' log: the main version's LogUtil (debug output only while debugging), with
 * an error line and the device's MAC address line.
 */
public class AppLog extends LogUtil {

    public static void error(String msg) {
        e(msg);
    }

    public static void logMacAddress(String mac) {
        debug("mac", "mac address: " + mac);
    }
}
