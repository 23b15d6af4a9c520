/*
 * Paged list of service stations filtered by a class code from the launching intent. onCreate
 * builds the views, attaches a MerchantAdapter and posts a refresh; requestMerchants fetches the
 * page named by pageIndex near the GPS position. onRequestResult then replaces or appends rows,
 * turns load-more on or off and advances pageIndex. An empty or failed first page swaps in an
 * LJEmptyView as a list header.
 */
package com.bradeno.lbc.app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.bradeno.authlib.AuthConfig;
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
 * Description:服务网点列表
 */

public class ServiceStationListActivity extends BaseRefreshActivity {
    private LJTitleBar titleBar;
    private LJRefreshListView listView;
    private LJEmptyView emptyView;
    private MerchantAdapter adapter;
    /**
     * The next page to request, starting at 1. It only advances after a full page arrives and is
     * read again to tell a first page from a later one.
     */
    int pageIndex = 1;
    public static final String CLASS_CODE_EXTRA = "classCode";
    /**
     * Tag that lets onRequestResult recognise responses to requestMerchants.
     */
    private static final int REQUEST_MERCHANTS = 16;
    private String classCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_service_station_list);

        // Null if the launcher set no classCode extra. It is forwarded as is to every merchant
        // request.
        classCode = getIntent().getStringExtra(CLASS_CODE_EXTRA);
        initViews();
        bindListeners();
    }

    private void initViews() {
        findViewById(Resources2.ColorRes.service_station_root).setBackgroundColor(getResources().getColor(Resources2.Animation2.page_background));
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.service_station_title_bar);
        titleBar.setTitle("服务网点");
        listView = (LJRefreshListView) findViewById(Resources2.ColorRes.service_station_list_view);
        // Fills the refreshLayout field inherited from BaseRefreshActivity, which onRequestResult
        // and showEmptyState use.
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.service_station_refresh_layout);

        emptyView = new LJEmptyView(this);
        emptyView.setSubMessage("刷新页面");
        emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.ic_empty_list));
        // The "刷新页面" sub-message starts hidden. showEmptyState only makes it visible after a
        // failed first load.
        emptyView.getSubMessageView().setVisibility(View.GONE);

        adapter = new MerchantAdapter(this, null);
        adapter.setListener(new ServiceStationListLoadListener(this));

        listView.setAdapter(adapter);
        // Posting delays the runnable until the layout is attached and measured, instead of
        // running it inside onCreate.
        refreshLayout.post(new ServiceStationRefreshRunnable(this));
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new ServiceStationRefreshListener(this));
        emptyView.getSubMessageView().setOnClickListener(new ServiceStationRefreshClickListener(this));
    }

    public void requestMerchants() {
        showLoading("");
        // Requests page pageIndex with size ApiConfig.pageSizeSmall, the current GPS coordinates
        // and classCode. The result comes back tagged with REQUEST_MERCHANTS.
        MerchantApi.getInstance().getLocalLifeMerchantList(this, pageIndex, ApiConfig.pageSizeSmall, ApiConfig
                        .getGpsLatitude(), ApiConfig
                        .getGpsLongitude(), "", "0", "", classCode,
                new MerchantsResponse(),
                responseCallback, REQUEST_MERCHANTS);
    }

    private void dialMerchant(MerchantEntity merchantEntity) {
        if (merchantEntity != null) {
            String phone = merchantEntity.getTelephone();
            String nyPhone = merchantEntity.getMobilenumber();
            // When both numbers exist they are joined with a comma into one string for callPhone.
            // If only one is non-empty, that one is used. With neither, a no-contact message is
            // shown. A null entity does nothing.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nyPhone)) {
                callPhone(phone + "," + nyPhone, AuthConfig.authCode07);
            } else if (!TextUtils.isEmpty(phone)) {
                callPhone(phone, AuthConfig.authCode07);
            } else if (!TextUtils.isEmpty(nyPhone)) {
                callPhone(nyPhone, AuthConfig.authCode07);
            } else {
                showMessage(getResources().getString(Resources2.StringRes.no_contact_number));
            }
        }
    }

    @Override
    protected void onRequestResult(boolean success, int reqType, String message, BaseResponse response) {
        super.onRequestResult(success, reqType, message, response);
        // Refreshing is switched off on every outcome, success or failure, before the result is
        // examined.
        refreshLayout.setRefreshing(false);
        if (!success) {
            showMessage(message);

            // A failure replaces the list with the error state only on page 1 while the adapter is
            // empty. A failed later page, or one with rows already shown, keeps those rows and
            // only shows the message.
            if (pageIndex == 1 && reqType == REQUEST_MERCHANTS && adapter.isEmpty()) {
                showEmptyState(View.VISIBLE, message, Resources2.Drawable2.ic_load_error);
            }

        } else {
            if (reqType == REQUEST_MERCHANTS) {
                MerchantsResponse res = (MerchantsResponse) response;
                if (res.getData() != null && !res.getData().isEmpty()) {
                    if (pageIndex == 1) {
                        listView.removeHeaderView(emptyView);
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        // Rounds the screen density to whole pixels for a thin divider, for
                        // example density 1.5 gives (int) 2.0 = 2 and density 0.75 gives 1. It
                        // restores the divider that showEmptyState set to 0.
                        listView.setDividerHeight((int) (dm.density + 0.5));
                        adapter.replaceData(res.getData());
                    } else {
                        adapter.appendData(res.getData());
                    }

                    // A full page suggests more data exists. If pageSizeSmall were 10, 10 rows
                    // would enable load-more and move pageIndex from 1 to 2, while 7 rows would
                    // disable it and leave pageIndex alone.
                    if (res.getData().size() == ApiConfig.pageSizeSmall) {
                        refreshLayout.setLoadMoreEnabled(true);
                        pageIndex++;
                    } else {
                        refreshLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                    // An empty page after page 1 only stops load-more. The empty state replaces
                    // the list only when nothing has been loaded yet.
                    if (pageIndex == 1) {
                        showEmptyState(View.GONE, "暂未开通服务网点", Resources2.Drawable2.ic_empty_list);
                    }
                }
            }
        }
    }

    /**
     * Shows emptyView as a non-selectable list header and clears the adapter. visibility decides
     * whether the sub-message below it appears.
     */
    private void showEmptyState(int visibility, String message, int drawable) {
        refreshLayout.setLoadMoreEnabled(false);
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(drawable));
        listView.setDividerHeight(0);
        // The header is removed before it is added so that repeated calls never leave two copies
        // of emptyView in the list.
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.replaceData(new ArrayList<MerchantEntity>());
    }
}
