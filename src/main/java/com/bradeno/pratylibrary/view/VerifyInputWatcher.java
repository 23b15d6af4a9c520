/*
 * Text watcher for the SmsVerifyView code input that shows the clear icon while the input holds
 * text and hides it when the input is empty.
 */
package com.bradeno.pratylibrary.view;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyInputWatcher implements TextWatcher {
    private SmsVerifyView view;

    VerifyInputWatcher(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {
        boolean isVisible = newContent.length() > 0;
        view.codeInput.setClearIconVisible(isVisible);
    }

    @Override
    public void beforeTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {

    }

    /**
     * Nothing happens after the change; the icon is already set in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable newContent) {

    }
}
