package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;

@NBSInstrumented
class CarInsuranceListItemClickListener implements AdapterView.OnItemClickListener {

    final CarInsuranceListActivity activity;

    CarInsuranceListItemClickListener(CarInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each exit path, including every early return, calls onItemClickExit, so the NBS trace
        // enter and exit calls stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The list position counts header views as well: with one header, position 3 maps to
        // adapter item 2.
        int realPosition = position - activity.listView.getHeaderViewsCount();
        CarInsuranceListInfo listInfo = (CarInsuranceListInfo) activity.listAdapter.getItem(realPosition);
        if (listInfo == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        String orderstatus = listInfo.getOrderstatus();
        // The literal text "null" counts as a missing value, both here and for the order id below.
        if (TextUtils.isEmpty(orderstatus) || "null".equals(orderstatus)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (TextUtils.isEmpty(listInfo.getCarinsuranceorderid()) ||
                "null".equals(listInfo.getCarinsuranceorderid())) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The target class comes from the status checks below. Six statuses open
        // CarInsuranceOrderInfoActivity, three open CarInsuranceInquireActivity, two open
        // CarInsuranceQuotedPricesActivity, and "50" opens CarInsuranceOrderConfirmActivity. Any
        // other status opens nothing.
        Intent intent = new Intent();
        // Pick the target page by order status
        if ("70".equals(orderstatus) || "90".equals(orderstatus) || "110".equals(orderstatus) || "100".equals(orderstatus)
                ||"80".equals(orderstatus) || "120".equals(orderstatus)) {
            intent.setClass(activity, CarInsuranceOrderInfoActivity.class);
        } else if ("60".equals(orderstatus) || "40".equals(orderstatus) || "20".equals(orderstatus)) {
            intent.setClass(activity, CarInsuranceInquireActivity.class);
        } else if ("30".equals(orderstatus) || "10".equals(orderstatus)) {
            intent.setClass(activity, CarInsuranceQuotedPricesActivity.class);
        } else if ("50".equals(orderstatus)) {
            intent.setClass(activity, CarInsuranceOrderConfirmActivity.class);
        } else {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        intent.putExtra("orderstatus", orderstatus);
        intent.putExtra("carinsuranceorderid", listInfo.getCarinsuranceorderid());
        activity.startActivityForResult(intent, 256);
        NBSEventTraceEngine.onItemClickExit();
    }
}
