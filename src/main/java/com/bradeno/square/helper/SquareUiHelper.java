/*
 * Provides static UI shortcuts for the square screens: tab highlighting tied to a ViewPager, a
 * network-error toast, opening the detail Activity, several dialog builders and clipboard copy.
 * The dialog methods attach the package's small click listeners, and TabPageListener calls
 * selectTab on every page change so the tab state follows the pager. No state is kept between
 * calls.
 */
package com.bradeno.square.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.resource.AppResources;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.listener.ActionCallback;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.view.AlertDialogBuilder;

public class SquareUiHelper {

	/**
	 * 选择顶部Tab
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void selectTab(Context c, int index, ViewPager pager, TextView... tabs) {
		// Every tab is first reset to the normal colour and unselected, then only the tab at index
		// is highlighted; an index outside the array leaves all tabs unselected.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(c.getResources().getColor(AppResources.ColorIds.tab_text_normal));
			tabs[i].setSelected(false);
			if (i == index) {
				tabs[index].setTextColor(c.getResources().getColor(AppResources.ColorIds.tab_text_selected));
				tabs[index].setSelected(true);
			}
		}

		// 根据index查看当前的fragment并刷新
		pager.setCurrentItem(index);
		PagerAdapter adapter = pager.getAdapter();
		// The adapter must already be set on the pager, and this call makes it re-query its pages
		// so the current fragment can refresh.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 选择顶部Tab（另一套颜色）
	 */
	public static void selectTabAlternate(Context c, int index, ViewPager pager, TextView... tabs) {
		// Follows the same steps as selectTab, using the alternate colour pair.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(c.getResources().getColor(AppResources.ColorIds.tab_text_normal_alt));
			tabs[i].setSelected(false);
			if (i == index) {
				tabs[index].setTextColor(c.getResources().getColor(AppResources.ColorIds.tab_text_selected_alt));
				tabs[index].setSelected(true);
			}
		}

		// 根据index查看当前的fragment并刷新
		pager.setCurrentItem(index);
		PagerAdapter adapter = pager.getAdapter();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 提示网络错误
	 */
	public static void showNetworkError(Context c) {
		// The toast appears only when DeviceUtils reports no connectivity, so callers can call
		// this after any failed request.
		if (!DeviceUtils.isNetworkAvailable(c)) {
			AppUtil.showToast(c, c.getString(AppResources.StringIds.network_error));
		}
	}

	/**
	 * 打开广场详情
	 */
	public static void openSquareDetail(Activity ctx, String squareTradeId, String squareId) {
		// Skips the launch when the Activity is missing or finishing.
		if (ctx == null || ctx.isFinishing()) {
			return;
		}
		Intent intent = new Intent(ctx, SquareDetailActivity.class);
		intent.putExtra(SquareConstants.EXTRA_SQUARE_TRADE_ID, squareTradeId);
		intent.putExtra(SquareConstants.EXTRA_SQUARE_ID, squareId);
		ctx.startActivity(intent);
		// The second argument, 0, means the outgoing screen gets no exit animation.
		ctx.overridePendingTransition(AppResources.DimenRes.detail_enter, 0);
	}

	public static void showActionDialog(Activity ctx, String msg, String posBtnTxt, final ActionCallback posCallback) {
		AlertDialogBuilder builder = new AlertDialogBuilder(ctx).create();
		builder.setCancelable(false); 
		builder.setCanceledOnTouchOutside(true);

		builder.setMessage(msg);

		builder.setNegativeButton("取消", new NoopClickListener());
		// A null posCallback makes this button finish ctx; see CallbackClickListener.
		builder.setPositiveButton(posBtnTxt, new CallbackClickListener(posCallback, ctx));
		builder.show();
	}

	public static void showImagePreview(Activity ctx, String url) {
		// The preview layout is inflated without a parent and becomes the dialog's entire content.
		View v = LayoutInflater.from(ctx).inflate(AppResources.LayoutIds.square_view_preview_image, null);

		Dialog dialog = new Dialog(ctx, AppResources.StyleIds.SquareNoStatusAlphaDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(v);

		SimpleDraweeView iv = (SimpleDraweeView)v.findViewById(AppResources.IdRes.iv_detail);
		ImageLoader.getInstance().displayImage(iv, url, null);

		iv.setOnClickListener(new DismissClickListener(dialog));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		Display d = ctx.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Both width and height come from the display width, which gives a square 60% as wide as
		// the screen; on a 1080-pixel-wide display that is 648 by 648.
		p.width = (int)(d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
		p.height = (int)(d.getWidth() * 0.6);
		dialogWindow.setAttributes(p);

		dialog.show();
	}

	public static void showDualButtonDialog(Context context, String leftButtonText, String rightButtonText,
			final View.OnClickListener onClickListener) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before setContentView because AlertDialog installs its own content
		// when first shown, which would otherwise replace the custom layout.
		dialog.show();
		dialog.setContentView(AppResources.LayoutIds.dialog_dualbutton);
		dialog.setCanceledOnTouchOutside(true);

		TextView tvOk = (TextView)dialog.findViewById(AppResources.IdRes.tv_ok);
		TextView tvCancel = (TextView)dialog.findViewById(AppResources.IdRes.tv_cancel);

		// Both buttons share one listener, which can tell them apart by view id and reach the
		// dialog through the view tag set below.
		tvOk.setOnClickListener(onClickListener);
		tvCancel.setOnClickListener(onClickListener);

		// An empty label hides its button, so passing only one text gives a single-button dialog.
		if (TextUtils.isEmpty(rightButtonText)) {
			tvOk.setVisibility(View.GONE);
		} else {
			if (tvOk.getVisibility() == View.GONE) {
				tvOk.setVisibility(View.VISIBLE);
			}
			tvOk.setText(rightButtonText);
		}

		if (TextUtils.isEmpty(leftButtonText)) {
			tvCancel.setVisibility(View.GONE);
		} else {
			if (tvCancel.getVisibility() == View.GONE) {
				tvCancel.setVisibility(View.VISIBLE);
			}
			tvCancel.setText(leftButtonText);
		}
		// Tagging each button with the dialog lets the shared listener dismiss it.
		tvOk.setTag(dialog);
		tvCancel.setTag(dialog);
	}

	/**
	 * 复制文本到剪贴板
	 */
	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, String content) {
		// Devices before Honeycomb have only the text ClipboardManager, while newer ones take a
		// ClipData with a null label; the confirmation toast follows in either case.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager)context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(content);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
		}
		Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
	}
}
