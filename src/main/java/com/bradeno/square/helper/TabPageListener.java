/*
 * Keeps the header tabs in step with the ViewPager. Each time a page is selected, onPageSelected
 * hands the new index to SquareUiHelper.selectTab, which recolours the tabs, sets the current item
 * and refreshes the adapter. Scroll callbacks are ignored.
 */
package com.bradeno.square.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 控制顶部Tab的显示状态
 */
@NBSInstrumented
public class TabPageListener implements ViewPager.OnPageChangeListener {
	private Context ctx;
	private TextView[] tabs;
	private ViewPager pager;
	private Handler handler;

	/**
	 * The order of the tabs array must match the pager's page order, since the page index is used
	 * directly as the tab index.
	 */
	public TabPageListener(Context ctx, ViewPager pager, TextView... tabs) {
		this.ctx = ctx;
		this.tabs = tabs;
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onPageSelected(int index) {
		NBSEventTraceEngine.onPageSelectedEnter(index, this);
		SquareUiHelper.selectTab(ctx, index, pager, tabs);
		NBSEventTraceEngine.onPageSelectedExit();
	}
}
