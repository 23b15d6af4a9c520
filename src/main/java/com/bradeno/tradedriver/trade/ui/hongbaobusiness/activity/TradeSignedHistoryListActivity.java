/*
 * Shows a paged list of bought packages, requesting pages of ten through
 * HongBaoPurchasePresenterImpl, which replies through showVipHistory or showMessage. pageOffset
 * tracks where the next page starts and advances only when a full page arrives; a
 * HistoryRefreshListener built around this activity is registered for load-more. When the first
 * page is empty or fails, an empty-state footer takes the list's place and load-more is switched
 * off. The booking button opens TradeSignedSelectActivity, and a result carrying data resets
 * paging to the start.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.adapter.VipHistoryAdapter;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenterImpl;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipHistoryView;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 已购买套餐明细列表
 */
public class TradeSignedHistoryListActivity extends BaseActivity implements View.OnClickListener, VipHistoryView {


    private LJRefreshLayout refreshLayout;
    private LJRefreshListView refreshListView;
    private Button bookingButton;
    private View listContainer;
    private VipHistoryAdapter historyAdapter;

    private HongBaoPurchasePresenterImpl historyPresenter;

    private LJEmptyView emptyView;

    /**
     * Also decides how an empty or failed reply is treated: only at 0 does it show the empty
     * state.
     */
    int pageOffset = 0;// 分页偏移
    /**
     * Chooses between setData, which replaces the rows, and addData, which appends them, in
     * showVipHistory.
     */
    boolean appendMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_signed_history_list);
        initTitle();
        initView();
        initData();
        initListener();
        // Order matters: the views and presenter created by initView and initData must exist
        // before the progress view, the load-more listener and the first request.
        showProgressView(refreshLayout);
        setupLoadMore();
        loadPage(pageOffset);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initView() {
        super.initView();

        listContainer = findView(R.id.view_list);
        refreshLayout = (LJRefreshLayout) listContainer.findViewById(R.id.lj_swipe_refresh_layout);
        refreshListView = (LJRefreshListView) listContainer.findViewById(R.id.lj_refresh_view);
        refreshListView.setDividerHeight(0);
        bookingButton = (Button) findView(R.id.btn_history_booking);
    }

    @Override
    protected void initData() {
        super.initData();

        // 创建Presenter
        historyPresenter = new HongBaoPurchasePresenterImpl(this);
        historyAdapter = new VipHistoryAdapter(
                this, null);

        emptyView = new LJEmptyView(
                this);
        emptyView.setEmptyText("\u6ca1\u6709\u5df2\u8d2d\u4e70\u7684\u5957\u9910");
        emptyView.setEmptyImage(R.drawable.empty_package);

        refreshListView.setAdapter(historyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        bookingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_history_booking:
                if (!AppUtil.clickFilter()) {
                    startActivityForResult(new Intent(
                            TradeSignedHistoryListActivity.this, TradeSignedSelectActivity.class), REQUEST_SELECT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showVipHistory(List<VipHistoryEntity> result) {
        dismissProgressView();
        refreshLayout.setRefreshing(false);
        // The footer is removed before every reply so it is never attached twice; showEmptyState
        // adds it back when needed.
        if (emptyView != null)
            refreshListView.removeFooterView(emptyView);
        // A null result means the request failed: on the first page this shows the empty state, on
        // later pages it ends load-more with the no-more message.
        if (result == null) {
            // 错误提示
            if (pageOffset == 0)
                showEmptyState();
            else
                refreshLayout.setLoadMoreState(false, "\u5df2\u65e0\u66f4\u591a\u8d2d\u4e70\u7684\u5957\u9910");
        } else {
            int returned = result.size();
            if (returned == 0 && pageOffset == 0) {
                // 无数据，不用提示，但应该加空视图
                showEmptyState();
            } else {
                // Ten is the page size: a full page enables load-more and moves the offset, e.g.
                // replies of 10 then 4 items leave pageOffset at 10, with the second reply turning
                // load-more off. A short page never advances the offset.
                if (returned == 10) {
                    refreshLayout.setLoadMoreState(true, "");
                    pageOffset += 10;
                } else {
                    refreshLayout.setLoadMoreState(false, "\u5df2\u65e0\u66f4\u591a\u8d2d\u4e70\u7684\u5957\u9910");
                }
                if (!appendMode)
                    historyAdapter.setData(result);
                else
                    historyAdapter.addData(result);
            }
        }
    }

    @Override
    public void showMessage(String errMsg) {
        dismissProgressView();
        refreshLayout.setRefreshing(false);

        // The error only changes the screen when no rows are listed; rows already shown stay, and
        // errMsg itself is not displayed here.
        if (historyAdapter.isEmpty()) {
            // 加空视图
            refreshListView.removeFooterView(emptyView);
            showEmptyState();
        }
    }

    /**
     * Adds the footer, drops any rows and disables load-more, so the footer is the only content
     * until the next successful reply.
     */
    private void showEmptyState() {
        refreshListView.addFooterView(emptyView);

        historyAdapter.clearData();
        historyAdapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnabled(false);
    }

    private void setupLoadMore() {
        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new HistoryRefreshListener(this));
    }

    /**
     * Package-visible so other classes in this package can request a page; the parameter shadows
     * the field.
     */
    void loadPage(int pageOffset) {
        historyPresenter.loadVipHistory(pageOffset);
    }

    private static final int REQUEST_SELECT = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent, whatever the request or result code, resets paging to the first
        // page and shows the refresh indicator; TradeSignedSelectActivity returns one after a
        // completed purchase.
        if (data != null) {
            // 刷新列表
            pageOffset = 0;
            refreshLayout.setRefreshing(true);
        }
    }
}
