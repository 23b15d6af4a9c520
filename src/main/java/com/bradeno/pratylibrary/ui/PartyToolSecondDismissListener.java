/*
 * Finishes PartyToolActivity on any dismissal of the attached dialog, whatever triggered that
 * dismissal.
 */
package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;

class PartyToolSecondDismissListener implements DialogInterface.OnDismissListener {

    final PartyToolActivity activity;

    PartyToolSecondDismissListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
