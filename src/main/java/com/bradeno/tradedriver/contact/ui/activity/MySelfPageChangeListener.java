package com.bradeno.tradedriver.contact.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.helper.SquareUiHelper;

@NBSInstrumented
class MySelfPageChangeListener implements ViewPager.OnPageChangeListener {
    final MySelfInfoActivity activity;

    MySelfPageChangeListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        // Tab highlighting is delegated to SquareUiHelper, which gets the pager and tab views from
        // the activity.
        SquareUiHelper.selectTabAlternate(activity, arg0, activity.viewPager, activity.tabViews);

        NBSEventTraceEngine.onPageSelectedExit();
    }

}
