package tf56.tradedriver.util;

import com.bradeno.networklib.util.Md5Utils;

/**
 * MD5 of a text as lower-case hex: the main version's Md5Utils.
 */
public class Md5Util extends Md5Utils {
}
