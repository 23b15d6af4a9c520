/*
 * Advances an ADView's ViewPager by one page after removing this task's pending posts from the
 * ADView's handler, then queues the ADView's autoScrollRunnable again after 2000 ms.
 */
package com.bradeno.lujinginsurance.ui.view;

/**
 * 页面自动滚动的实现
 */
class AutoScrollTask implements Runnable {
    final ADView adView;

    AutoScrollTask(ADView enclosingInstance){
        adView = enclosingInstance;
    }

    @Override
    public void run() {
        adView.handler.removeCallbacks(this);
        int currentItem = adView.viewPager.getCurrentItem();

        adView.viewPager.setCurrentItem(currentItem + 1);

        adView.handler.postDelayed(adView.autoScrollRunnable, 2000);
    }
}
