package com.garvimex.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Log and toast output of the ETC SDK, and the texts of an order's state.
 */
public class Logger {

    private static final String TAG = "garvimex";

    /** order states as the order service reports them */
    public static final String STATE_UNPAID = "unpaid";
    public static final String STATE_PAID = "paid";
    public static final String STATE_LOADED = "loaded";
    public static final String STATE_CANCELED = "canceled";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Context context, String msg) {
        Log.i(context == null ? TAG : context.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** the state's name in colour, followed by the extra text (load state or courier number) */
    public static String formatStateHtml(String state, String extra) {
        String color = STATE_CANCELED.equals(state) ? "#999999" : "#ff6600";
        String html = "<font color='" + color + "'>" + stateName(state) + "</font>";
        return TextUtils.isEmpty(extra) ? html : html + " " + TextUtils.htmlEncode(extra);
    }

    /** what the state means for the user */
    public static String getStateText(String state) {
        if (STATE_UNPAID.equals(state)) {
            return "订单待支付，请尽快完成支付";
        } else if (STATE_PAID.equals(state)) {
            return "订单已支付，请将ETC卡圈存到账";
        } else if (STATE_LOADED.equals(state)) {
            return "充值金额已圈存到ETC卡";
        } else if (STATE_CANCELED.equals(state)) {
            return "订单已取消";
        }
        return "";
    }

    private static String stateName(String state) {
        if (STATE_UNPAID.equals(state)) {
            return "待支付";
        } else if (STATE_PAID.equals(state)) {
            return "已支付";
        } else if (STATE_LOADED.equals(state)) {
            return "已圈存";
        } else if (STATE_CANCELED.equals(state)) {
            return "已取消";
        }
        return TextUtils.htmlEncode(String.valueOf(state));
    }
}
