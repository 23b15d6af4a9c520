package tf56.tradedriver.util;

import com.bradeno.baselib.utils.TimeFormatter;

/**
 * Date text in a pattern (the lists' "last refreshed" time): the main version's TimeFormatter.
 */
public class DateUtils extends TimeFormatter {
}
