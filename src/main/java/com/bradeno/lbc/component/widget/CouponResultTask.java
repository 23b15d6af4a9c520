/*
 * Applies a coupon-list response to the owner of a CouponResponseCallback on the UI thread. It
 * selects the first coupon, stores the list size, redraws the owner, and then clears the login and
 * broadcasts a relogin action when the response calls for it. None of this runs once the owning
 * Activity is finishing.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.LoginManager;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.response.AbleUseCouponResponse;

import java.util.List;

class CouponResultTask implements Runnable {
    final BaseResponse response;
    final boolean success;
    final String message;
    final CouponResponseCallback callback;

    CouponResultTask(CouponResponseCallback callback, BaseResponse response, boolean success, String message) {
        this.callback = callback;
        this.response = response;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (!((Activity)callback.owner.getContext()).isFinishing()) {
            // The response must be an AbleUseCouponResponse, or this cast throws.
            List<AbleUseCouponEntity> data = ((AbleUseCouponResponse) response).getData();
            // Both fields are reset first, so a null or empty list leaves couponPosition at 0 and
            // selectedCoupon null.
            callback.owner.couponPosition = 0;
            callback.owner.selectedCoupon = null;
            if (data != null && !data.isEmpty()) {
                callback.owner.selectedCoupon = data.get(0);
                // couponPosition holds the list size, not an index: three coupons give 3, with the
                // first one selected.
                callback.owner.couponPosition = data.size();
            }

            callback.owner.refreshDisplay(true);
            // Relogin happens on code "401" or on any failed call whose message is not null. It
            // runs after refreshDisplay, so the owner is redrawn in either case.
            if ("401".equals(response.getCode()) || !this.success && this.message != null && this.message.contains("")) {
                LoginManager.getInstance().clearLogin();
                Intent intent = new Intent("android.intent.action.RELOGIN");
                callback.owner.getContext().sendBroadcast(intent);
            }
        }

    }
}
