/*
 * Watches the policy holder's name input on FollowCarPolicyHolderActivity, so the confirm button
 * reflects whether a name is typed.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 投保人名称输入监听：有输入时记下，并刷新确认按钮状态
 */
class FollowCarPolicyHolderNameWatcher implements TextWatcher {
    final FollowCarPolicyHolderActivity activity;

    FollowCarPolicyHolderNameWatcher(FollowCarPolicyHolderActivity activity) {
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
        // Only non-blank text counts; "  " sets hasName to false.
        activity.hasName = !TextUtils.isEmpty(s.toString().trim());
        // Runs on each edit, so the button follows the input at once.
        activity.updateConfirmButton();
    }
}
