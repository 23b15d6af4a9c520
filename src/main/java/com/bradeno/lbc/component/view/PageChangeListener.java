/*
 * ViewPager page listener for the owning card-type indicator. Each page selection calls the
 * owner's rebuildDots between the trace engine's enter and exit calls. Scroll progress and
 * scroll-state changes are ignored.
 */
package com.bradeno.lbc.component.view;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final EtcCardTypeIndicator owner;

    PageChangeListener(EtcCardTypeIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        this.owner.rebuildDots();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
