/*
 * Click handler that calls openDrivingCardEdit on the CertInfoMainActivity it was built with,
 * ignoring the clicked view.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainClickListener2 implements android.view.View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoMainClickListener2(CertInfoMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openDrivingCardEdit();
    }

}
