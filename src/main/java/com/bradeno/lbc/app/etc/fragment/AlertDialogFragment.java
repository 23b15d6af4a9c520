/*
 * Adds toast, tip and dialog helpers to a RefreshFragment, all routed through one BaseUiHelper
 * bound to the fragment's current activity. Every dialog method ends in the same showDialog call,
 * differing only in which buttons are filled and whether the dialog is cancellable. Result
 * callbacks always dismiss the loading tip.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.app.Activity;
import android.view.View;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.BaseUiHelper;
import com.bradeno.lbc.common.base.RefreshFragment;

public class AlertDialogFragment extends RefreshFragment {
    private BaseUiHelper dialogHelper = new BaseUiHelper();

    @Override
    public void onResume() {
        super.onResume();
        // Calls onHiddenChanged(false) on every resume, so work done when the fragment becomes
        // visible also runs when it resumes without a hide or show change.
        this.onHiddenChanged(false);
    }

    @Override
    public void showMessage(String message) {
        this.dialogHelper.showToast(this.getActivity(), message);
    }

    public void showToast(String content) {
        this.dialogHelper.showTip((Activity)this.getActivity(), (CharSequence)content);
    }

    protected void showDualButtonDialog(String title, String message, String bottomLeftStr, View.OnClickListener bottomLeftListener, String bottomRightStr, View.OnClickListener bottomRightListener) {
        this.dialogHelper.showDialog(this.getActivity(), title, message, bottomLeftStr, bottomLeftListener, bottomRightStr, bottomRightListener, false);
    }

    protected void showDualButtonDialogWithFlag(String title, String message, String bottomLeftStr, View.OnClickListener bottomLeftListener, String bottomRightStr, View.OnClickListener bottomRightListener, boolean isCancelable) {
        this.dialogHelper.showDialog(this.getActivity(), title, message, bottomLeftStr, bottomLeftListener, bottomRightStr, bottomRightListener, isCancelable);
    }

    public void showSingleButtonDialog(String title, String message, String buttonMessage, View.OnClickListener bottomCenterListener) {
        // Reuses the dual-button path with the right-hand text and listener set to null, so the
        // single button is supplied through the left slot.
        this.showDualButtonDialogWithFlag(title, message, buttonMessage, bottomCenterListener, null, null, false);
    }

    public void showSingleButtonDialogWithFlag(String title, String message, String buttonMessage, View.OnClickListener bottomCenterListener, boolean isCancelable) {
        this.showDualButtonDialogWithFlag(title, message, buttonMessage, bottomCenterListener, null, null, isCancelable);
    }

    @Override
    protected void onResult(boolean success, int requestCode, String msg, BaseResponse results) {
        super.onResult(success, requestCode, msg, results);
        // Runs after the superclass has handled the result, so the loading tip is dismissed for
        // every result, successful or not.
        this.hideLoading();
    }

    protected void hideLoading() {
        this.dialogHelper.dismissTip();
    }

    void navigateBack() {
        // With one or more back stack entries the top one is popped and the previous page returns;
        // with zero entries this is the root page, so the whole activity is finished.
        if (this.getFragmentManager().getBackStackEntryCount() > 0) {
            this.getFragmentManager().popBackStack();
        } else {
            this.getActivity().finish();
        }

    }
}
