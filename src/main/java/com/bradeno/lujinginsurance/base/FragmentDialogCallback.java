/*
 * Cancel callback for a fragment's loading dialog: when the user cancels, it dismisses the
 * fragment's loadingDialog if that field is set.
 */
package com.bradeno.lujinginsurance.base;

import com.bradeno.view.LoadingDialogHelper;

class FragmentDialogCallback implements LoadingDialogHelper.LoadingCancelCallback {
    final BaseFragment fragment;
    
    FragmentDialogCallback(BaseFragment baseFragment) {
        fragment = baseFragment;
    }
    
    @Override
    public void onCancelled() {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
