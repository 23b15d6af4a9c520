package tf56.tradedriver.util;

/**
 * Debug log of the download tasks: the main version's LogUtil.
 */
public class LogUtil extends com.bradeno.baselib.utils.LogUtil {
}
