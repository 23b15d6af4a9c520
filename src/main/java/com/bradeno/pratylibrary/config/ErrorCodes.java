/*
 * Declares error codes as constants, some as int numbers and some as W-prefixed strings.
 */
package com.bradeno.pratylibrary.config;

/**
 * 错误码
 */
public class ErrorCodes {
    /**
     * These int codes compare with ==, while the string codes below need equals. A string such as
     * "1001" never equals the int 1001.
     */
    public static final int errorCode1001 = 1001;
    public static final int errorCode1003 = 1003;
    public static final int errorCode1005 = 1005;
    public static final int errorCode1007 = 1007;

    /**
     * Each string constant's value matches the suffix of its name, so the name shows the exact
     * text to compare against.
     */
    public static final String errorCodeW51001 = "W51001";
    public static final String errorCodeW51002 = "W51002";
    public static final String errorCodeW51003 = "W51003";
    public static final String errorCodeW51004 = "W51004";
    public static final String errorCodeW51005 = "W51005";
    public static final String errorCodeW51006 = "W51006";
    public static final String errorCodeW50015 = "W50015";
    public static final String errorCodeW50016 = "W50016";
    public static final String errorCodeW50041 = "W50041";
    public static final String errorCodeW50042 = "W50042";
    public static final String errorCodeW50043 = "W50043";
    public static final String errorCodeW54012 = "W54012";
}
