/*
 * Finishes PartyToolActivity on any dismissal of the attached dialog, whether by a button, the
 * back key or a dismiss call.
 */
package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolFirstDismissListener implements DialogInterface.OnDismissListener {

    final PartyToolActivity activity;

    PartyToolFirstDismissListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
