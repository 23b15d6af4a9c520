/*
 * Shows the merchants that carry one goods item, identified by a goods id passed in the launching
 * intent. onCreate checks the id, builds the views and wires the listeners. A posted runnable
 * turns on the refresh spinner, and the refresh listener resets or keeps pageIndex before calling
 * requestMerchants. onResponse appends each page to the adapter, moves pageIndex on after a full
 * page, and swaps in an empty-state header when the first page fails or comes back empty. The
 * helper classes share pageIndex and requestMerchants through package visibility.
 */
package com.bradeno.lbc.app.merchant;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.merchant.adapter.MerchantAdapter;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.MerchantsResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

/**
 * 某类商品所属的商家列表界面
 */
public class GoodsBelongMerchantListActivity extends BaseRefreshActivity {

    /**
     * intent extra key:商品id
     */
    public static final String EXTRA_GOODS_ID = "goodsId";

    /**
     * onResponse matches this code to treat a successful response as a page of merchants.
     */
    private static final int REQUEST_CODE_MERCHANTS = 16;

    private LJRefreshListView merchantListView;
    private LJEmptyView emptyView;
    private MerchantAdapter adapter;

    private LJTitleBar titleBar;
    /**
     * One-based page number. It is package-visible so the refresh listener can reset it to 1 on
     * pull-to-refresh.
     */
    int pageIndex = 1;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activityGoodsBelongMerchantList);

        Intent params = getIntent();
        // Without a goods id there is nothing to query, so the screen closes before any view
        // setup.
        if (params == null || TextUtils.isEmpty(params.getStringExtra(EXTRA_GOODS_ID))) {
            finish();
            return;
        }

        this.goodsId = params.getStringExtra(EXTRA_GOODS_ID);

        initViews();
        bindListeners();
    }

    private void initViews() {
        findViewById(Resources2.ColorRes.contentLayout).setBackgroundColor(getResources().getColor(Resources2.Animation2.pageBackground));
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refreshLayout);
        merchantListView = (LJRefreshListView) findViewById(Resources2.ColorRes.merchantList);
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.titleBar);
        titleBar.setTitle("");

        emptyView = new LJEmptyView(this);
        emptyView.setMessage("暂无相关门店");
        emptyView.setImageResource(Resources2.Drawable2.emptyNoStore);
        emptyView.setButtonText("");
        emptyView.getButton().setVisibility(View.GONE);

        // Starts with no data; rows arrive through appendData in onResponse.
        adapter = new MerchantAdapter(this, null);

        adapter.setListener(new PhoneNumbersListener(this));
        merchantListView.setAdapter(adapter);

        // Posted so the spinner is set after the current UI work, once onCreate has returned.
        refreshLayout.post(new RefreshStarter(this));
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        emptyView.getButton().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 请求商家列表
     */
    final void requestMerchants() {
        // The offset comes from the page number: with a page size of 20, pageIndex 3 asks for
        // offset 40 and limit 20. The location comes from the GPS values held in ApiConfig.
        MerchantApi.getInstance()
                .getMerchantListByGoods(GoodsBelongMerchantListActivity.this, new MerchantsResponse(), responseHandler,
                        REQUEST_CODE_MERCHANTS, ApiConfig.getGpsLatitude(),
                        ApiConfig.getGpsLongitude(), goodsId, String.valueOf(ApiConfig.pageSizeLarge),
                        String.valueOf((pageIndex - 1) * ApiConfig.pageSizeLarge));
    }

    // =====================父类方法=============================//
    @Override
    protected void onResponse(boolean result, int requestCode, String responseCode, BaseResponse response) {
        super.onResponse(result, requestCode, responseCode, response);

        // The spinner stops on every response, whether it succeeded or failed.
        refreshLayout.setRefreshing(false);

        if (!result) {

            // A failure replaces the list with a retry-enabled empty state only when nothing is
            // shown yet. If a later page fails, the rows already loaded stay and only the message
            // is shown.
            if (pageIndex == 1 && adapter.isEmpty()) {
                showEmptyState(View.VISIBLE, responseCode, Resources2.Drawable2.emptyLoadFailed);
            }
            showMessage(responseCode);

        }else if (requestCode == REQUEST_CODE_MERCHANTS) {
            MerchantsResponse merchantsResponse = (MerchantsResponse) response;
            if (merchantsResponse.getData() != null &&
                    !merchantsResponse.getData().isEmpty()) {
                // Drops an empty-state header left from an earlier response before real rows are
                // shown.
                merchantListView.removeHeaderView(emptyView);

                // A first page replaces the old rows, so pull-to-refresh does not duplicate
                // entries.
                if (pageIndex == 1) {
                    adapter.setData(new ArrayList<MerchantEntity>());
                }

                // A full page means more may exist, so load-more is enabled and pageIndex moves to
                // the next page. A short page ends paging and leaves pageIndex as it is.
                if (merchantsResponse.getData().size() == ApiConfig.pageSizeLarge) {
                    //没有默认有更多
                    refreshLayout.setLoadMoreEnabled(true);
                    pageIndex++;
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }

                adapter.appendData(merchantsResponse.getData());

            } else {
                // An empty result ends paging. The empty state is shown only for the first page,
                // and its retry button is hidden.
                refreshLayout.setLoadMoreEnabled(false);
                if (pageIndex == 1) {
                    showEmptyState(View.GONE, "暂无相关门店", Resources2.Drawable2.emptyNoStore);
                }
            }
        }

    }

    /**
     * Removes the header before adding it, so repeated calls never stack two copies. It then
     * clears the adapter so only the header is visible. reloadVisibility shows or hides the retry
     * button.
     */
    private void showEmptyState(int reloadVisibility, String message, int icon){
        emptyView.getButton().setVisibility(reloadVisibility);
        emptyView.setMessage(message);
        Drawable noDataImg = getResources().getDrawable(icon);
        emptyView.setImageDrawable(noDataImg);

        merchantListView.removeHeaderView(emptyView);
        merchantListView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<MerchantEntity>());
    }
}
