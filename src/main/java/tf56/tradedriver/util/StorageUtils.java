package tf56.tradedriver.util;

import com.bradeno.baselib.utils.DeviceUtils;

/**
 * Whether external storage is mounted, for the download service's target folder.
 */
public class StorageUtils {

    public static boolean hasExternalStorage() {
        return DeviceUtils.isExternalStorageMounted();
    }
}
