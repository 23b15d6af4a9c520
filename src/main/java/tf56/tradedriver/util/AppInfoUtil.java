package tf56.tradedriver.util;

import android.content.Context;

import com.bradeno.baselib.utils.AppUtil;

/**
 * The installed version's name, sent with the older screens' requests.
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return AppUtil.getAppVersion(context);
    }
}
