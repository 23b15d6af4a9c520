/*
 * Calls VehicleCertFragment.updateSubmitButton after every text change, so the owner re-checks its
 * form on each edit. The other two TextWatcher hooks do nothing.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入内容改变后通知所属页面更新提交按钮
 */
class InputWatcher implements TextWatcher {

    final VehicleCertFragment owner;

    InputWatcher(VehicleCertFragment vehicleInfoFragment) {
        this.owner = vehicleInfoFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSubmitButton();
    }

}
