/*
 * Image view that zooms with a two-finger pinch. handleTouch starts a zoom on the first
 * two-pointer move and grows or shrinks the scale as the finger spacing changes. onDraw scales the
 * canvas around the view's centre. The zooming flag stays set until shortly after the fingers
 * lift, when ZoomResetTask clears it.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * 该控件为可以支持缩放的图片控件
 */
public class ZoomImageView extends android.widget.ImageView {
	private float scale = 1f;
	private float startSpacing;
	/**
	 * Package-visible so that ZoomResetTask can clear it.
	 */
	boolean zooming;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Divides each spacing change so that zoom speed does not depend on screen size.
	 */
	private float screenDiagonal;

	public ZoomImageView(Context context) {
		super(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		screenDiagonal = (float) Math.sqrt(screenHeight * screenHeight
				+ screenWidth * screenWidth);
	}
	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		// Releasing or cancelling during a zoom clears zooming after 30 ms rather than at once.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(zooming)
				scheduleZoomReset();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves with other than two pointers return false so that another handler can take
			// them.
			if (event.getPointerCount() != 2) {
				return false;
			}
			if (!zooming) {
				startZoom(event);
			} else {
				float currentSpacing = getFingerSpacing(event);
				float distance = currentSpacing - startSpacing;
				// Spacing changes of 30 px or less are ignored, and after each step the new
				// spacing becomes the baseline.
				if (Math.abs(distance) > 30) {
					startSpacing = currentSpacing;
					applyZoom(distance);
				}
			}
			break;
		}
		return true;
	}
	private void startZoom(MotionEvent event) {
		zooming = true;
		startSpacing = getFingerSpacing(event);
	}
	private void scheduleZoomReset() {
		postDelayed(new ZoomResetTask(this), 30);
	}

	private void applyZoom(float distance) {
		// On a 1080 by 1920 screen the diagonal is about 2203, so spreading the fingers by 40 px
		// adds about 0.036. The scale stays within 0.5 to 3, and a redraw is requested only when
		// the value was not clamped.
		scale += 2 * distance / screenDiagonal;
		if (scale > 3.0f) {
			scale = 3.0f;
		} else if (scale < 0.5f) {
			scale = 0.5f;
		} else {
			invalidate();
		}
	}
	/**
	 * 计算屏幕上两个Finger之间的距离
	 */
	float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	public boolean isZooming(){
		return zooming;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
}
