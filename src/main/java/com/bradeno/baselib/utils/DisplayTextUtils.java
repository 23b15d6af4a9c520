/*
 * String helpers for city names, a start-to-end region label, and masking part of a value with
 * '*'.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;

public class DisplayTextUtils {

    /**
     * Returns the given value unchanged.
     *
     * @deprecated Use the value directly instead.
     */
    @Deprecated
    public static String passThrough(String value) {
        return value;
    }

    /**
     * Only the exact names "北京", "上海", "天津" and "重庆" change, to their "-…市" form. Anything else,
     * including null or empty, comes back unchanged.
     */
    public static String normalizeCityName(String cityName) {
        String applicationName = cityName;
        if (!TextUtils.isEmpty(applicationName)) {
            if (applicationName.equals("北京")) {
                applicationName = "北京-北京市";
            } else if (applicationName.equals("上海")) {
                applicationName = "上海-上海市";
            } else if (applicationName.equals("天津")) {
                applicationName = "天津-天津市";
            } else if (applicationName.equals("重庆")) {
                applicationName = "重庆-重庆市";
            }
        }
        return applicationName;
    }

    /**
     * Each side is id+jz when both are non-empty, else city+id, and is left out when its city is
     * empty. The dash is always added, so two empty cities give "-", and scity "A", scityid "B",
     * sjz "" gives start "AB".
     */
    public static String formatRegionPair(String scity, String scityid, String sjz, String ecity, String ecityid,
                                          String ejz) {
        String start = null;
        String end = null;
        if (!TextUtils.isEmpty(scity)) {
            if (!TextUtils.isEmpty(scityid) && !TextUtils.isEmpty(sjz)) {
                start = scityid + sjz;
            } else {
                start = scity + scityid;
            }
        }
        if (!TextUtils.isEmpty(ecity)) {
            if (!TextUtils.isEmpty(ecityid) && !TextUtils.isEmpty(ejz)) {
                end = ecityid + ejz;
            } else {
                end = ecity + ecityid;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (start != null) {
            sb.append(start);
        }
        sb.append("-");
        if (end != null) {
            sb.append(end);
        }
        return sb.toString();
    }

    /**
     * Masks length characters counting back from the end after skipping startPosition, so
     * "abcdefghijk" with 4 and 4 becomes "abc****hijk". length + startPosition must not exceed the
     * value's length, or the index goes negative and throws.
     */
    public static String maskString(String value, int length, int startPosition) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        char[] chars = value.toCharArray();
        int len = chars.length;
        for (int i = 0; i < length; ++i) {
            chars[len - 1 - startPosition - i] = '*';
        }
        return String.valueOf(chars);
    }

}
