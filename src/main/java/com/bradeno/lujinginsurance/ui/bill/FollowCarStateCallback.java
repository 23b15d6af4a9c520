/*
 * Acts on the result of a follow-car state check. A status of "1" opens the add screen for a
 * result with request code 2; any other status shows the description if it has text. A failure
 * shows its message when that is non-empty.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;
import com.bradeno.lujinginsurance.ui.activity.FollowCarAddActivity;

class FollowCarStateCallback extends ResultHandler {
    final InsuranceHomeFragment fragment;

    FollowCarStateCallback(InsuranceHomeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        CarInsuranceStateInfo info = (CarInsuranceStateInfo) t;
        if (null != info) {
            // Putting the literal first means a null status takes the else branch instead of
            // throwing.
            if ("1".equals(info.getStatus())) {
                Intent intent = new Intent(this.fragment.getActivity(), FollowCarAddActivity.class);
                this.fragment.startActivityForResult(intent, 2);
            } else if (!TextUtils.isEmpty(info.getDescription())) {
                this.fragment.showMessage(info.getDescription());
            }
        }

    }

    @Override
    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            this.fragment.showMessage(message);
        }

    }
}
