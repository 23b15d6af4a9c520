package tf56.tradedriver.util;

/**
 * A folder path that ends with the separator, so a file name can follow it: the main version's
 * FileUtils.getDirPath.
 */
public class FileUtils2 {

    public static String withTrailingSeparator(String dir) {
        return FileUtils.getDirPath(dir);
    }
}
