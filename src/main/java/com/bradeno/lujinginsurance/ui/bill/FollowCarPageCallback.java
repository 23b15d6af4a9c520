/*
 * Applies one page of follow-car results to the home fragment. It stops the refresh spinner,
 * updates the load-more state, then replaces the adapter's data on a fresh load or appends to it
 * on a load-more.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.text.TextUtils;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class FollowCarPageCallback extends ResultHandler {
    final InsuranceHomeFragment fragment;
    final boolean loadMore;

    FollowCarPageCallback(InsuranceHomeFragment fragment, Object owner, boolean loadMore) {
        super(owner);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object t) {
        this.fragment.refreshLayout.setRefreshing(false);
        // The empty-state header is removed first and added back only when a fresh load returns
        // nothing, so repeated refreshes do not add it twice.
        this.fragment.listView.removeHeaderView(this.fragment.headerView);
        List list = (List) t;
        if (null != t && list.size() > 0) {
            // A full page of 10 rows means more may exist, so pageIndex advances by one; 7 rows
            // instead end paging and show the no-more text.
            if (list.size() == 10) {
                this.fragment.refreshLayout.setLoadMoreStatus(true, "");
                this.fragment.pageIndex++;
            } else {
                this.fragment.refreshLayout.setLoadMoreStatus(false, "没有更多保单了~");
            }
        } else if (!this.loadMore) {
            this.fragment.listView.addHeaderView(this.fragment.headerView, null, false);
            this.fragment.refreshLayout.setLoadMoreEnabled(false);
        } else {
            this.fragment.refreshLayout.setLoadMoreStatus(false, "没有更多保单了~");
        }

        // A fresh load replaces the data even when the list is null or empty, and list dividers
        // are hidden whenever the adapter ends up empty.
        if (!this.loadMore) {
            this.fragment.adapter.setData(list);
            if (this.fragment.adapter.isEmpty()) {
                this.fragment.listView.setDividerHeight(0);
            } else {
                this.fragment.listView.setDividerHeight(DensityUtils.dipToPx(this.fragment.getActivity(), 10.0F));
            }
        } else if (null != t) {
            this.fragment.adapter.appendData(list);
        }

    }

    @Override
    public void onFailure(int code, String message) {
        this.fragment.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(message)) {
            this.fragment.showMessage(message);
        }

    }
}
