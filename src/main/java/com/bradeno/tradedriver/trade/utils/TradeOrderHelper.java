package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;

/**
 * The driver's trade orders from the main screen: the waybill list, and once a session exists,
 * the final report of a trade call whose record is still pending.
 */
public class TradeOrderHelper {

    private TradeOrderHelper() {
    }

    public static void openTradeOrders(Activity activity) {
        activity.startActivity(new Intent(activity, WayBillListActivity.class));
    }

    /**
     * From a notification: the waybill list in a new task.
     */
    public static void openOrderBox(Context context) {
        context.startActivity(new Intent(context, WayBillListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void syncTradeOrders(Activity activity) {
        CallRecordManager.getInstance().uploadCallRecord(true);
    }
}
