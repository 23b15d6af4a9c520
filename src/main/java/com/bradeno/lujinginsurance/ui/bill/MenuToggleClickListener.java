/*
 * Starts the menu's closing animation when the dialog content is tapped, provided menuReady is
 * true. It holds the fragment, the closing animator and the dialog so that MenuCloseAnimListener
 * can reach all three when the animation ends.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuToggleClickListener implements View.OnClickListener {
    final InsuranceListFragment fragment;
    final AnimatorSet closeAnimator;
    final Dialog dialog;

    MenuToggleClickListener(InsuranceListFragment fragment, AnimatorSet closeAnimator, Dialog dialog) {
        this.fragment = fragment;
        this.closeAnimator = closeAnimator;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.fragment.menuReady) {
            this.closeAnimator.start();
            // Clearing the flag blocks repeat taps and the menu items until MenuCloseAnimListener
            // resets it at the end of the close.
            this.fragment.menuReady = false;
            this.closeAnimator.addListener(new MenuCloseAnimListener(this));
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
