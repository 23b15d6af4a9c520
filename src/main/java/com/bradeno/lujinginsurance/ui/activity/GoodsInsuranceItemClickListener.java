/*
 * Opens an order from the goods-insurance list. After a double-click check, it resolves the tapped
 * item and requires a non-empty order status and freight insurance order id before acting on the
 * status. Statuses 1, 3, 4, 5 and 7 open GoodsInsuranceOrderDetailActivity for a result, and
 * statuses 2 and 6 show a wait message. Every path calls the trace engine's exit exactly once.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;

@NBSInstrumented
class GoodsInsuranceItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsInsuranceListActivity activity;

    GoodsInsuranceItemClickListener(GoodsInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A tap that AppUtil treats as a double click is dropped.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            // The click index counts list headers, so the header count is subtracted to get the
            // adapter position. For example, with one header, position = 3 reads item 2.
            int pos = position - activity.listView.getHeaderViewsCount();
            GoodsInsuranceInfo info = (GoodsInsuranceInfo) activity.listAdapter.getItem(pos);
            // A null item, an empty status or an empty order id each end the click with no
            // feedback.
            if (info == null) {
                NBSEventTraceEngine.onItemClickExit();
            } else {
                String orderStatus = info.getOrderstatus();
                if (TextUtils.isEmpty(orderStatus)) {
                    NBSEventTraceEngine.onItemClickExit();
                } else {
                    String orderId = info.getFreightinsuranceorderid();
                    if (TextUtils.isEmpty(orderId)) {
                        NBSEventTraceEngine.onItemClickExit();
                    } else {
                        // A status not listed here, such as "8", does nothing apart from closing
                        // the trace.
                        if ("1".equals(orderStatus) || "5".equals(orderStatus)
                                || "7".equals(orderStatus) || "3".equals(orderStatus)
                                || "4".equals(orderStatus)) {
                            Intent intent = new Intent();
                            intent.setClass(activity, GoodsInsuranceOrderDetailActivity.class);
                            // The detail screen receives the status, order id and insurance
                            // company code. Request code 256 identifies this launch when its
                            // result returns.
                            intent.putExtra("orderstatus", orderStatus);
                            intent.putExtra("freightinsuranceorderid", info.getFreightinsuranceorderid());
                            intent.putExtra("companycode", info.getInsurancecompanycode());
                            activity.startActivityForResult(intent, 256);
                        } else if ("2".equals(orderStatus)) {
                            // The two toasts say the order is still being insured or still being
                            // cancelled, and ask the user to refresh later.
                            activity.showToast("正在投保中，请稍后刷新查看");
                        } else if ("6".equals(orderStatus)) {
                            activity.showToast("正在注销处理中，请稍后刷新查看");
                        }
                        NBSEventTraceEngine.onItemClickExit();
                    }
                }
            }
        }
    }
}
