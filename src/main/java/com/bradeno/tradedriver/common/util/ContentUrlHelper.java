package com.bradeno.tradedriver.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the link in a notification's text, e.g. "活动开始了 http://a.example/x.html 快来" gives
 * "http://a.example/x.html". Text without a link is returned as it is.
 */
public class ContentUrlHelper {

    private static final Pattern URL_PATTERN = Pattern.compile("(https?|file)://[^\\s\"'<>\\u4e00-\\u9fa5]+");

    public static String getContentUrl(String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = URL_PATTERN.matcher(content);
        return matcher.find() ? matcher.group() : content;
    }

    public static String parseUrl(String content) {
        return getContentUrl(content);
    }
}
