/*
 * Builds and drives the update progress dialog, whose one layout holds three views: download
 * progress, download error and cancel confirmation. show() inflates the layout and wires its
 * buttons to the small click listeners in this package. Those listeners read the package-visible
 * fields and call back through UpdateDialogListener. updateProgress and showErrorLayout change
 * views only while the dialog is showing, and every dismiss path nulls the dialog reference.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tf56.tradedriver.test.R;

/**
 * 展示下载进度UI
 *
 */
public class UpdateDialog2
{
	private Activity activity;
	private TextView percentView;

	private ProgressBar progressBar;
	private boolean forceUpdate;
	/**
	 * Receives cancel and retry events. It may be null, and each click listener checks for that.
	 */
	UpdateDialogListener listener;

	private TextView messageView;
	private TextView reloadView;
	private TextView cancelReloadView;
	LinearLayout downloadLayout;
	LinearLayout errorLayout;
	LinearLayout confirmLayout;
	private TextView cancelView;
	private TextView downloadView;
    /**
     * Null before the first show() and after any dismiss path, including those in the click
     * listeners.
     */
    Dialog dialog = null;
	
	public UpdateDialog2(Activity act, boolean force, UpdateDialogListener l) {
		activity = act;
		forceUpdate = force;
		listener = l;
	}

	/**
	 * 显示更新窗口
	 */
	public void show() {
		// A dialog already on screen is left as is, so repeated calls do not stack dialogs.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(activity, R.style.dialogtheme);
			dialog.setCanceledOnTouchOutside(false);
			// Back press cancels the dialog, and DialogCancelListener turns that into showing it
			// again with the confirm view.
			dialog.setCancelable(true);
			
			View viewPoppwindow = LayoutInflater.from(activity).inflate(R.layout.app_popwindow_downloadlayout, null);
			dialog.setContentView(viewPoppwindow);
			
			percentView = (TextView) viewPoppwindow.findViewById(R.id.tv_percent);
			progressBar = (ProgressBar) viewPoppwindow.findViewById(R.id.progress_bar_update);
            messageView = (TextView) viewPoppwindow.findViewById(R.id.tv_message);
            reloadView = (TextView) viewPoppwindow.findViewById(R.id.tv_reload);
            cancelReloadView = (TextView) viewPoppwindow.findViewById(R.id.tv_cancel_reload);
            downloadLayout = (LinearLayout) viewPoppwindow.findViewById(R.id.lay_download);
            errorLayout = (LinearLayout) viewPoppwindow.findViewById(R.id.lay_download_error);
            confirmLayout = (LinearLayout) viewPoppwindow.findViewById(R.id.lay_define_cancel);
			
			cancelView = (TextView) viewPoppwindow.findViewById(R.id.tv_cancel);
			downloadView = (TextView) viewPoppwindow.findViewById(R.id.tv_downld);

			messageView.setText("更新中，请稍等...");
			if (forceUpdate) {
				cancelView.setText("退出");
				cancelReloadView.setText("退出");
			} else {
				cancelView.setText("取消更新");
				cancelReloadView.setText("取消更新");
			}
			
			//点击事件
			reloadView.setOnClickListener(new RetryClickListener(this));
			cancelView.setOnClickListener(new CancelDownloadClickListener(this));
			cancelReloadView.setOnClickListener(new CancelReloadClickListener(this));
			downloadView.setOnClickListener(new ShowDownloadClickListener(this));
            // Both cancel buttons reach onCancelDownload and the retry button reaches
            // onRetryDownload. The continue button only switches views.
            dialog.setOnCancelListener(new DialogCancelListener(this));

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Example: a 1080 px wide display gives a dialog 972 px wide.
            lp.width = (int)(d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            dialogWindow.setAttributes(lp);
            
            dialog.show();
		}
	}

	/**
	 * <br>功能简述:更新进度条 
	 * @param byteLen 当前进度
	 * @param total  总进度
	 */
    public void updateProgress(long byteLen, long total) {
    	if (dialog != null && dialog.isShowing()) {
    		// The bar's maximum is the byte total, so progress is set in bytes while the text
    		// shows a percent. Both casts to int assume the totals fit in an int.
    		progressBar.setMax((int) total);
    		// Example: 300 of 1200 bytes shows 25%.
    		int value = (int)(byteLen / (double)total * 100);
			percentView.setText(value + "%");
			progressBar.setProgress((int) byteLen);
    	}
    }

    /**
     * <br>功能简述:设置更新出错视图 
     */
    public void showErrorLayout() {
		if (null != dialog && dialog.isShowing()) {
			errorLayout.setVisibility(View.VISIBLE);
			downloadLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * <br>功能简述:对话框消失 
	 */
	public void dismiss() {
		// Nothing is dismissed once the activity is gone or finishing, and the dialog field then
		// keeps its old value.
		if (null == activity || activity.isFinishing()) {
			return;
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss(); 
			dialog = null;
		}
	}

	/**
	 * 弹出框交互监听器
	 */
	public interface UpdateDialogListener {
		/**
		 * Reached from both the confirm view's cancel button and the error view's cancel button.
		 */
		void onCancelDownload();
		/**
		 * Reached from the retry button on the error view.
		 */
		void onRetryDownload();
	}
}
