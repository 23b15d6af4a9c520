/*
 * Finishes PartyToolActivity on any dismissal of the attached dialog, however the dialog was
 * closed.
 */
package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolThirdDismissListener implements DialogInterface.OnDismissListener {

    final PartyToolActivity activity;

    PartyToolThirdDismissListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
