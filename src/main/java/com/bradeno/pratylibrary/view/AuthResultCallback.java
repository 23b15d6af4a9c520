/*
 * Handles the result of the ID card auth request. On success it flags the head table for refresh
 * and opens the image selector; on failure it shows the returned message as a toast.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * 身份证回调实现类。
 *
 */
class AuthResultCallback implements ResponseCallback {
    private final PartyHeadTableView headTable;

    AuthResultCallback(PartyHeadTableView headTable) {
        this.headTable = headTable;
    }

    @Override
    public void onSuccess(BaseResponse responseBody) {
        // The flag is set before the selector is launched.
        headTable.pendingRefresh = true;
        // The context must be an Activity or the cast throws. The request code is the same one
        // IdCardAuthClickListener uses.
        PartyHelper.startImageSelectorForResult((Activity) headTable.getContext(),
                17665);
    }

    @Override
    public void onFailure(int code, String msg) {
        AppUtil.showToast(headTable.getContext(), msg);
    }
}
