/*
 * Shows a paged list of records in a refreshable list, loading 10 at a time. onCreateView binds
 * the views, and onViewCreated then calls initData, which attaches an empty adapter, starts the
 * refresh indicator and registers the refresh listener. Each refresh or load-more calls
 * loadRecords with the shared pageOffset field. Its callback moves that offset forward, switches
 * load-more on or off, replaces or appends the adapter data, and swaps between the list and the
 * empty view.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.adapter.DriverLicenseRecordAdapter;
import com.bradeno.pratylibrary.base.BaseRefreshFragment;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.AccountManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

public class AuthRecordFragment2  extends BaseRefreshFragment {

    /**
     * A reply of exactly this many records counts as a full page, so more may exist; any shorter
     * non-empty reply ends paging.
     */
    private final static int      PAGE_SIZE = 10;
    /**
     * Offset for the next request. It is reset to 0 on pull-down refresh and grows by PAGE_SIZE
     * only after a full page, so after two full pages it is 20.
     */
    private       int             pageOffset;
    private LJRefreshListView recordList;
    LinearLayout              emptyView;

    DriverLicenseRecordAdapter adapter;

    public static AuthRecordFragment2 newInstance() {
        return new AuthRecordFragment2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_auth_record, container, false);
        super.refreshLayout = (LJRefreshLayout) view.findViewById(AppResources.IdRes.refresh_layout);
        recordList = (LJRefreshListView) view.findViewById(AppResources.IdRes.record_list);
        emptyView = (LinearLayout) view.findViewById(AppResources.IdRes.empty_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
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
    protected void initView() {
    }

    @Override
    protected void initData() {
        adapter = new DriverLicenseRecordAdapter(getActivity(), null);
        recordList.setAdapter(adapter);

        // Posted to the view's queue, so the indicator is switched on after the current layout
        // pass rather than during view setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshLayout.setOnRefreshListener(new LJRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isLoadMore) {
                // 下拉刷新从头加载，加载更多沿用上次成功后累加的偏移
                if (!isLoadMore) {
                    pageOffset = 0;
                }
                // Passes the field's current value; the success callback then writes the new
                // offset back to the field through AuthRecordFragment2.this, not to this
                // parameter.
                loadRecords(isLoadMore, pageOffset);
            }
        });
    }

    private void loadRecords(final boolean isLoadMore, int pageOffset) {
        // The offset is sent as its decimal text, for example "10" for the second page.
        AccountManager.getInstance().loginByAccount(getActivity(), pageOffset + "", "2", new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The indicator stops before the response is checked, so a null response still
                // ends the spinner but changes nothing else.
                refreshLayout.setRefreshing(false);
                if (response != null) {
                    List<AuthRecordEntity> records = ((AuthRecordResponse) response).getData();

                    if (records != null && records.size() > 0) {
                        // Ten records enable load-more and move the offset from 0 to 10. Seven
                        // records disable it with the no-more message and leave the offset
                        // unchanged. An empty or null list skips both branches.
                        if (records.size() == PAGE_SIZE) {
                            refreshLayout.setLoadMoreEnabled(true, "");
                            AuthRecordFragment2.this.pageOffset += PAGE_SIZE;
                        } else {
                            refreshLayout.setLoadMoreEnabled(false, "没有更多记录了");
                        }
                    }
                    // A refresh replaces the data even with null or an empty list, which clears
                    // the list. A load-more with null adds nothing.
                    if (!isLoadMore) {
                        adapter.setData(records);
                    } else if (records != null) {
                        adapter.addData(records);
                    }

                    // Checked after the merge, so the empty view shows only when the adapter holds
                    // nothing at all, not merely when this page was empty.
                    if (adapter.isEmpty()) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int retCode, String error) {
                refreshLayout.setRefreshing(false);
                // The error toast is skipped when there is no message, or when the activity is
                // gone or finishing.
                if (!TextUtils.isEmpty(error) && getActivity() != null && !getActivity().isFinishing()) {
                    showToast(error);
                }
            }
        });
    }
}
