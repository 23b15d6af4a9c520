/*
 * Binds one Activity to one DialogHelper, so a screen can show alerts, toasts, progress dialogs,
 * list pickers and loading views without passing the activity each time. Every method forwards to
 * the DialogHelper, and hands it the stored activity wherever that call takes one. showDialog and
 * showConfirmDialog are plain synonyms of showAlertDialog. Showing and dismissing progress dialogs
 * and loading views go through the same DialogHelper instance, which is the only state the
 * argument-free dismiss calls can rely on.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;
import android.view.View;

import com.bradeno.view.ListItem;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.LoadingDialogHelper;

import java.util.List;

/**
 * The dialogs, toasts and loading views of one activity: a DialogHelper bound to that activity.
 */
public class ActivityHelper {

    private final Activity activity;
    /**
     * Each helper creates its own DialogHelper, so a dismiss sent through a different
     * ActivityHelper reaches a different DialogHelper. Call show and dismiss on the same helper.
     */
    private final DialogHelper dialogHelper = new DialogHelper();

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void showAlertDialog(String title, String content, String confirmBtn, View.OnClickListener confirmListener,
                                String cancelBtn, View.OnClickListener cancelListener, boolean cancelable) {
        dialogHelper.showAlertDialog(activity, title, content, confirmBtn, confirmListener, cancelBtn, cancelListener, cancelable);
    }

    public void showDialog(String title, String content, String confirmBtn, View.OnClickListener confirmListener,
                           String cancelBtn, View.OnClickListener cancelListener, boolean cancelable) {
        // Behaves exactly like showAlertDialog and showConfirmDialog: all three end in
        // DialogHelper.showAlertDialog with identical arguments.
        showAlertDialog(title, content, confirmBtn, confirmListener, cancelBtn, cancelListener, cancelable);
    }

    public void showConfirmDialog(String title, String content, String confirmBtn, View.OnClickListener confirmListener,
                                  String cancelBtn, View.OnClickListener cancelListener, boolean cancelable) {
        showAlertDialog(title, content, confirmBtn, confirmListener, cancelBtn, cancelListener, cancelable);
    }

    public void showToast(String msg) {
        dialogHelper.showToast(activity, msg);
    }

    /**
     * The duration goes to showToastWithDuration unchanged, while the one-argument form leaves the
     * choice to DialogHelper.showToast.
     */
    public void showToast(String msg, int duration) {
        dialogHelper.showToastWithDuration(activity, msg, duration);
    }

    public void showProgressDialog(String msg) {
        dialogHelper.showProgressDialog(activity, msg);
    }

    /**
     * A progress dialog the user may cancel; the callback hears of the cancel.
     */
    public void showProgressDialog(String msg, LoadingDialogHelper.LoadingCancelCallback callback) {
        dialogHelper.showProgressDialogWithCancel(activity, msg, callback);
    }

    public void dismissProgressDialog() {
        dialogHelper.dismissProgressDialog();
    }

    public void showListDialog(String title, String header, List<ListItem> items,
                               ListPickerDialog.ListPickerListener listener, boolean forceSelected) {
        dialogHelper.showListDialog(activity, title, header, items, listener, forceSelected);
    }

    public void showProgressView(View parentView) {
        dialogHelper.showLoadingView(activity, parentView);
    }

    public void dismissProgressView() {
        dialogHelper.dismissLoadingView();
    }
}
