/*
 * Keeps the chat's ViewPager and its dot indicators in step. Each selected page is reported to the
 * activity. The first and last positions are moved one page inward, and the dot for that page is
 * marked selected.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.tradedriver.test.R;

@NBSInstrumented
class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
	final ChatActivity activity;

	ChatPageChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * 改变下面的圆点功能
	 */
	@Override
	public void onPageSelected(int position) {
 NBSEventTraceEngine.onPageSelectedEnter(position, this);
// The activity is told of every selection, including the outer ones that are about to be
// redirected.
activity.selectPage(position);

		// With five indicators, selecting 4 moves to 3 and selecting 0 moves to 1, so only the
		// inner pages stay shown.
		if (position == activity.pageIndicators.size() - 1 || position == 0) {
			if (position == 0) {
				activity.viewPager.setCurrentItem(position + 1);
				((ImageView) activity.pageIndicators.get(1)).setBackgroundResource(R.drawable.point_selected);
			} else {
				activity.viewPager.setCurrentItem(position - 1);
				((ImageView) activity.pageIndicators.get(position - 1)).setBackgroundResource(R.drawable.point_selected);
			}
		}
 NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
