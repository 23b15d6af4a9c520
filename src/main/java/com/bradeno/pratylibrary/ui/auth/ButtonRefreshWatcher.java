/*
 * Re-colours the submit button after every edit of the name field by calling updateSubmitButton;
 * the other two TextWatcher hooks do nothing. The fragment attaches it in initListener and removes
 * it in onDestroyView.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonRefreshWatcher implements TextWatcher {
    final IdCardAuthFragment owner;

    ButtonRefreshWatcher(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSubmitButton();
    }
}
