/*
 * Reload handler that first shows a cancellable progress dialog through the activity's helper with
 * the loading message. It then asks the presenter to load auth status. The avatar callbacks in
 * this package dismiss the same helper.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.R;

@NBSInstrumented
class UserInfoDialogClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.helper.showCancellable(activity, activity.getString(R.string.loading_message), null);
        activity.presenter.loadAuthStatus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
