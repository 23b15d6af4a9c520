/*
 * Computes the progress view's arc bounds once its height has been measured, using the full view
 * size shrunk on each side by half the stroke width. It then removes itself from the view tree
 * observer.
 */
package com.bradeno.view;

import android.graphics.RectF;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * layout listener
 *
 */
class ProgressViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LJProgressView progressView;
	
	ProgressViewLayoutListener(LJProgressView progressView) {
		this.progressView = progressView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (this.progressView.getMeasuredHeight() != 0) {
			// The inset keeps the stroke inside the view: a 100 by 100 view with stroke width 8
			// gives bounds from 4 to 96.
			this.progressView.arcBounds = new RectF(0.0f, 0.0f,  
					this.progressView.getWidth(), this.progressView.getHeight());
			// inset by half the stroke width
			this.progressView.arcBounds.inset(this.progressView.strokeWidth / 2, this.progressView.strokeWidth / 2);
			
			// remove listener, should judge API level
			ViewTreeObserver ob = this.progressView.getViewTreeObserver();
			
			if (ob != null) {
				if (Build.VERSION.SDK_INT < 16) {
					ob.removeGlobalOnLayoutListener(this);
				} else {
					ob.removeOnGlobalLayoutListener(this);
				}
			}
		}
	}
}
