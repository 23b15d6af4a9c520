/*
 * Runnable that sets RESULT_OK on the add-contact screen and then finishes it, so whoever runs it
 * closes that screen.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;

class ResultFinisher implements Runnable {

    final PartyLinkAddActivity activity;

    ResultFinisher(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
