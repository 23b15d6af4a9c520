package tf56.tradedriver.util;

import com.bradeno.baselib.utils.FileUtil;

/**
 * Empties a folder (the temporary download folder before an update), and removes the folder too
 * when asked.
 */
public class DirectoryCleaner {

    public static void clean(String dirPath, boolean deleteSelf) {
        if (dirPath != null) {
            FileUtil.deleteDirectory(dirPath, deleteSelf);
        }
    }
}
