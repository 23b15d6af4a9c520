/*
 * Text watcher for SmsVerifyView that toggles the phone input's clear icon as text changes. When
 * the phone comes from user input, it also restyles the send-code button by number length.
 */
package com.bradeno.pratylibrary.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.AppResources;

/**
 * 电话输入委托体
 */
class VerifyCodeTextWatcher implements TextWatcher {
    private SmsVerifyView view;

    VerifyCodeTextWatcher(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {
        // Any non-empty text shows the clear icon; empty text hides it.
        boolean isVisible = newContent.length() > 0;
        view.phoneInput.setClearIconVisible(isVisible);
    }

    @Override
    public void beforeTextChanged(CharSequence newContent, int startPosition, int removeCount, int addCount) {

    }

    @Override
    public void afterTextChanged(Editable newContent) {
        // When phoneFromInput is false, the button style is left alone.
        if (view.phoneFromInput) {
            // Exactly 11 characters gives the enabled background; 10 or 12 characters give the
            // disabled one. Only the background changes, not the enabled state.
            if (!TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber().length() == 11) {
                view.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.bg_button_enabled);
            } else {
                view.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.bg_button_disabled);
            }
        }
    }

}
