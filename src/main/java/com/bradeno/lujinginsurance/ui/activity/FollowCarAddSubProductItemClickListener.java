/*
 * Handles a tap on a sub-product row. It marks and redraws the selected row, records that a
 * product is chosen, and takes the row's premium as the unit price. It then resets the price,
 * updates the confirm button, and shows or hides the person list.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.FollowCarSubProduct;

/**
 * 随车险添加子产品列表选中事件监听
 */
@NBSInstrumented
class FollowCarAddSubProductItemClickListener implements AdapterView.OnItemClickListener {

    final FollowCarAddActivity activity;

    FollowCarAddSubProductItemClickListener(FollowCarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.subProductAdapter.setSelectedPosition(position);
        activity.subProductAdapter.notifyDataSetChanged();
        // hasProduct is set from the tap itself, before the row lookup below.
        activity.hasProduct = true;

        // 计算费用
        FollowCarSubProduct subProduct = (FollowCarSubProduct) activity.subProductAdapter.getItem(position);
        // 非空判断
        if (subProduct != null) {
            // A null row leaves unitPrice at its previous value.
            activity.unitPrice = subProduct.getPremium();
        }
        activity.resetPrice();
        // The button is updated after hasProduct becomes true, so its state takes the new choice
        // into account.
        activity.updateConfirmButton();
        // The person list follows the per-person flag that was set when the parent product was chosen.
        activity.setPersonListVisible(activity.calculateByPerson);
        NBSEventTraceEngine.onItemClickExit();
    }
}
