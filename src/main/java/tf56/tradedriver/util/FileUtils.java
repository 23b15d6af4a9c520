package tf56.tradedriver.util;

/**
 * Folder paths of the download and picture queues: the main version's FileUtils.
 */
public class FileUtils extends com.bradeno.baselib.utils.FileUtils {
}
