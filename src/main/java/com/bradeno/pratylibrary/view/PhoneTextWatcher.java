/*
 * Text watcher on the SmsSendView phone input. After each edit it caches the current number in the
 * view and restyles the send-code button by length.
 */
package com.bradeno.pratylibrary.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.utils.PlateValidator;

/**
 * 手机号输入监听委托类
 */
class PhoneTextWatcher implements TextWatcher {
    private SmsSendView view;

    PhoneTextWatcher(SmsSendView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {

    }

    @Override
    public void beforeTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {

    }

    @Override
    public void afterTextChanged(Editable newContent) {
        // Reads through getPhoneNumber rather than the Editable, so the cached field holds
        // whatever that method returns.
        view.phoneNumber = view.getPhoneNumber();
        // Only the background changes here; the button's enabled state is left untouched.
        if (PlateValidator.isPhoneLength(view.phoneNumber)) {
            view.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.bg_button_enabled);
        } else {
            view.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.bg_button_disabled);
        }
    }

}
