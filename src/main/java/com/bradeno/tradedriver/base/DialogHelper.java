/*
 * Shows and closes alerts, toasts, a progress dialog, list pickers and a full-screen loading view
 * for whichever activity the caller passes in. It keeps the last alert and the loading view in
 * fields, so a later call can close or reuse them. The progress dialog is one LoadingDialogHelper
 * for the helper's whole life. Most show methods first check that the activity is not null or
 * finishing.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.ListItem;
import com.bradeno.view.LJLoadingView;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.LoadingDialogHelper;

import java.util.List;

public class DialogHelper {

    /**
     * Only the most recent alert is kept; showAlertDialog closes it before building a new one.
     */
    private AlertDialogBuilder alertDialog;

    /**
     * Created on the first showLoadingView call and reused after that, bound to the activity it
     * was first created with.
     */
    private LJLoadingView loadingView;

    private LoadingDialogHelper progressDialog = new LoadingDialogHelper();








    /**
     * 显示提示对话框
     * @param title
     *            对话框标题
     * @param message
     *           对话框内容
     * @param leftText
     *            左按钮文本
     * @param leftClick
     *            左按钮事件
     * @param rightText
     *            右按钮文本
     * @param rightClick
     *            右按钮事件
     */
    public void showAlertDialog(Activity activity, String title, String message,
                                   String leftText, View.OnClickListener leftClick,
                                   String rightText, View.OnClickListener rightClick,
                                   boolean touchOutSideDismiss) {
        // The old alert is left open if the activity is null or finishing, because the method
        // returns before closing it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        // An empty title makes the message the title. For example, title "" and message "Saved"
        // give a dialog titled "Saved" with an empty message.
        if(TextUtils.isEmpty(title)){
            title = message;
            message = "";
        }

        // This returns after the old alert has already been closed, so in this case the screen
        // ends up with no alert.
        if(activity.getWindow() == null || activity.getWindow().getDecorView() == null){
            return;
        }

        // The left text and listener become the positive button.
        alertDialog = new AlertDialogBuilder(activity).builder().setTitle(title).setMessage(message)
                .setPositiveButton(leftText, leftClick);
        // Without a right text the dialog has the one button only.
        if (rightText != null) {
            alertDialog.setNegativeButton(rightText, rightClick);
        }
        // 设置是否点击对话框外侧区域取消对话框
        alertDialog.setCanceledOnTouchOutside(touchOutSideDismiss);
        alertDialog.show();
    }



    public void showToastWithDuration(Activity activity, String text, int duration) {
        // Null or finishing activities and empty text drop the toast silently.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(text)) {
            Toast.makeText(activity, text, duration).show();
        }
    }

    /**
     * @param msg
     *            显示文本
     */
    public void showToast(Activity activity,String msg) {
        showToastWithDuration(activity, msg, Toast.LENGTH_LONG);
    }






    /**
     * 显示加载对话框
     * @param module 模块名
     */
    public void showProgressDialog(Activity activity,String module) {
        progressDialog.show(activity,module);
    }

    /**
     * 显示加载对话框
     * @param module 模块名
     * @param callback 可取消回调，在callback的oncancel中更改取消标志
     */
    public void showProgressDialogWithCancel(
            Activity activity,String module, LoadingDialogHelper.LoadingCancelCallback callback) {
        progressDialog.showCancellable(activity,module, callback);
    }

    /**
     * 关闭加载对话框
     */
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * 列表选择对话框
     * @param title 对话框标题
     * @param header 对话框头
     * @param items 选项列表
     * @param listener 事件监听器
     * @param forceSelected 是否强制选中
     */
    public void showListDialog(Activity activity ,String title, String header, List<ListItem> items,
                               ListPickerDialog.ListPickerListener listener, boolean forceSelected) {
        // Unlike the other show methods, activity is not checked for null here, so callers must
        // pass a non-null one.
        if (!activity.isFinishing()) {
            ListPickerDialog dialog = new ListPickerDialog(activity);
            dialog.setTitle(title);
            dialog.setHeaderAndItems(header, items);
            dialog.setListener(listener);
            dialog.setCheckable(forceSelected);
            dialog.show();
        }
    }

    /**
     * 列表选择对话框
     * @param title 对话框标题
     * @param header 对话框头
     * @param items 选项列表
     * @param listener 事件监听器
     */
    public void showListDialog(Activity activity,String title, String header,
                               List<ListItem> items, ListPickerDialog.ListPickerListener listener) {
        showListDialog(activity, title, header, items, listener, false);
    }

    /**
     * 加载整个activity界面
     */
    public void showLoadingView(Activity activity,View viewRoot) {
        if ((activity != null) && (!activity.isFinishing())) {

            // On a second call the existing view is closed and then attached to the new root,
            // instead of making another view.
            if (loadingView == null) {
                loadingView = new LJLoadingView(activity);
            } else {
                loadingView.dismiss();
            }
            loadingView.attachToView(viewRoot);
        }
    }
    /**
     * 关闭加载界面
     */
    public void dismissLoadingView() {
        // Does nothing if showLoadingView has never created the view.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }




}
