/*
 * Shows the goods of the merchant whose code arrives in the intent, as a paged list with
 * load-more. initViews posts GoodsListRefreshRunnable to the refresh layout to begin, and
 * loadGoods requests page currentPage. onResponse stops the spinner and appends each page,
 * advancing currentPage only after a full page. It inserts an empty-state header on an empty first
 * page or a failed first load.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.app.goods.adapter.GoodsDetailAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseRefreshActivity {

    /** 商品列表请求码 */
    private static final int REQUEST_GOODS_LIST = 16;
    /** 商家编号 传递字段 */
    public static final String EXTRA_MERCHANT_CODE = "merchantCode";
    /** 列表 */
    LJRefreshListView listView;
    /** 头部布局 */
    private LJTitleBar titleBar;
    /** 商家编号 */
    private String merchantCode;
    /** 商品列表适配器 */
    GoodsDetailAdapter goodsListAdapter;
    /** 当前加载的页数 */
    int currentPage = 1;
    /** 数据列表为空时候的展示 */
    private LJEmptyView emptyView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            merchantCode = intent.getStringExtra(EXTRA_MERCHANT_CODE);
            initViews();
            bindListeners();
        }
    }

    /** 拉取商品数据 */
    final void loadGoods() {
        // Requests page currentPage with ApiConfig.pageSizeSmall items; onResponse compares the
        // length of the returned page with that same size.
        GoodsApi.getInstance().getGoodsPageList(this, merchantCode, "", currentPage, ApiConfig.pageSizeSmall, new GoodsListResponse(), callback,
                REQUEST_GOODS_LIST);
    }

    private void initViews() {
        listView = (LJRefreshListView) findViewById(R.id.lv_refresh);
        titleBar = (LJTitleBar) findViewById(R.id.tb_base_title);
        refreshLayout = (LJRefreshLayout) findViewById(R.id.rl_refresh);
        // The empty view is built in code and used as a list header that showEmptyState and
        // onResponse add and remove; its refresh link starts hidden.
        emptyView = new LJEmptyView(this);
        emptyView.setIconResource(R.drawable.empty_data_rejected);
        emptyView.setMessage(getResources().getString(R.string.empty_data_rejected));
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setVisibility(View.GONE);
        titleBar.setTitle(getString(R.string.goods_title));
        goodsListAdapter = new GoodsDetailAdapter(this, null);
        listView.setAdapter(goodsListAdapter);
        // Queued on the refresh layout's message queue, so the runnable runs after onCreate
        // returns rather than inside it.
        refreshLayout.post(new GoodsListRefreshRunnable(this));
    }

    private void bindListeners() {
        refreshLayout.setOnLoadMoreListener(new GoodsListLoadMoreListener(this));
        listView.setOnItemClickListener(new GoodsListItemClickListener(this));
        emptyView.getSubMessageView().setOnClickListener(new GoodsListRefreshClickListener(this));
    }

    @Override
    protected void onResponse(final boolean success, final int callbackID, final String message, final BaseResponse response) {
        super.onResponse(success, callbackID, message, response);
        // The spinner is stopped for every reply, success or failure.
        refreshLayout.setRefreshing(false);
        if (!success) {
            // Only a failed first page with nothing shown yet turns into the empty state, with the
            // refresh link visible and the error text; a failure on a later page only shows the
            // error.
            if (currentPage == 1 && callbackID == REQUEST_GOODS_LIST && goodsListAdapter.isEmpty()) {
                showEmptyState(View.VISIBLE, message, R.drawable.empty_no_goods);
            }
            showError(message);
        } else if (callbackID == REQUEST_GOODS_LIST) {
            GoodsListResponse listResponse = (GoodsListResponse) response;
            if (listResponse.getData() != null && !listResponse.getData().isEmpty()) {
                // Real data removes any empty-state header left over from an earlier reply.
                listView.removeHeaderView(emptyView);
                // The first page replaces the list instead of appending to it.
                if (currentPage == 1) {
                    goodsListAdapter.setItems(new ArrayList<>());
                }
                // A full page keeps load-more on and moves currentPage forward. For example, with
                // a page size of 10, ten items move currentPage from 1 to 2, while seven items
                // switch load-more off and leave it at 1.
                if (listResponse.getData().size() == ApiConfig.pageSizeSmall) {
                    refreshLayout.setLoadMoreEnabled(true);
                    ++currentPage;
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                goodsListAdapter.addData(listResponse.getData());
            } else {
                refreshLayout.setLoadMoreEnabled(false);
                // An empty first page shows the empty state with the refresh link hidden; an empty
                // later page only stops load-more.
                if (currentPage == 1) {
                    showEmptyState(View.GONE, getResources().getString(R.string.empty_data_rejected), R.drawable.empty_data_rejected);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 48 from request code 33 or 34 is forwarded to this screen's caller, and the
        // screen closes.
        if ((requestCode == 33 || requestCode == 34) && resultCode == 48) {
            setResult(48);
            finish();
        }
    }

    /** 设置数据列表空状态显示 */
    private void showEmptyState(final int visibility, final String message, final int iconResId) {
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(iconResId));
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        goodsListAdapter.setItems(new ArrayList<>());
    }
}
