/*
 * Click listener that opens InvoiceChooseHeadActivity for a result. It passes the held activity's
 * cardRecord as the "etcCardRecordEntity" extra. The chosen head comes back through the activity's
 * onActivityResult under REQUEST_CODE_INVOICE_HEAD, and the whole click is wrapped in the NBS
 * trace enter/exit pair.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceHeadClickListener implements View.OnClickListener {
	final EtcCreateTicketActivity activity;
	InvoiceHeadClickListener(EtcCreateTicketActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = new Intent(activity,
				InvoiceChooseHeadActivity.class);
		intent.putExtra("etcCardRecordEntity", activity.cardRecord);
		activity.startActivityForResult(intent, EtcCreateTicketActivity.REQUEST_CODE_INVOICE_HEAD);
		NBSEventTraceEngine.onClickEventExit();
	}
}
