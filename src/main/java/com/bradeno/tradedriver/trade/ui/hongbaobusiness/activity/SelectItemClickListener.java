/*
 * Handles a tap on a purchase row in the select screen. It marks the row as selected in the
 * activity's shared adapter, hands the purchase to the shared presenter, then asks the presenter
 * to check the user's level. Rapid repeat taps are dropped before any state changes.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;

@NBSInstrumented
class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final TradeSignedSelectActivity activity;
    SelectItemClickListener(TradeSignedSelectActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	NBSEventTraceEngine.onItemClickEnter(view, position, this);
    			 if (AppUtil.isDoubleClick()) {
    				 NBSEventTraceEngine.onItemClickExit();
    				 return;
    			 }
    	            // The cast assumes every adapter item is a HongBaoPurchase, and position
    	            // indexes the adapter directly.
    	            HongBaoPurchase purchase = (HongBaoPurchase) activity.adapter.getItem(position);
    	            activity.adapter.setSelectedPosition(position);
    	            // Redraws the rows so the highlight moves to the newly selected position.
    	            activity.adapter.notifyDataSetChanged();
    	            activity.presenter.setPurchase(purchase);

    	            // Called after setPurchase, so the presenter already holds the tapped purchase
    	            // when the check starts.
    	            activity.presenter.checkUserLevel();
    	NBSEventTraceEngine.onItemClickExit();
    }

}
