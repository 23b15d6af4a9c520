/*
 * Shows the user's unpaid packages in a paged refresh list and lets the user pay for or discard
 * each one. The lifecycle, paging fields and result handling mirror the paid list, with
 * "waitpaylist" as the list parameter and UnpaidRefreshListener driving pull-down and load-more. A
 * discard request opens a dialog whose buttons are RetainClickListener and DiscardClickListener. A
 * successful cancel, or any returned result, resets pageOffset and shows the refresh indicator.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.trade.adapter.VipUnpaidAdapter;
import com.bradeno.tradedriver.trade.model.entity.VipEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedPayConfirmActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenterImpl;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view.HongbaoView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipDetailView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 未付款的套餐
 */
public class UnpaidVipFragment extends RefreshBaseActivity implements HongbaoView, VipDetailView {

    /**
     * Request code for the pay-confirm screen. onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 1003;

    private View rootView;
    private View listContainer;
    private LJRefreshListView listView;
    private VipUnpaidAdapter adapter;
    private LJEmptyView emptyView;

    /**
     * Offset of the next page. It advances by 10 only after a full page and is reset to 0 by a
     * pull-down or showCancelSuccess.
     */
    int pageOffset = 0;
    boolean refreshing = false;
    private boolean loaded = false;
    /**
     * Package-private so DiscardClickListener can call cancelPurchase on it.
     */
    HongBaoPurchasePresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        initAdapter();
        // Unlike PaidVipFragment, this screen calls the base reloadData before it sets up the
        // refresh layout.
        reloadData();
        initRefreshLayout(refreshLayout);
        setupRefresh();
        // The first request uses offset 0 with refreshing false, so the returned rows replace the
        // adapter's contents.
        loadPage("waitpaylist", pageOffset);
    }

    protected void initViews() {
        listContainer = rootView.findViewById(R.id.view_listq);
        refreshLayout = (LJRefreshLayout) listContainer.findViewById(R.id.lj_swipe_refresh_layout);
        listView = (LJRefreshListView) listContainer.findViewById(R.id.lj_refresh_view);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        presenter = new HongBaoPurchasePresenterImpl(this);
        adapter = new VipUnpaidAdapter(getActivity(), null, this);
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("没有未付款的套餐");
        emptyView.setIconResource(R.drawable.ic_empty);
        listView.setAdapter(adapter);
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
        refreshLayout.setRefreshListener(new UnpaidRefreshListener(this));
    }

    final void loadPage(String usedparam, int offset) {
        presenter.loadVipEntities(usedparam, offset);
    }

    @Override
    public void showHongbaoError(String error) {
        // The error string is not shown to the user. It goes to DiscardClickListener and reaches
        // cancelPurchase only if the user confirms.
        AlertDialogBuilder builder2 = new AlertDialogBuilder(getActivity());
        builder2.create()
                .setMessage("您真的不想要这个套餐了吗？")
                .setNegativeButton("再想想", new RetainClickListener(this))
                .setPositiveButton("不想要了", new DiscardClickListener(this, error))
                .setCancelable(false)
                .show();
    }

    @Override
    public void showHongbaoResult(String userId, String error) {
        // The second argument is sent as the "amount" extra next to "vipdriverid". The result
        // comes back to onActivityResult.
        Intent intent = new Intent(getActivity(), TradeSignedPayConfirmActivity.class);
        intent.putExtra("vipdriverid", userId);
        intent.putExtra("amount", error);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showVipEntities(List<VipEntity> data) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        // Removes any empty-state footer before new rows or a new empty state are shown.
        if (emptyView != null) {
            listView.removeFooterView(emptyView);
        }

        if (data == null) {
            // Null on the first page shows the empty state. Null on a later page only turns
            // load-more off.
            if (pageOffset == 0) {
                showEmptyState();
            } else {
                refreshLayout.setLoadMoreState(false, "已无更多未支付的套餐");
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
                    // Example: an 8-row first page turns load-more off and leaves pageOffset at 0.
                    // Two full pages followed by 3 rows leave it at 20.
                    pageOffset += 10;
                } else {
                    refreshLayout.setLoadMoreState(false, "已无更多未支付的套餐");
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
        // Shows the empty message as a footer, clears the rows and turns off load-more.
        listView.addFooterView(emptyView);
        adapter.clearData();
        adapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void showVipLoadError(String error) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        // After a failed load, rows already shown stay. Only an empty list gets the empty state,
        // and the footer is removed first so it is not added twice.
        if (adapter.isEmpty()) {
            listView.removeFooterView(emptyView);
            showEmptyState();
        }
    }

    @Override
    public void showVipLevel(int error) {

    }

    @Override
    public void showCancelError(String error) {
        showMessage(error);
    }

    @Override
    public void showCancelSuccess() {
        // Resets paging before the indicator is shown, so the next load starts again from the
        // first page.
        pageOffset = 0;
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (loaded) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent, whatever its codes, is handled like a successful cancel and
        // restarts paging at 0.
        if (data != null) {
            showCancelSuccess();
        }
    }
}
