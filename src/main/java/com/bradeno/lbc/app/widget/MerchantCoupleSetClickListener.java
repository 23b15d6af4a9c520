/*
 * Click handler shared by every row in a MerchantCoupleSetWidget: it reads the CouponInfo that
 * setItems stored as the row's tag and forwards it to the owner's selection listener, between the
 * tracing engine's enter and exit calls.
 */
package com.bradeno.lbc.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 优惠券条目点击，将条目绑定的优惠券交给选择监听
 */
@NBSInstrumented
class MerchantCoupleSetClickListener implements View.OnClickListener {
	final MerchantCoupleSetWidget owner;

	MerchantCoupleSetClickListener(MerchantCoupleSetWidget merchantCoupleSetWidget) {
		this.owner = merchantCoupleSetWidget;
	}

	@Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		MerchantCoupleItemWidget.CouponInfo item = (MerchantCoupleItemWidget.CouponInfo) v.getTag();
		if (item != null && this.owner.selectionListener != null) {
			this.owner.selectionListener.onCouponSelected(item);
		}
       NBSEventTraceEngine.onClickEventExit();
	}
}
