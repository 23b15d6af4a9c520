/*
 * Back-button handler for the detail fragment that finishes the hosting activity and then sets the
 * exit transition.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.resources.AppResources;

/**
 * 朋友圈详情fragment返回按钮点击事件
 */
@NBSInstrumented
class DetailBackClickListener implements View.OnClickListener {
    final SquareDetailFragment fragment;

    DetailBackClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getActivity() is null once the fragment is detached, so a click arriving after that
        // would throw here.
        fragment.getActivity().finish();
        // Called right after finish so the closing uses no enter animation (0) and the app's exit
        // animation.
        fragment.getActivity().overridePendingTransition(0, AppResources.AnimRes.exitAnim);
        NBSEventTraceEngine.onClickEventExit();
    }
}
