/*
 * Waits for the first layout pass in which the loading view has a non-zero height. It then sizes
 * the progress stroke and the icon from the container's measured size, makes both visible, and
 * unregisters itself so this runs only once.
 */
package com.bradeno.view;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * layout listener
 *
 */
class LoadingViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LJLoadingView view;
	
	LoadingViewLayoutListener(LJLoadingView view) {
		this.view = view;
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (this.view.getMeasuredHeight() != 0) {
			this.view.progressView.setStrokeWidth(this.view.container.getMeasuredWidth() / 25);
			
			// config icon
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.view.iconView.getLayoutParams();
			// The icon takes three fifths of the container in each direction: a 100 by 100
			// container gives a 60 by 60 icon and a stroke width of 100 / 25 = 4.
			lp.width = this.view.container.getMeasuredWidth() * 3 / 5;
			lp.height = this.view.container.getMeasuredHeight() * 3 / 5;
			this.view.iconView.setLayoutParams(lp);
			
			// show now
			this.view.iconView.setVisibility(View.VISIBLE);
			this.view.progressView.setVisibility(View.VISIBLE);
			
			// remove listener, should judge API level
			ViewTreeObserver ob = this.view.getViewTreeObserver();
			
			if (ob != null) {
				// Below API 16 the removal method is named removeGlobalOnLayoutListener.
				if (Build.VERSION.SDK_INT < 16) {
					ob.removeGlobalOnLayoutListener(this);
				} else {
					ob.removeOnGlobalLayoutListener(this);
				}
			}
		}
	}
}
