/*
 * Forwards a tap on one goods-class entry to the class click callback held by its
 * NavigationHeadView. It passes the bound GoodsClassEntity and null as the second argument,
 * between click tracing enter and exit calls.
 */
package com.bradeno.lbc.app.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;

@NBSInstrumented
class GoodsClassClickListener implements View.OnClickListener {
	final GoodsClassEntity goodsClass;
	final NavigationHeadView headView;

	GoodsClassClickListener(NavigationHeadView headView, GoodsClassEntity goodsClass) {
		this.headView = headView;
		this.goodsClass = goodsClass;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The callback is optional; with none set, the tap is only traced.
		if (headView.classClickListener != null) {
			headView.classClickListener.onClassClick(goodsClass, null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
