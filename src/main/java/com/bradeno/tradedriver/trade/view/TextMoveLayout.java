/*
 * A LinearLayout that sizes itself from its measure spec or from fixed defaults instead of from
 * its children, and that does no child positioning of its own in onLayout.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextMoveLayout extends LinearLayout{

	public TextMoveLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextMoveLayout(Context context) {
		super(context);
	}
	

	/**
	 * The empty body replaces LinearLayout's child placement, so children are not laid out by this
	 * class.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Calling super first still measures the children; the setMeasuredDimension call below
		// then replaces only this view's own size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heigthSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int width;
		int height;
		if (widthMode == View.MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			//默认长度
			width  = 100 ;
			// With AT_MOST the default is capped by the limit. A limit of 80 gives width 80, a
			// limit of 300 keeps 100, and UNSPECIFIED always keeps 100.
			if (widthMode == View.MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		if (heightMode == View.MeasureSpec.EXACTLY) {
			// Parent has told us how big to be. So be it.
			height = heigthSize;
		} else {
			// Default height.
			height = 67;
			if (heightMode == View.MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				height = Math.min(height, heigthSize);
			}
		}
		// Heights follow the same rule as widths: AT_MOST 50 gives 50, and AT_MOST 200 keeps 67.
		setMeasuredDimension(width, height);
	}

}
