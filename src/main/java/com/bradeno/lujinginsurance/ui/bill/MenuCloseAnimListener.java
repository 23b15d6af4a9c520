/*
 * Runs when the menu's closing animation ends: it sets menuReady so menu taps work again, then
 * dismisses the dialog held by the toggle listener that started the animation.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MenuCloseAnimListener extends AnimatorListenerAdapter {
    final MenuToggleClickListener clickListener;

    MenuCloseAnimListener(MenuToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.clickListener.fragment.menuReady = true;
        this.clickListener.dialog.dismiss();
    }
}
