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
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int none) {
        NBSEventTraceEngine.onPageSelectedEnter(none, this);
        // Keeps the indicator dot on the selected banner. The NBS enter and exit calls bracket the
        // handler and must stay paired.
        navigationView.pageIndicator.setCurrentPage(none);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
