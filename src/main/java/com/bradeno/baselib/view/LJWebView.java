/*
 * Adds a thin horizontal ProgressBar as a child view at the top of a WebView; the caller drives it
 * with reset when a page starts, setProgress while it loads, and refresh when it is done.
 */
package com.bradeno.baselib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView。进度条在 Java 中建立，页面开始加载时 reset，随进度更新，
 * 加载完成后 refresh 收起。
 */
@SuppressWarnings("deprecation")
public class LJWebView extends WebView {

	private final ProgressBar progressBar;

	public LJWebView(Context context) {
		this(context, null);
	}

	public LJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// Three dp rounded to pixels: at density 2.75 this is 8.25 + 0.5, truncated to 8 px.
		int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
		addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
	}

	/** 新页面开始加载：进度归零并显示进度条。 */
	public void reset() {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		// Reaching 100 hides the bar, so a page that reports full progress clears it even without
		// a call to refresh.
		progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
	}

	public void setProgressColor(int color) {
		progressBar.setProgressTintList(ColorStateList.valueOf(color));
	}

	/** 页面加载完成后收起进度条并重绘。 */
	public void refresh() {
		progressBar.setVisibility(View.GONE);
		invalidate();
	}
}
