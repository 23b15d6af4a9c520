/*
 * Shows a refreshable list with a banner header. Its first load happens only once: either as soon
 * as the adapter is set up, or later when the fragment becomes visible, depending on the
 * configured channel type. loadInitialData posts an automatic refresh and requests the banners.
 * Later refreshes and load-more events come through HomeRefreshListener into loadPage with the
 * current pageIndex, and the response goes to FollowCarPageCallback. An OK result from a screen it
 * started scrolls the list to the top and turns on the refresh indicator.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceAdapter2;
import com.bradeno.lujinginsurance.ui.view.ADView;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

public class InsuranceHomeFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_INSURANCE = 1;
    private static final int REQUEST_DETAIL = 2;

    private View rootView;

    LJRefreshListView listView;
    LJRefreshLayout refreshLayout;

    InsuranceAdapter2 adapter;
    ADView bannerView;
    private TextView retryButton;

    /**
     * Set in initViews. setUserVisibleHint can arrive before the views exist, and this flag keeps
     * it from touching refreshLayout too early.
     */
    private boolean viewCreated;
    /**
     * Cleared by the first loadInitialData, so the automatic refresh and banner request happen
     * once per fragment instance, however often it becomes visible.
     */
    private boolean firstLoad = true;

    /**
     * Page number for the next request; HomeRefreshListener resets it to 1 on a pull refresh.
     */
    int pageIndex = 1;
    /**
     * Set only here, then sent with keyword on every loadCategoryList call.
     */
    private String categoryCode = "IC0002";
    private String keyword = "";
    View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R2.Layout.fragment_insurance_home, container, false);
        initViews();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initListeners();
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void initViews() {
        listView = (LJRefreshListView) rootView.findViewById(R2.Id.refresh_list_view);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R2.Id.refresh_layout);
        retryButton = (TextView) rootView.findViewById(R2.Id.category_text);
        headerView = View.inflate(getActivity(), R2.Layout.list_header, null);
        viewCreated = true;
    }

    @Override
    protected void initAdapter() {
        adapter = new InsuranceAdapter2(getActivity(), null);
        bannerView = new ADView(getActivity());
        // The banner is added as a list header before setAdapter, so list positions count it ahead
        // of the adapter's rows.
        listView.addHeaderView(bannerView);
        listView.setAdapter(adapter);
        // Roles 1 and 2 load here only when already visible; otherwise they wait for setUserVisibleHint.
        if (needsInitialLoad() || getUserVisibleHint()) {
            loadInitialData();
        }
    }

    @Override
    protected void initListeners() {
        retryButton.setOnClickListener(new HomeCategoryClickListener(InsuranceHomeFragment.this));
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(InsuranceHomeFragment.this));
        listView.setOnItemClickListener(new FollowCarItemClickListener(InsuranceHomeFragment.this));
        bannerView.setOnAdClickListener(new FollowCarAdClickListener(InsuranceHomeFragment.this));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    private void loadBanners() {
        InsuranceService2.getInstance().fetchAdList(new FollowCarListCallback(InsuranceHomeFragment.this, InsuranceHomeFragment.this));
    }

    /**
     * The refresh parameter receives HomeRefreshListener's isLoadingMore value and is passed on to
     * FollowCarPageCallback. Without network, the refresh indicator is stopped so it does not keep
     * spinning with no request behind it.
     */
    void loadPage(boolean refresh, final int pageNum) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showToast(getString(R2.StringRes.network_unavailable));
            refreshLayout.setRefreshing(false);
        } else {

            InsuranceService2.getInstance().fetchFollowCarList(pageNum, new FollowCarPageCallback(InsuranceHomeFragment.this, InsuranceHomeFragment.this, refresh));

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until initViews has run; a visible hint that arrived earlier is caught by the
        // getUserVisibleHint check in initAdapter.
        if (viewCreated) {
            if (isVisibleToUser) {
                // A detached or finishing activity gets no load.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                loadInitialData();
            }
        }
    }

    private void loadInitialData() {
        if (firstLoad) {
            firstLoad = false;
            // Posting defers the automatic refresh to the layout's message queue, so it runs after
            // the current setup step returns.
            refreshLayout.post(new FollowCarAutoRefresh(InsuranceHomeFragment.this));
            loadBanners();
        }
    }

    private boolean needsInitialLoad() {
        int roleCode = ConfigManager.getInstance().getConfig().getChannelType();
        // Any other channel type, for example 0, loads at once from initAdapter.
        return roleCode != 1 && roleCode != 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request codes 1 or 2 act; a non-null refreshLayout means the views
        // were already built.
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == REQUEST_INSURANCE
                    || requestCode == REQUEST_DETAIL) && refreshLayout != null) {
                listView.setSelection(0);
                refreshLayout.setRefreshing(true);
            }
        }
    }

    final void loadCategoryList() {
        // The keyword and category code are set only at declaration, so every call sends the same
        // pair.
        InsuranceService.getInstance().getCarInsuranceState(keyword, categoryCode, new FollowCarStateCallback(InsuranceHomeFragment.this, InsuranceHomeFragment.this));
    }
}
