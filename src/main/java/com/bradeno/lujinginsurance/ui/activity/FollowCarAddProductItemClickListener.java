/*
 * Handles a tap on a product row. It marks and redraws the selected row, and loads that product's
 * sub-products with none chosen. hasProduct is cleared on both branches, so any earlier
 * sub-product choice is dropped. It then resets the price, updates the confirm button, and hides
 * the person list and its hint until a sub-product is picked.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.FollowCarProduct;

/**
 * 随车添加产品列表项点击事件监听
 */
@NBSInstrumented
class FollowCarAddProductItemClickListener implements AdapterView.OnItemClickListener {

    final FollowCarAddActivity activity;

    FollowCarAddProductItemClickListener(FollowCarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.productAdapter.setSelectedPosition(position);
        // notifyDataSetChanged redraws the rows so that the new selected position shows.
        activity.productAdapter.notifyDataSetChanged();
        FollowCarProduct followCarProduct = (FollowCarProduct) activity.productAdapter.getItem(position);
        if (followCarProduct != null) {
            // 非空判断
            activity.calculateByPerson = TextUtils.equals("true", followCarProduct.getCapitation());
            activity.hasSubProduct = true;
            activity.hasProduct = false;
            activity.subProductAdapter.setSelectedPosition(-1);
            activity.subProductAdapter.setData(followCarProduct.getProducts());
        } else {
            // With no product in the row there is no sub-product list to load, so both flags are
            // false.
            activity.hasSubProduct = false;
            activity.hasProduct = false;
        }
        activity.resetPrice();
        activity.updateConfirmButton();
        // These views are hidden whatever calculateByPerson is. The sub-product listener shows
        // them again once a sub-product is picked.
        activity.personList.setVisibility(View.GONE);
        activity.personHintText.setVisibility(View.GONE);
        NBSEventTraceEngine.onItemClickExit();
    }
}
