/*
 * Forwards ViewPager page selections on MySelfInfoActivity to SquareUiHelper.selectTabAlternate.
 * It passes the activity, the new position, the viewPager and tabViews so the tab row follows the
 * page. The scroll callbacks do nothing.
 */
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The trace calls wrap the helper call for the NBS instrumentation.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        SquareUiHelper.selectTabAlternate(activity, position, activity.viewPager, activity.tabViews);

        NBSEventTraceEngine.onPageSelectedExit();
    }

}
