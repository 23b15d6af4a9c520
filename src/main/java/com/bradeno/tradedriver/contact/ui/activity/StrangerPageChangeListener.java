/*
 * Keeps the stranger page's tab views in step with its ViewPager by passing each newly selected
 * page index to SquareUiHelper.selectTabAlternate; scroll events are ignored.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.helper.SquareUiHelper;

@NBSInstrumented
class StrangerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final StrangerInfoActivity activity;

    StrangerPageChangeListener(StrangerInfoActivity activity) { this.activity = activity; }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit calls wrap the handler for the instrumentation agent and must stay
        // paired.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        SquareUiHelper.selectTabAlternate(this.activity, position, this.activity.viewPager, this.activity.tabViews);
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
