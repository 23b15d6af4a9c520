/*
 * Keeps an ADView's indicator dots in step with its ViewPager: on each selection the dot for the
 * new page is enabled, the dot at the stored position is disabled, and the new position is stored.
 * The scroll callbacks are empty.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final ADView adView;

    AdPageChangeListener(ADView enclosingInstance){
        adView = enclosingInstance;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        NBSEventTraceEngine.onPageSelectedEnter(index,this);
        if (adView.adCount > 1) {
            // Folds the pager index onto a dot index; e.g. with 3 ads, page 7 gives dot 1.
            index %= adView.adCount;
            adView.indicatorContainer.getChildAt(index).setEnabled(true);
            adView.indicatorContainer.getChildAt(adView.position).setEnabled(false);
            adView.position = index;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
