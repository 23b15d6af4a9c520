package tf56.tradedriver.util;

import java.io.File;

/**
 * A folder path that ends with the separator, so a file name can follow it.
 */
public class FileUtils2 {

    public static String withTrailingSeparator(String dir) {
        if (dir == null) {
            return "";
        }
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
