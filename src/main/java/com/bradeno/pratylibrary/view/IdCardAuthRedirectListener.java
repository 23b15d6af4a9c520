/*
 * A click handler that, between the trace-engine calls, opens the image selector through
 * PartyHelper when the captured record's ID-card status is one of the three accepted values.
 * Otherwise it shows the upload-first toast. Its behavior matches IdCardAuthLauncherListener line
 * for line.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class IdCardAuthRedirectListener implements View.OnClickListener {

	final PartyHeadTableView tableView;
	final PartyAuthInfoEntity authInfo;

	IdCardAuthRedirectListener(PartyHeadTableView tableView, PartyAuthInfoEntity authInfo) {
		this.tableView = tableView;
		this.authInfo = authInfo;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Comparing from the literal side keeps a null status out of the accepted branch without a
		// NullPointerException.
		if ("已审核".equals(authInfo.getIdcardauthstatus()) || "审核中".equals(authInfo.getIdcardauthstatus())
				|| "快过期".equals(authInfo.getIdcardauthstatus())) {
			// This needs the table view's context to be an Activity, or the cast throws. The same
			// fixed value, 17665, is handed to the selector.
			PartyHelper.startImageSelectorForResult((Activity) tableView.getContext(), 17665);
		} else {
			AppUtil.showToast(tableView.getContext(), "请先上传身份证");
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
