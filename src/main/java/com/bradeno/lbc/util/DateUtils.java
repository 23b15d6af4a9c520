/*
 * Formats and converts date text with SimpleDateFormat in Locale.CHINA. Each call builds its own
 * formatter instead of sharing one, because SimpleDateFormat is not safe to share across threads.
 * An invalid pattern string makes the constructor throw IllegalArgumentException, and that
 * exception is not caught here.
 */
package com.bradeno.lbc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String COMPACT_DATETIME_FORMAT = "yyyyMMddHHmmss";

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String formatMillis(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    public static String formatNow(String format) {
        return formatMillis(currentMillis(), format);
    }

    /**
     * 把接口返回的时间文字（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"）转为 format；无法解析时原样返回。
     */
    public static String convertFormat(String dateText, String format) {
        if (StringUtils.isEmpty(dateText)) {
            return dateText;
        }
        // Longer patterns go first. DateFormat.parse may stop before the end of the text, so a
        // date-only pattern would also accept text that has a time and would drop the time.
        String[] sources = {DATETIME_FORMAT, "yyyy-MM-dd HH:mm", DATE_FORMAT};
        for (String source : sources) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(source, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
                // rolling them into the next year, so the next pattern is tried.
                parser.setLenient(false);
                Date date = parser.parse(dateText.trim());
                return new SimpleDateFormat(format, Locale.CHINA).format(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        // Text that none of the three patterns can read is returned unchanged, so the caller shows
        // what the server sent.
        return dateText;
    }
}
