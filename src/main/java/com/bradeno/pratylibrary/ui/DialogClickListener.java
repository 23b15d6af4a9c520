/*
 * Click handler that reloads certification status through the owning callback's activity, showing
 * a cancellable loading dialog before starting the load.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.R;

class DialogClickListener implements View.OnClickListener {
    final CertInfoMainCallback owner;

    DialogClickListener(CertInfoMainCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown first so that it is already visible while loadCertStatus runs.
        owner.activity.helper.showCancellable(owner.activity, owner
                .activity.getString(R.string.cert_info_loading), null);
        owner.activity.loadCertStatus();
    }
}
