package tf56.tradedriver.util;

import android.content.Context;

import com.bradeno.baselib.utils.DeviceUtils;

/**
 * Network checks of the older screens: the main version's DeviceUtils checks.
 */
public class NetworkUtil extends DeviceUtils {

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }
}
