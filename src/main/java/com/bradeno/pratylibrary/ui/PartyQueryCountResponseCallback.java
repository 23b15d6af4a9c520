/*
 * Applies one page of count records to PartyQueryCountDetailActivity. The refresh flag decides
 * whether the page replaces the adapter data (false) or is appended to it (true). A page of
 * exactly 10 items enables load more and advances the activity's currentPage offset by 10. The
 * list and footerLayout then swap visibility, depending on whether the adapter holds anything.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthCountResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import java.util.List;

class PartyQueryCountResponseCallback implements ResponseCallback {

    final PartyQueryCountDetailActivity activity;
    final boolean refresh;

    PartyQueryCountResponseCallback(PartyQueryCountDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The spinner is stopped before any other check, so it also stops for a null response,
        // which changes nothing else.
        activity.refreshLayout.setRefreshing(false);
        if (response != null) {
            AuthCountResponse countResponse = (AuthCountResponse) response;
            List<QueryCountDetailEntity> data = countResponse.getData();
            if (data != null && data.size() > 0) {
                // Exactly 10 items counts as a full page: after a first load of 10, the offset
                // moves from 0 to 10. A page of 7, or an empty page, disables load more with a
                // fixed text and leaves the offset unchanged.
                if (data.size() == 10) {
                    activity.refreshLayout.setLoadMoreState(true, "");
                    activity.currentPage += 10;
                } else {
                    activity.refreshLayout.setLoadMoreState(false, "没有更多记录了");
                }
            } else {
                activity.refreshLayout.setLoadMoreState(false, "没有更多记录了");
            }
            if (!refresh) {
                activity.adapter.replaceData(data);
            } else {
                if (data != null) {
                    activity.adapter.addData(data);
                }
            }
            if (activity.adapter.isEmpty()) {
                activity.refreshLayout.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.VISIBLE);
            } else {
                activity.footerLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String response) {
        activity.refreshLayout.setRefreshing(false);
        // Nothing is shown when the message is empty or the activity is already finishing.
        if (!TextUtils.isEmpty(response) && !activity.isFinishing()) {
            activity.showToast(response);
        }
    }
}
