package com.bradeno.lbc.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null, "" and whitespace-only text count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 金额整数部分的长度，如 "12.50元" 为 2；没有小数点时为整个字符串的长度，null 为 0。
     */
    public static int getIntegerLength(String amount) {
        if (amount == null) {
            return 0;
        }
        int dot = amount.indexOf('.');
        return dot < 0 ? amount.length() : dot;
    }
}
