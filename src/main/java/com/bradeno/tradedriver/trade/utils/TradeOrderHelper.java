package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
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

    public static void syncTradeOrders(Activity activity) {
        CallRecordManager.getInstance().uploadCallRecord(true);
    }
}
