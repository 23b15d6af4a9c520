/*
 * Posted task that highlights the tab at tabView.currentIndex through updateSelection, then fades
 * that tab's second child in over 200 ms.
 */
package com.bradeno.view;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Highlights the tab at the tab view's current index and fades its indicator in.
 */
class SmoothSelectTabRunnable implements Runnable {
    final LJAverageTabView tabView;

    SmoothSelectTabRunnable(LJAverageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void run() {
        int index = tabView.currentIndex;
        if (index >= 0 && index < tabView.getChildCount()) {
            tabView.updateSelection(tabView.getChildAt(index));
            // selectedTab is read after updateSelection. A tab with fewer than two children gets
            // null here and skips the fade.
            View indicator = tabView.selectedTab.getChildAt(1);
            if (indicator != null) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(200);
                indicator.startAnimation(fade);
            }
        }
    }
}
