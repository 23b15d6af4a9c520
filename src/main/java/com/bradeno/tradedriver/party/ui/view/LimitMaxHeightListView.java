/*
 * A ListView whose height is held to at most maxHeight pixels: onMeasure swaps the parent's height
 * spec for an AT_MOST spec built from maxHeight before ListView measures, unless maxHeight is
 * negative.
 */
package com.bradeno.tradedriver.party.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LimitMaxHeightListView extends ListView {
	
	private int maxHeight;

	public int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * The new limit applies at the next measure pass, because no layout is requested here.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public LimitMaxHeightListView(Context context) {
		super(context);
	}

	public LimitMaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LimitMaxHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Cap the height at maxHeight (AT_MOST) unless it is negative
		int newHeightMeasureSpec = maxHeight > -1 ? MeasureSpec.makeMeasureSpec(
				maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}
}
