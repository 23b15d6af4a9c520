/*
 * Keeps the two tab labels of FriendDetailInfo in step with the ViewPager. On each page selection
 * it swaps which label is selected and which colour each label gets. Only onPageSelected has a
 * body; the scroll callbacks do nothing.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.tradedriver.test.R;

@NBSInstrumented
class FriendTabPageListener implements ViewPager.OnPageChangeListener {
    final FriendDetailInfo detailInfo;

    FriendTabPageListener(FriendDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Page 0 unselects the left label and colours it tabsel_textcolor, and selects the right
        // label in blue_normal. Page 1 mirrors this. Any other position leaves both labels
        // unchanged.
        if (position == 0) {
            detailInfo.leftText.setSelected(false);
            detailInfo.rightText.setSelected(true);
            detailInfo.leftText.setTextColor(detailInfo.getResources().getColor(R.color.tabsel_textcolor));
            detailInfo.rightText.setTextColor(detailInfo.getResources().getColor(R.color.blue_normal));

        } else if (position == 1) {
            detailInfo.rightText.setTextColor(detailInfo.getResources().getColor(R.color.tabsel_textcolor));
            detailInfo.leftText.setTextColor(detailInfo.getResources().getColor(R.color.blue_normal));
            detailInfo.leftText.setSelected(true);
            detailInfo.rightText.setSelected(false);

        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

}
