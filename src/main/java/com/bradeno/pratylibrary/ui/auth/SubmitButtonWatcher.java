/*
 * After each text change, asks the fragment to recompute the submit button. Only afterTextChanged
 * does work, so the button follows the final text of each edit.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 提交按钮状态监听 — 输入变化时更新提交按钮
 */
class SubmitButtonWatcher implements TextWatcher {

    final CertInfoFragment fragment;

    SubmitButtonWatcher(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitButton();
    }
}
