/*
 * Lists pickup merchants for one goods item in a paged pull-to-refresh list. A RefreshStarter
 * posted on the refresh layout begins the first load. loadMerchants requests one page at an offset
 * of (page - 1) times the large page size. onRequestFinished then replaces or appends rows,
 * advances page only after a full page, or shows an empty-state header. page is the next page to
 * request and starts at 1.
 */
package com.bradeno.lbc.app.common;

import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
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
import java.util.List;

public class PickGoodsAddressListActivity extends BaseRefreshActivity {
    /**
     * Request code used to recognise merchant-list replies in onRequestFinished.
     */
    private static final int MERCHANTS_REQUEST = 16;
    public static final String EXTRA_GOODS_ID = "goodsId";
    private LJTitleBar titleBar2;
    LJRefreshListView listView;
    LJEmptyView emptyView;
    MerchantAdapter adapter;
    private String goodsId;
    /**
     * Next page to fetch, counted from 1; it is incremented only after a full page arrives.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_goods_address_list);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        initViews();
        initListeners();
    }

    private void initViews() {
        View topViewBg = findViewById(R.id.view_top_bg);
        topViewBg.setBackgroundColor(getResources().getColor(R.color.page_bg));
        listView = (LJRefreshListView) findViewById(R.id.lv_address);
        titleBar2 = (LJTitleBar) findViewById(R.id.title_bar_address);
        // refreshLayout is an inherited field. It is set here and used by the refresh listener and
        // by onRequestFinished.
        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        emptyView = new LJEmptyView(this);
        emptyView.setIconDrawable(getResources().getDrawable(R.drawable.ic_empty_address));
        emptyView.setSubMessage("刷新页面");
        // The adapter starts with null data; rows arrive only through replaceData and appendData.
        adapter = new MerchantAdapter(this, null);
        listView.setAdapter(adapter);
        // Posting defers the first refresh until the view's message queue runs it, after onCreate
        // has returned.
        refreshLayout.post(new RefreshStarter(this));
    }

    private void initListeners() {
        refreshLayout.setRefreshListener(new PickGoodsRefreshListener(this));
        listView.setOnItemClickListener(new MerchantItemClickListener(this));
        emptyView.getSubMessageView().setOnClickListener(new RemoveHeaderClickListener(this));
    }

    final void loadMerchants() {
        // The offset is derived from page; if pageSizeLarge were 20, page 3 would ask for 20 items
        // starting at 40. Latitude and longitude come from ApiConfig.
        MerchantApi.getInstance().getMerchantListByGoods(this, new MerchantsResponse(), responseListener, MERCHANTS_REQUEST, ApiConfig.getGpsLatitude(), ApiConfig.getGpsLongitude(), goodsId,
                String.valueOf(ApiConfig.pageSizeLarge), String.valueOf((page - 1) * ApiConfig.pageSizeLarge));
    }

    @Override
    protected void onRequestFinished(boolean success, int requestCode, String errorMsg, BaseResponse response) {
        super.onRequestFinished(success, requestCode, errorMsg, response);
        // The spinner stops for any finished request, whether or not it succeeded.
        refreshLayout.setRefreshing(false);
        if (!success) {
            showToast(errorMsg);
            // On failure, the error header appears only on page 1 with nothing listed yet. A
            // failed later page keeps the existing rows and only shows the toast.
            if (page == 1 && adapter.isEmpty() && requestCode == MERCHANTS_REQUEST) {
                showEmptyView(errorMsg, R.drawable.ic_load_failed);
            }
        } else {
            if (requestCode == MERCHANTS_REQUEST) {
                MerchantsResponse merchantsResponse = (MerchantsResponse) response;
                List<MerchantEntity> merchants = merchantsResponse.getData();
                // A null or empty page turns off load-more. On page 1 it also shows the no-address
                // header; on later pages the rows already listed remain.
                if (merchants == null || merchants.isEmpty()) {//没有合适门店，空列表
                    refreshLayout.setCanLoadMore(false);
                    if (page == 1) {
                        showEmptyView("暂时没有提货地址", R.drawable.ic_empty_address);
                    }
                } else {
                    if (page == 1) {
                        // The empty header is removed before real rows replace the list, and the
                        // divider becomes about 1 dp; at density 3.0, 3.0 + 0.5 truncates to 3 px.
                        listView.removeHeaderView(emptyView);
                        listView.setDividerHeight((int) (getResources().getDisplayMetrics().density + 0.5));
                        adapter.replaceData(merchantsResponse.getData());
                    } else {
                        adapter.appendData(merchantsResponse.getData());
                    }
                    // A full page means more rows may follow, so load-more stays on and page
                    // advances. A shorter page is treated as the last one.
                    if (merchantsResponse.getData().size() == ApiConfig.pageSizeLarge) {
                        refreshLayout.setCanLoadMore(true);
                        page++;
                    } else {
                        refreshLayout.setCanLoadMore(false);
                    }
                }
            }
        }
    }

    /**
     * Shows emptyView as a non-selectable list header with the given message and icon, and clears
     * the rows and dividers. Removing the header first keeps it from being added twice.
     */
    private void showEmptyView(String subMessage, int iconID) {
        refreshLayout.setCanLoadMore(false);
        emptyView.setMessage(subMessage);
        emptyView.setIconDrawable(getResources().getDrawable(iconID));
        listView.setDividerHeight(0);
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.replaceData(new ArrayList<MerchantEntity>());
    }
}
