/*
 * A click handler that lets the table view request auth info only when the captured record's
 * ID-card auth status is one of three accepted values (approved, under review, expiring soon). Any
 * other status shows a toast asking for the ID card to be uploaded first.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class AuthStatusActionListener implements View.OnClickListener {

	final PartyHeadTableView tableView;
	final PartyAuthInfoEntity authInfo;

	AuthStatusActionListener(PartyHeadTableView tableView, PartyAuthInfoEntity authInfo) {
		this.tableView = tableView;
		this.authInfo = authInfo;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Each comparison calls equals on the literal, so a null status matches none and falls
		// through to the toast instead of throwing.
		if ("已审核".equals(authInfo.getIdcardauthstatus()) || "审核中".equals(authInfo.getIdcardauthstatus())
				|| "快过期".equals(authInfo.getIdcardauthstatus())) {
			tableView.requestAuthInfo();
		} else {
			AppUtil.showToast(tableView.getContext(), "请先上传身份证");
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
