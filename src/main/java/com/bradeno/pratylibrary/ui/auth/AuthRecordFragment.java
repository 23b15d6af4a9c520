/*
 * Shows a paged list of auth records in a pull-to-refresh list, and swaps in an empty view when
 * the adapter holds nothing. onCreateView binds the views, and onViewCreated then calls initData.
 * initData attaches the adapter, posts a RefreshRunnable to the refresh layout and installs
 * LoadMoreListener. That listener calls loadRecords with the shared loadOffset.
 * RecordResultCallback writes the response, the adapter rows, the offset and the view visibility
 * back into the package-private fields here.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.adapter.IdentityRecordAdapter;
import com.bradeno.pratylibrary.base.BaseRefreshFragment;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.presenter.AccountManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

public class AuthRecordFragment extends BaseRefreshFragment {
    private static final int PAGE_SIZE = 10;
    LinearLayout emptyView;
    IdentityRecordAdapter adapter;
    AuthRecordResponse response;
    /**
     * Offset of the next page to request. LoadMoreListener resets it to 0 on a plain refresh, and
     * RecordResultCallback advances it after a full page.
     */
    int loadOffset = 0;
    private LJRefreshListView recordList;

    public static AuthRecordFragment newInstance() {
        return new AuthRecordFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_auth_record, container, false);
        refreshLayout = (LJRefreshLayout) view.findViewById(AppResources.IdRes.refresh_layout);
        recordList = (LJRefreshListView) view.findViewById(AppResources.IdRes.record_list);
        emptyView = (LinearLayout) view.findViewById(AppResources.IdRes.empty_view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter starts with no data and RecordResultCallback later fills it through setData
        // or addData.
        adapter = new IdentityRecordAdapter(getActivity(), null);
        recordList.setAdapter(adapter);
        // Posted so that the refreshing state is set on a later UI-thread pass, after this setup
        // has returned.
        refreshLayout.post(new RefreshRunnable(this));
        refreshLayout.setOnRefreshListener(new LoadMoreListener(this));
    }

    void loadRecords(boolean isLoadMore, int offset) {
        // The offset is sent as a decimal string, so 20 becomes "20". isLoadMore is carried to the
        // callback, which uses it to choose between appending and replacing rows.
        AccountManager.getInstance().loginByAccount(getActivity(), offset + "", "1", new RecordResultCallback(this, isLoadMore));
    }
}
