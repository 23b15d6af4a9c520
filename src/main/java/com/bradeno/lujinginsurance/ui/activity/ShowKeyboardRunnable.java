/*
 * Focuses the goods-value field and then asks the input method manager to show the soft keyboard
 * for it; focus comes first because showSoftInput acts on the view that holds focus.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final InsuranceConfirmActivity activity;

    ShowKeyboardRunnable(final InsuranceConfirmActivity insuranceConfirmActivity) {
        activity = insuranceConfirmActivity;
    }

    @Override
    public void run() {
        activity.valueInput.requestFocus();
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.valueInput, 0);
    }
}
