/*
 * Shows a paged list of authentication records with pull-to-refresh and load-more. initViews posts
 * a runnable that starts the spinner and installs PermitRefreshListener, which calls loadRecords
 * with pageOffset. PermitHistoryCallback then fills the adapter, advances pageOffset and switches
 * between the list and emptyView. These fields are package-visible because those helpers read and
 * write them.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.adapter.VehicleRecordAdapter;
import com.bradeno.pratylibrary.base.BaseRefreshFragment;
import com.bradeno.pratylibrary.presenter.AccountManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

/**
 * 认证记录列表
 */

public class DrivingPermitHistoryFragment extends BaseRefreshFragment {

    private static final int PAGE_SIZE = 10;

    private LJRefreshListView listView;

    /**
     * Made visible in place of the refresh layout when the adapter holds no records.
     */
    LinearLayout emptyView;

    VehicleRecordAdapter adapter;
    /**
     * Offset of the next page to request. It is reset to 0 on pull-to-refresh and raised by 10
     * after each full page.
     */
    int pageOffset = 0;

    public static DrivingPermitHistoryFragment newInstance() {
        return new DrivingPermitHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_auth_record, container, false);
        // refreshLayout is inherited from BaseRefreshFragment and must be assigned here, before
        // initViews and the helpers use it.
        refreshLayout = (LJRefreshLayout) view.findViewById(AppResources.IdRes.refresh_layout);
        listView = (LJRefreshListView) view.findViewById(AppResources.IdRes.record_list);
        emptyView = (LinearLayout) view.findViewById(AppResources.IdRes.empty_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void initViews() {
        // The adapter starts with null data; rows arrive only through PermitHistoryCallback.
        adapter = new VehicleRecordAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // Posted rather than run inline, so the spinner starts on the UI thread after view setup
        // finishes.
        refreshLayout.post(new RefreshStartRunnable(this));
        refreshLayout.setOnRefreshListener(new PermitRefreshListener(this));
    }

    void loadRecords(final boolean refresh, int offset) {
        // The offset is sent as a string, and refresh is handed to the callback, where true
        // appends and false replaces.
        AccountManager.getInstance().loginByAccount(getActivity(),
                offset + "", "3",
                new PermitHistoryCallback(this, refresh));
    }
}
