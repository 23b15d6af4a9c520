/*
 * Applies one page of authentication records to DrivingPermitHistoryFragment. Success stops the
 * spinner, sets the load-more state from the page size, replaces or appends adapter data, and
 * toggles emptyView. Failure stops the spinner and may show a toast.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import java.util.List;

class PermitHistoryCallback implements ResponseCallback {

    final DrivingPermitHistoryFragment fragment;
    /**
     * Holds the isLoadingMore flag passed on by PermitRefreshListener: true appends the page,
     * false replaces the list.
     */
    final boolean refresh;

    PermitHistoryCallback(DrivingPermitHistoryFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Stopped first so the spinner ends even for a null response, where nothing else runs.
        fragment.refreshLayout.setRefreshing(false);
        if (response != null) {
            // Cast without a check, so a non-null response must be an AuthRecordResponse.
            List<AuthRecordEntity> list =
                    ((AuthRecordResponse) response).getData();
            // An empty or null list ends paging.
            if (list != null && list.size() > 0) {
                // A full page of 10 means more may follow, so offset 0 becomes 10 for the next
                // load. A page of 7 marks the end.
                if (list.size() == 10) {
                    fragment.refreshLayout.setHasMore(true, "");
                    fragment.pageOffset += 10;
                } else {
                    fragment.refreshLayout.setHasMore(false, "没有更多记录了");
                }
            } else {
                fragment.refreshLayout.setHasMore(false, "没有更多记录了");
            }
            if (!refresh) {
                // On replace a null list is passed through to setData, while append skips it.
                fragment.adapter.setData(list);
            } else {
                if(list!=null)
                fragment.adapter.addData(list);
            }

            if (fragment.adapter.isEmpty()) {
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int id, String errorInfo) {
        fragment.refreshLayout.setRefreshing(false);
        // The toast needs a non-empty message and an activity that is present and not finishing.
        if (!TextUtils.isEmpty(errorInfo)
                && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            fragment.showToast(errorInfo);
        }
    }
}
