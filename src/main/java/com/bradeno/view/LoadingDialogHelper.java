/*
 * Keeps at most one loading dialog per helper, showing a spinner and a message over an Activity.
 * show builds a dialog that cannot be cancelled and showCancellable one that the back key can
 * cancel. Once a dialog exists, either method only updates its text and shows it again, keeping
 * the first dialog's settings and callback. dismiss hides the dialog and forgets it, and every
 * show and dismiss path swallows exceptions.
 */
package com.bradeno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.view.ViewResources.IdRes;
import com.bradeno.view.ViewResources.LayoutRes;
import com.bradeno.view.ViewResources.StringRes;
import com.bradeno.view.ViewResources.StyleRes2;

/**
 * class for loading dialog helper
 *
 */
public class LoadingDialogHelper {
	/**
	 * cancel callback
	 */
	public interface LoadingCancelCallback {
		public void onCancelled();
	}
	
	/**
	 * Package-private for LoadingDialogCancelListener; set only when showCancellable creates a new
	 * dialog.
	 */
	LoadingCancelCallback callback = null;
	/**
	 * Null means no dialog yet or already dismissed; a non-null dialog may be hidden, and the show
	 * methods then show it again.
	 */
	private Dialog dialog = null;
	/**
	 * Does nothing before a show or after dismiss, because there is no dialog to update.
	 */
	public void setMessage(CharSequence message)
	{
		if(dialog!=null)
		{
			TextView loadingtxt=(TextView) dialog.findViewById(IdRes.loadingMessage);
			loadingtxt.setText(message);
		}
		
	}

	/**
	 * show loading dlalog
	 * 
	 * @param context context
	 * @param message message
	 * @param callback cancel callback
	 */
	public void showCancellable(Context context, CharSequence message, LoadingCancelCallback callback) {
		try {
			// An empty or null message falls back to the default loading string.
			if (TextUtils.isEmpty(message)) {
				message = context.getResources().getString(StringRes.defaultLoadingMessage);
			}

			// Shows only over an Activity that is not finishing; any other context makes the call
			// a no-op.
			if (context != null
					&& (context instanceof Activity)
					&& !((Activity) context).isFinishing()) {
				if (this.dialog == null) {
					this.dialog = new Dialog(context, StyleRes2.loadingDialog);
					dialog.setContentView(LayoutRes.loadingDialog);
					dialog.findViewById(IdRes.loadingIndicator).setVisibility(
							View.VISIBLE);
					dialog.setCancelable(true);
					// Back cancels this dialog but an outside touch does not.
					dialog.setCanceledOnTouchOutside(false);
					TextView loadingtxt=(TextView) dialog
							.findViewById(IdRes.loadingMessage);
					loadingtxt.setText(message);

					this.callback = callback;
					dialog.setOnCancelListener(new LoadingDialogCancelListener(this));
					dialog.show();
				} else {
					TextView loadingtxt=(TextView) dialog
							.findViewById(IdRes.loadingMessage);
					loadingtxt.setText(message);

					if (!dialog.isShowing()) {
						dialog.show();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * show loading dialog
	 * 
	 * @param context
	 * @param message
	 */
	public void show(Context context, CharSequence message) {
		try {
			if (TextUtils.isEmpty(message)) {
				message = context.getResources().getString(StringRes.defaultLoadingMessage);
			}

			if (context != null
					&& (context instanceof Activity)
					&& !((Activity) context).isFinishing()) {
				if (this.dialog == null) {
					this.dialog = new Dialog(context, StyleRes2.loadingDialog);
					dialog.setContentView(LayoutRes.loadingDialog);
					dialog.findViewById(IdRes.loadingIndicator).setVisibility(
							View.VISIBLE);
					// Neither back nor an outside touch can close this dialog; only dismiss()
					// does.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					TextView loadingtxt=(TextView) dialog
							.findViewById(IdRes.loadingMessage);
					loadingtxt.setText(message);
					dialog.show();
				} else {
					TextView loadingtxt=(TextView) dialog
							.findViewById(IdRes.loadingMessage);
					loadingtxt.setText(message);

					if (!dialog.isShowing()) {
						dialog.show();
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * dismiss
	 */
	public void dismiss() {
		try {
			// A dialog that exists but is hidden (cancelled with back) is only dropped.
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.findViewById(IdRes.loadingIndicator).setVisibility(
						View.GONE);
				this.dialog.dismiss();
			}
			// Cleared even when the dialog was already hidden, so a later show builds a new dialog
			// with the context passed at that time.
			this.dialog = null;
		} catch (Exception e) {
		}
	}

	/**
	 * This three-argument show, showDialog and showLoading all delegate to showCancellable;
	 * dismissLoading and close delegate to dismiss.
	 */
	public void show(Context context, CharSequence message, LoadingCancelCallback callback) {
		showCancellable(context, message, callback);
	}

	public void showDialog(Context context, CharSequence message, LoadingCancelCallback callback) {
		showCancellable(context, message, callback);
	}

	public void showLoading(Context context, CharSequence message, LoadingCancelCallback callback) {
		showCancellable(context, message, callback);
	}

	public void dismissLoading() {
		dismiss();
	}

	public void close() {
		dismiss();
	}
}
