/*
 * Re-evaluates whether the remittance submit button is enabled each time the card number text
 * changes, using the activity's isFormFilled check over all four fields.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.lbc.app.goods.widget.CardClearEditText;

class CardInputChangeListener implements CardClearEditText.OnTextChangeListener {
    final RemittanceInformationActivity activity;

    CardInputChangeListener(RemittanceInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.submitButton.setEnabled(activity.isFormFilled());
    }
}
