/*
 * Keeps the goods detail page indicator in step with the image pager. Each selected position is
 * copied to pageIndicator, while scroll progress and scroll state changes are ignored.
 */
package com.bradeno.lbc.app.goods;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsDetailActivity activity;

    GoodsDetailPageChangeListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The pager position is passed straight through as the indicator page, so both must number
        // pages from the same start.
        activity.pageIndicator.setCurrentPage(position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
