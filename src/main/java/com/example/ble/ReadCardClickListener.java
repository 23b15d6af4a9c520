/*
 * Reads the card through the activity's connection and shows the outcome in the result text: the
 * balance on success, or the status code in hex otherwise.
 */
package com.example.ble;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import etc.obu.data.CardInformation;
import etc.obu.data.ServiceStatus;

@NBSInstrumented
class ReadCardClickListener implements View.OnClickListener {

	final MainActivity activity;

	ReadCardClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String text = "";
		// The balance is read from this object after readCard returns, and only when the status
		// code is 0.
		CardInformation card = new CardInformation();
		ServiceStatus status = activity.connection.readCard(card);
		// Example: a balance of 1234 is shown as 12.34 after dividing by 100.0, while a failing
		// code 255 is shown as 0xff.
		if (status.getCode() == 0) {
			// balance is stored in cents
			text = String
					.format("读卡成功，卡片余额为：" + String.valueOf(card.getBalance() / 100.0));
		} else
			text = String.format("读卡返回状态码为：0x%x", status.getCode());
		activity.resultText.setText(text);
		NBSEventTraceEngine.onClickEventExit();
	}
}
