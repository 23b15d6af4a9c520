/*
 * Wraps one activity to show alert, toast, loading and list-picker dialogs. At most one alert is
 * kept open, because the previous one is dismissed before the next is built. One
 * LoadingDialogHelper is created per manager and shared by the showLoading and dismissLoading
 * calls. Alert and toast calls do nothing when the activity is null or finishing.
 */
package com.bradeno.lujinginsurance.business.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.ListItem;

import java.util.List;

public class DialogManager {
	
	private Activity activity;

	private AlertDialogBuilder alertDialog;
	
	private LoadingDialogHelper loadingDialogHelper;

	public DialogManager(Activity activity) {
		this.activity = activity;

		loadingDialogHelper = new LoadingDialogHelper();
	}

	/**
	 * 创建消息提示框
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            正文
	 * @param btnAcceptTitle
	 *            正面按钮文字
	 * @param btnAcceptListener
	 *            正面按钮监听
	 * @param btnNoTitle
	 *            负面按钮文字
	 * @param btnNoListener
	 *            负面按钮监听
	 */
	public void showAlertDialog(String title, String message,
			String btnAcceptTitle, View.OnClickListener btnAcceptListener,
			String btnNoTitle, View.OnClickListener btnNoListener,
			boolean isCancel) {
		if (activity != null && !activity.isFinishing()) {
			// The earlier alert is closed first, so alerts replace rather than stack.
			if (alertDialog != null) {
				alertDialog.dismiss();
			}

			// With no title, the message becomes the title and the body is empty; for example ("",
			// "Saved") shows the title "Saved" with no message.
			if (TextUtils.isEmpty(title)) {
				title = message;
				message = "";
			}

			alertDialog = new AlertDialogBuilder(activity)
					.init().setTitle(title)
					.setMessage(message).setPositiveButton(btnAcceptTitle, btnAcceptListener)
					.setNegativeButton(btnNoTitle, btnNoListener);
			alertDialog.setCancelable(isCancel);
			alertDialog.show();
		}
	}

	public void showToast(String message, int duration) {
		// Empty or null messages are skipped as well.
		if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(message)) {
			Toast.makeText(activity, message, duration).show();
		}
	}
	
	public void showToast(String message) {
		// Defaults to a long toast.
		showToast(message, Toast.LENGTH_LONG);
	}
	
	public void showLoading(String message) {
		// No activity check is made here; the activity goes to LoadingDialogHelper as is.
		loadingDialogHelper.show(activity, message);
	}
	
	public void showLoading(String message, LoadingDialogHelper.LoadingCancelCallback callback) {
		loadingDialogHelper.showCancellable(activity, message, callback);
	}
	
	public void dismissLoading() {
		loadingDialogHelper.dismiss();
	}
	
	public void showListDialog(String title, String listTitle, List<ListItem> items, ListPickerDialog.ListPickerListener listener, boolean finishOnLaunch) {

		// activity must be non-null here, since it is dereferenced without a null check.
		if (!activity.isFinishing()) {

			ListPickerDialog dialog = new ListPickerDialog(activity);
			dialog.setTitle(title);

			dialog.setHeaderAndItems(listTitle, items);

			dialog.setListener(listener);

			// The finishOnLaunch flag is what sets the list's checkable mode.
			dialog.setCheckable(finishOnLaunch);

			dialog.show();
		}
	}

	public void showListDialog(String title, String listTitle, List<ListItem> items, ListPickerDialog.ListPickerListener listener) {
		// Lists shown through this overload are not checkable.
		showListDialog(title, listTitle,items,listener,false);
	}
}
