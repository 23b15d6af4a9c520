/*
 * Text-change callback from a ClearEditTextWithSubText that passes each edited text, unchanged, to
 * onCardNoChanged on the recharge screen.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.component.view.ClearEditTextWithSubText;

class RechargeTextChangeListener implements ClearEditTextWithSubText.TextChangeListener {

    final RechargeActivity activity;

    RechargeTextChangeListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEdited(String text) {
        activity.onCardNoChanged(text);
    }
}
