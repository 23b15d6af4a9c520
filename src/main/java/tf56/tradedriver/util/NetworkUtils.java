package tf56.tradedriver.util;

import com.bradeno.baselib.utils.DeviceUtils;

/**
 * Network check of the update dialogs: the main version's DeviceUtils.isNetworkAvailable.
 */
public class NetworkUtils extends DeviceUtils {
}
