/*
 * Watches the plate number input of FollowCarConfirmActivity and refreshes its submit state after
 * each edit.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 车牌号输入监听：输入了号码即视为车牌完整，并刷新提交按钮状态
 */
class PlateTextWatcher implements TextWatcher {
    final FollowCarConfirmActivity activity;

    PlateTextWatcher(FollowCarConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-blank text counts as a complete plate, whatever its length; "  " does not.
        activity.plateComplete = !TextUtils.isEmpty(s.toString().trim());
        activity.updateSubmitState();
    }
}
