/*
 * Converts dp to pixels and reads the screen size from the context's resource display metrics,
 * which are fetched again on each call. The alternate dp and screen-size names only forward to
 * dip2px, getScreenWidth and getScreenHeight.
 */
package com.bradeno.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与像素换算及屏幕尺寸（取自当前显示的 DisplayMetrics）。
 */
public class DensityUtils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** dp 换算为像素，四舍五入。 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds half up for positive values: 10dp at density 2.75
		// is 27.5 + 0.5 = 28 px. For negative values the cast truncates toward zero, so -10dp
		// gives -27.
		return (int) (dpValue * getDensity(context) + 0.5f);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenW(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getScreenH(Context context) {
		return getScreenHeight(context);
	}
}
