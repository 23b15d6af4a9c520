/*
 * Click handler that opens the merchant detail screen for the merchant bound to the owning view,
 * passing that merchant's code as the "merchantCode" extra.
 */
package com.bradeno.lbc.app.order.view;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.MerchantDetailActivity;

@NBSInstrumented
class  MerchantDetailClickListener implements View.OnClickListener{
	final  OrderMerchantView merchantView;

	MerchantDetailClickListener(OrderMerchantView merchantView) {
		this.merchantView = merchantView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Until setMerchant has stored a merchant, a tap does nothing beyond the tracing calls.
		if (merchantView.merchant != null) {
			Intent intent = new Intent(merchantView.getContext(), MerchantDetailActivity.class);
			intent.putExtra("merchantCode", merchantView.merchant.getMerchantcode());
			merchantView.getContext().startActivity(intent);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
