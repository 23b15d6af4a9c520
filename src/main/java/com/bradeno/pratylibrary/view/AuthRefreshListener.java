/*
 * A click handler that, between the NBSEventTraceEngine enter and exit calls, asks the
 * PartyHeadTableView to show its re-upload dialog for the auth record captured at construction.
 * The record reference is final, so a different record needs a new listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class AuthRefreshListener implements View.OnClickListener {

	final PartyHeadTableView tableView;
	final PartyAuthInfoEntity authInfo;

	AuthRefreshListener(PartyHeadTableView tableView, PartyAuthInfoEntity authInfo) {
		this.tableView = tableView;
		this.authInfo = authInfo;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		tableView.showReuploadDialog(authInfo);
		NBSEventTraceEngine.onClickEventExit();
	}
}
