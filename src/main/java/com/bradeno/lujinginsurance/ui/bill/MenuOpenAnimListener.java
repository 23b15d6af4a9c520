/*
 * Sets menuReady back to true when the menu's opening animation ends, so the menu listeners accept
 * taps again.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MenuOpenAnimListener extends AnimatorListenerAdapter {
    final InsuranceListFragment fragment;

    MenuOpenAnimListener(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.fragment.menuReady = true;
    }
}
