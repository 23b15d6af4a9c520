/*
 * Applies one batch of policies to the insurance list fragment. It stops the spinner, sets the
 * load-more state, and advances pageOffset after a full batch. A fresh load replaces the adapter
 * data, while a load-more appends it.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class InsuranceListCallback extends ResultHandler {
    final InsuranceListFragment fragment;
    final boolean loadMore;

    InsuranceListCallback(InsuranceListFragment fragment, Object owner, boolean loadMore) {
        super(owner);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object t) {
        this.fragment.refreshLayout.setRefreshing(false);
        // The empty-state header is removed first and re-added only when a fresh load returns
        // nothing, so it is not stacked by repeated refreshes.
        this.fragment.listView.removeHeaderView(this.fragment.headerView);
        List list = (List) t;
        if (null != t && list.size() > 0) {
            // pageOffset counts rows, not pages: a full batch of 10 moves it from 0 to 10, and the
            // next load-more sends that value.
            if (list.size() == 10) {
                this.fragment.refreshLayout.setLoadMoreStatus(true, "");
                this.fragment.pageOffset += 10;
            } else {
                this.fragment.refreshLayout.setLoadMoreStatus(false, "没有更多保单了~");
            }
        } else if (!this.loadMore) {
            this.fragment.listView.addHeaderView(this.fragment.headerView, null, false);
            this.fragment.refreshLayout.setLoadMoreEnabled(false);
        } else {
            this.fragment.refreshLayout.setLoadMoreStatus(false, "没有更多保单了~");
        }
        // A fresh load passes the list to setData even when it is null, which clears the previous
        // rows; a load-more appends only a non-null list.
        if (!this.loadMore) {
            this.fragment.adapter.setData(list);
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
