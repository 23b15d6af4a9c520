/*
 * Handles the address-list reply for ShippingAddressActivity. It stops the refresh state, then
 * either shows the empty layout, or sorts the list with ShippingAddressSortComparator, fills
 * mAdapter and shows the list with the next button. Each address whose selected value is "1" is
 * logged and saved as JSON under "default_address" in SharedPrefs. On failure, a non-empty message
 * is toasted unless the activity is finishing.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.ShippingAddressResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import java.util.Collections;
import java.util.List;

class ShippingAddressListCallback implements ResponseCallback {
    final ShippingAddressActivity activity;

    ShippingAddressListCallback(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onSuccess(BaseResponse baseResponse) {
        // The refresh state is stopped before any check, so it also clears when the response is
        // null, and in that case nothing else changes.
        this.activity.refreshLayout.setRefreshing(false);
        if (baseResponse != null) {
            List<ShippingAddressEntity> data = ((ShippingAddressResponse) baseResponse).getData();
            // Missing or empty data hides the list and next button and shows bottomLayout instead.
            if (data == null || data.size() <= 0) {
                this.activity.refreshLayout.setVisibility(View.GONE);
                this.activity.mBottom.setVisibility(View.VISIBLE);
                this.activity.mNext.setVisibility(View.GONE);
                return;
            }
            Collections.sort(data, new ShippingAddressSortComparator(this));
            this.activity.mAdapter.setData(data);
            this.activity.mBottom.setVisibility(View.GONE);
            this.activity.refreshLayout.setVisibility(View.VISIBLE);
            this.activity.mNext.setVisibility(View.VISIBLE);
            // If several entries have "1", each write replaces the one before, so the last in
            // sorted order is kept. If none has "1", the stored value is left as it was.
            for (int i = 0; i < data.size(); i++) {
                if ("1".equals(data.get(i).getSelected())) {
                    LogUtil.debug("default address" + this.activity.toJson(data.get(i)));
                    SharedPrefs.putString("default_address", this.activity.toJson(data.get(i)));
                }
            }
        }
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onFailure(int code, String message) {
        this.activity.refreshLayout.setRefreshing(false);
        // An empty message or a finishing activity skips the toast.
        if (TextUtils.isEmpty(message) || this.activity.isFinishing()) {
            return;
        }
        this.activity.showToast(message);
    }
}
