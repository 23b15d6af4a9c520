/*
 * Makes the tapped waybill the single selected row, or clears it when it is tapped again, then
 * copies that waybill's party, trade and route data into insurancePara. The selected and insured
 * flags are stored on the activity and decide whether the confirm button is enabled. The adapter
 * is notified so the rows redraw their selection state.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;

@NBSInstrumented
class WaybillItemClickListener implements AdapterView.OnItemClickListener {
    WaybillItemClickListener(GoodsInsuranceWaybillListActivity activity) {
        this.activity = activity;
    }
    final GoodsInsuranceWaybillListActivity activity;
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        NBSEventTraceEngine.onItemClickEnter(arg1, position, this);
        GoodsWaybillListInfo info = (GoodsWaybillListInfo) activity.waybillList
                .get(position);


        // One pass toggles the tapped row and clears all the others, so at most one row stays
        // selected.
        for (int i = 0; i < activity.waybillList.size(); i++) {
            if (position == i) {
                // 设置点击状态
                if (info.isselect()) {
                    info.setIsselect(false);
                } else {
                    info.setIsselect(true);
                }
            } else {
                // 将其他全部设置不选中
                activity.waybillList.get(i).setIsselect(false);
            }
        }
        // The adapter has to be notified because only the items' flags changed, not the list
        // itself.
        activity.adapter.notifyDataSetChanged();
        // These copies run whether the row ends up selected or deselected, so deselecting leaves
        // the last tapped waybill's data in insurancePara.
        activity.insurancePara.setRealName(info.getTopartyrealname());
        activity.insurancePara.setTradeNumber(info.getTradenumber());
        activity.insurancePara.setTradeId(info.getTradeid());
        activity.insurancePara.setFromProvince(info.getFromprovince());
        activity.insurancePara.setFromCity(info.getFromcity());
        activity.insurancePara.setFromRegion(info.getFromregion());
        activity.insurancePara.setToProvince(info.getToprovince());
        activity.insurancePara.setToCity(info.getTocity());
        activity.insurancePara.setToRegion(info.getToregion());
        activity.insurancePara.setTakeDate(info.getTakedate());
        // The fields loading and refreshing hold the selected and insured flags here, not any load
        // or refresh progress.
        activity.loading = info.isselect();
        activity.refreshing = info.isInsurance();
        // Confirm is enabled only for a selected waybill that is not yet insured. For an insured
        // waybill the button is disabled and a toast is shown.
        if (activity.loading) {
            if (!activity.refreshing) {
                activity.confirmButton.setEnabled(true);
                activity.confirmButton
                        .setBackgroundResource(R.color.btn_other_back_color);
            } else {
                activity.confirmButton.setEnabled(false);
                activity.confirmButton
                        .setBackgroundResource(R.color.btn_gray_back_color);
                activity.showToast("该运单已投保");
            }
        } else {
            activity.confirmButton.setEnabled(false);
            activity.confirmButton
                    .setBackgroundResource(R.color.btn_gray_back_color);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
