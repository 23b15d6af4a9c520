/*
 * Keeps the tab bar in step with the pager. When page 0 or 1 becomes selected, it tells the
 * activity to select that tab; positions from 2 up are ignored. Scroll progress and scroll state
 * changes are not used.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险和货运险页面滑动事件处理
 */
@NBSInstrumented
class FollowCarAndGoodsPageChangeListener implements ViewPager.OnPageChangeListener {

    final FollowCarAndGoodsInsuranceActivity activity;

    FollowCarAndGoodsPageChangeListener(FollowCarAndGoodsInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        switch (position) {
            case 0:
                // Both cases make the same call with the position itself. For example, swiping to
                // page 1 calls selectTab(1, true).
                activity.selectTab(position, true);
                break;
            case 1:
                activity.selectTab(position, true);
                break;
            // Position 2 and above change no tab.
            default:
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }
}
