/*
 * Hides the ETC home badge when tapped and records in app preferences that it was cleared.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

/**
 * @Description:< 点击后隐藏角标并记录已清除 >
 */
@NBSInstrumented
class EtcBadgeClearListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcBadgeClearListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is stored under a fixed key, so the cleared state outlives this view; the
        // visibility change alone lasts only as long as the activity.
        AppPrefs.putBoolean("etc_home_page_badge_cleared", true);
        activity.badgeView.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
