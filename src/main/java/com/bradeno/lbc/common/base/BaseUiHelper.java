/*
 * Per-screen helper for the UI pieces an activity shows: an alert dialog, a loading-tip dialog,
 * action sheets and an inline loading view. The dialog, tip, action-sheet and loading methods
 * return early for a null or finishing activity. The dialog and the loading view are kept in
 * fields so the next call can dismiss them first, while action sheets are built fresh each time
 * and not kept.
 */
package com.bradeno.lbc.common.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.LJLoadingView;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.ListItem;

import java.util.List;

/**
 * UI帮助类：对话框、提示、列表框和loading
 */
public class BaseUiHelper {
    //对话框
    private AlertDialogBuilder dialog;

    /**
     * Shared by both showTip overloads and dismissTip, so only one tip is tracked at a time, and
     * dismissTip needs no activity.
     */
    private LoadingDialogHelper tipHelper = new LoadingDialogHelper();

    //加载loading
    private LJLoadingView loadingView;

    public void showDialog(Activity activity, String title, String content, String positiveBtnLabel,
            View.OnClickListener positiveBtnCallback, String negativeBtnLabel,
            View.OnClickListener negativeBtnCallback, boolean cancelAble) {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismissing the previous dialog keeps at most one dialog from this helper on screen.
        if (dialog != null) {
            dialog.dismiss();
        }

        // An empty title promotes the content to the title: title "" with content "Saved" gives a
        // dialog titled "Saved" with an empty message.
        if (TextUtils.isEmpty(title)) {
            title = content;
            content = "";
        }
        dialog = new AlertDialogBuilder(activity).builder().setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveBtnLabel,
                        positiveBtnCallback)
                .setNegativeButton(negativeBtnLabel,
                        negativeBtnCallback);
        dialog.setCancelable(cancelAble);
        dialog.show();
    }

    public void showToast(Activity activity,String content,int duration){
        AppUtil.showToast(activity,content);
    }

    public void showToast(Activity activity, String content) {
        showToast(activity, content, Toast.LENGTH_LONG);
    }

    public void showTip(Activity activity,CharSequence msg){
        if (activity == null || activity.isFinishing()) {
            return;
        }

        tipHelper.show(activity, msg);
    }

    public void showTip(Activity activity,CharSequence msg, LoadingDialogHelper.LoadingCancelCallback cb){
        if (activity == null || activity.isFinishing()) {
            return;
        }

        tipHelper.showCancellable(activity, msg, cb);
    }

    public void dismissTip(){
        tipHelper.dismiss();
    }

    /**
     * 弹出列表框
     *
     * @param title 标题
     * @param subTitle 副标题
     * @param listItems 列表内容
     * @param listPickerListener 列表选择事件
     */
    public void showActionSheet(Activity activity,String title, String subTitle, List<ListItem> listItems,
            ListPickerDialog.ListPickerListener listPickerListener, boolean toHideActionSheet) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Each call builds a new picker that is not stored, so this helper cannot dismiss it
        // later; toHideActionSheet is passed on to setCheckable.
        ListPickerDialog actionSheet = new ListPickerDialog(activity);
        actionSheet.setTitle(title);
        actionSheet.setHeaderAndItems(subTitle, listItems);
        actionSheet.setListener(listPickerListener);
        actionSheet.setCheckable(toHideActionSheet);
        actionSheet.show();
    }

    public void showActionSheet(Activity activity,String title, String subTitle, List<ListItem> listItems,
            ListPickerDialog.ListPickerListener listPickerListener) {
        // Defaults toHideActionSheet to false.
        showActionSheet(activity,title, subTitle, listItems, listPickerListener, false);
    }

    //**********************************Loading*********************************************

    /**
     * 显示loading图
     *
     * @param contentView loading显示的视图
     */
    public void showLoading(Activity activity,View contentView) {
        if (activity == null
                || activity.isFinishing()) {
            return;
        }
        // The loading view is created with the first activity seen and reused afterwards; a later
        // call dismisses it before attaching it to the new content view.
        if (loadingView == null) {
            loadingView = new LJLoadingView(activity);
        } else {
            loadingView.dismiss();
        }
        loadingView.attachToView(contentView);
    }

    /**
     * 隐藏loading图
     */
    public void hideLoading(Activity activity) {
        if (activity == null
                || activity.isFinishing()) {
            return;
        }
        // Does nothing when showLoading was never called.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}
