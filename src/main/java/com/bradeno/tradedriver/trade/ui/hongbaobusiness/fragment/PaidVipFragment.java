/*
 * Shows the user's paid packages in a paged refresh list and starts the re-purchase flow.
 * onCreateView inflates the layout and finds the views. onViewCreated then builds the presenter
 * and adapter, attaches PaidRefreshListener and requests the first page. Page results arrive
 * through showVipList or showVipLoadError. pageOffset and refreshing are package-private so the
 * refresh listener can reset paging and mark a load-more before it calls loadPage.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.trade.adapter.VipPayedAdapter;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.model.entity.VipEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedPayActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenterImpl;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view.SignSubmitView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipListView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 已购买的套餐
 */
public class PaidVipFragment extends RefreshBaseActivity
        implements SignSubmitView, VipListView {

    /**
     * Request code for the pay screen. onActivityResult ignores it and reacts to any returned
     * Intent.
     */
    private static final int REQUEST_CODE = 1002;
    private View rootView;
    private HongBaoPurchasePresenterImpl presenter;
    private View listContainer;
    private LJRefreshListView listView;
    private VipPayedAdapter adapter;
    private LJEmptyView emptyView;

    /**
     * Offset of the next page to request. It grows by 10 after each full page and goes back to 0
     * on a pull-down or a returned result.
     */
    int pageOffset = 0;
    /**
     * True during a load-more, so showVipList appends rows instead of replacing them.
     */
    boolean refreshing = false;
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation fails, the host activity is finished and null is returned, so initViews
        // never runs against a null rootView.
        try {
            rootView = inflater.inflate(R.layout.fragment_wunpaid_vip, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            getActivity().finish();
            return null;
        }
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initAdapter creates the presenter that loadPage uses, and the
        // refreshLayout found in initViews must exist before initRefreshLayout and setupRefresh.
        initAdapter();
        initRefreshLayout(refreshLayout);
        setupRefresh();
        // The first request uses offset 0 with refreshing false, so the rows that come back
        // replace the adapter's contents.
        loadPage("paylist", pageOffset);
    }

    protected void initViews() {
        listContainer = rootView.findViewById(R.id.view_listq);
        // refreshLayout is the inherited field. It is assigned here so the base class's
        // initRefreshLayout and every later call in this class see the same layout.
        refreshLayout = (LJRefreshLayout) listContainer.findViewById(R.id.lj_swipe_refresh_layout);
        listView = (LJRefreshListView) listContainer.findViewById(R.id.lj_refresh_view);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        presenter = new HongBaoPurchasePresenterImpl(this);
        adapter = new VipPayedAdapter(getActivity(), null, this);
        // The empty view is created once and is then added or removed as a list footer as results
        // come in.
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("没有已付款的套餐");
        emptyView.setIconResource(R.drawable.ic_empty);
        listView.setAdapter(adapter);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent, whatever the request or result code, restarts paging at 0 and shows
        // the refresh indicator.
        if (data != null) {
            pageOffset = 0;
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showVipList(List<VipEntity> data) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        // Removes the empty-state footer left by an earlier empty result before new rows are
        // shown.
        if (emptyView != null) {
            listView.removeFooterView(emptyView);
        }

        if (data == null) {
            // Null on the first page means there is nothing to show. Null on a later page only
            // turns load-more off.
            if (pageOffset == 0) {
                showEmptyState();
            } else {
                refreshLayout.setLoadMoreState(false, "已无更多购买的套餐");
            }
        } else {
            int dataSize = data.size();
            // An empty list after the first page skips the empty state: load-more is turned off
            // below and addData gets no rows.
            if (dataSize == 0 && pageOffset == 0) {
                showEmptyState();
            } else {
                // a full page of 10 means more entries may follow
                if (dataSize == 10) {
                    refreshLayout.setLoadMoreState(true, "");
                    // Example: pages of 10, 10 and then 4 rows are requested at offsets 0, 10 and
                    // 20. The 4-row page turns load-more off and leaves pageOffset at 20.
                    pageOffset += 10;
                } else {
                    refreshLayout.setLoadMoreState(false, "已无更多购买的套餐");
                }

                // A pull-down or first load replaces the rows, and a load-more appends them.
                if (!refreshing) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
            }
        }
    }

    private void showEmptyState() {
        // Puts the empty message below the list, clears the rows and turns off load-more.
        listView.addFooterView(emptyView);
        adapter.clearData();
        adapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void showVipLoadError(String error) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        // A failed load keeps any rows already shown. Only an empty list gets the empty state, and
        // the footer is removed first so it is not added twice.
        if (adapter.isEmpty()) {
            listView.removeFooterView(emptyView);
            showEmptyState();
        }
    }

    @Override
    public void showSubmitSuccess(String configid, String configprice, String configname,
                                  String daycount, String lookcount) {
        Intent intent = new Intent(getActivity(), TradeSignedPayActivity.class);
        // Packs the submitted package fields into a HongBaoPurchase, with the price stored as
        // amount, and sends it to the pay screen under "purchaseObject".
        HongBaoPurchase hongBao = new HongBaoPurchase();
        hongBao.setVipamountconfigid(configid);
        hongBao.setAmount(configprice);
        hongBao.setConfigname(configname);
        hongBao.setDaycount(daycount);
        hongBao.setLookcount(lookcount);
        intent.putExtra("purchaseObject", hongBao);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showOrderChanged(String error) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        // The reselect button opens the selection screen through ReselectClickListener, and that
        // screen's result also comes back to onActivityResult.
        builder.create()
               .setMessage(error)
               .setNegativeButton("取消", new CancelClickListener(this))
               .setPositiveButton("重新选购", new ReselectClickListener(this))
               .show();
    }

    @Override
    public void showSubmitError(String error) {
        showMessage(error);
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 设置刷新回调
     */
    private void setupRefresh() {
        refreshLayout.setRefreshListener(new PaidRefreshListener(this));
    }

    /**
     * Package-private so PaidRefreshListener can call it. The string goes to the presenter
     * unchanged, and the callers here pass "paylist".
     */
    final void loadPage(String usedparam, int offset) {
        presenter.loadVipEntities(usedparam, offset);
    }

    @Override
    public void showSignResult(String configid, String configprice, String configname,
                               String daycount, String lookcount, String userId) {
        // A sign request from the list goes straight to the presenter. showSubmitSuccess,
        // showOrderChanged and showSubmitError handle its possible outcomes.
        presenter.submitOrder(configid, configprice, configname, daycount, lookcount, userId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (loaded) {
            }
        }
    }

}
