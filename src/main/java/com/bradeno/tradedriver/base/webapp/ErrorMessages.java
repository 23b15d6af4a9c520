/*
 * Maps a few numeric codes to user-facing text. Codes 1001 and 1013 share one message that asks
 * the user to tap again. Any code not listed yields null, so callers must check for it.
 */
package com.bradeno.tradedriver.base.webapp;

public class ErrorMessages {

    public static String errorMessage(int code) {
        String result = null;
        switch (code) {
            case 1001:
                result = "当前正值服务高峰期，请再点击一次！";
                break;
            case 1013:
                result = "当前正值服务高峰期，请再点击一次！";
                break;
            case 1012:
                result = "";
                break;
            case 1002:
                result = "";
                break;
            default:
                break;
        }
        return result;
    }
}
