/*
 * Keeps the banner PageIndicatorView in step with the banner ViewPager. Each newly selected page
 * index is written to NavigationHeadView's pageIndicator, while scroll progress and state changes
 * are ignored.
 */
package com.bradeno.lbc.app.home.view;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NavigationHeadView navigationView;

    BannerPageChangeListener(NavigationHeadView navigationHeadView) {
        this.navigationView = navigationHeadView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Page positions map one to one onto indicator dots, because setBanners sets the dot count
        // to the banner list size.
        navigationView.pageIndicator.setCurrentPage(position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
