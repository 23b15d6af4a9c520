/*
 * Deferred task that calls toggleSoftInput with true for the card number field of EtcBindActivity.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.R;
import com.bradeno.lbc.component.view.LabelClearEditText;

class EtcBindAutoFillTask implements Runnable {
    final EtcBindActivity activity;

    EtcBindAutoFillTask(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is looked up only when the task runs, so it must execute after the layout is
        // set.
        activity.toggleSoftInput(((LabelClearEditText) activity.findViewById(R.id.card_no_input)).getEditText(), true);
    }
}
