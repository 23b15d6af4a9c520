/*
 * Home screen for ETC cards. It asks LbcApiClient whether the ETC feature is open, looks up the
 * card-issuing merchant for province code "SD", and pages that province's card records into an
 * EtcCardAdapter. Each reply comes back through onRequestResult and is told apart by request id.
 * An open status calls refreshFirstPage, while a closed one shows an alert. Apply and bind depend
 * on the merchant reply and do nothing until it arrives. Recharge first goes through an AuthClient
 * right check, and recharge results returned in onActivityResult are turned into a
 * RechargeActivity launch.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.adapter.EtcCardAdapter;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcCardRecordResponse;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response.EtcMerchantResponse;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response.EtcOpenStatusResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.view.LJBadgeView;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC首页
 */
@NBSInstrumented
public class EtcHomeActivity extends BaseRefreshActivity implements View.OnClickListener {

    /**
     * The API reply ids (16, 18, 20) are matched in onRequestResult and the activity codes in
     * onActivityResult, so each set only needs to be unique within its own path.
     */
    private static final int REQUEST_CODE_MERCHANT_LIST = 20;
    private static final int REQUEST_CODE_APPLY = 37;
    private static final int REQUEST_CODE_CARD_LIST = 16;
    private static final int REQUEST_CODE_OPEN_STATUS = 18;
    private static final int REQUEST_CODE_RECHARGE = 36;
    private static final int REQUEST_CODE_ACTIVATE = 32;
    private static final int REQUEST_CODE_BIND = 33;
    LJRefreshListView cardListView;
    LJBadgeView badgeView;
    EtcCardAdapter cardAdapter;
    /**
     * Next page to request. It is reset to 1 by refreshFirstPage and advanced only when a full
     * page comes back.
     */
    int pageIndex = 1;
    /**
     * Stays null until the merchant-list reply picks the "SD" entry; goApply and goBindCard do
     * nothing while it is null.
     */
    private EtcMerchantEntity merchant;
    private LJTitleBar titleBar;
    private LJEmptyView emptyView;
    private List<EtcCardRecordEntity> cardList;
    private TextView applyButton, rechargeButton, moreView, rechargeRecordsView;
    private View noDataView, bindCardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etc_home);
        trackEvent("etcHome", "ETC主页");
        initViews();
        bindListeners();
        setupCardList();
        // Both queries start together, and their replies may arrive in either order.
        loadOpenStatus();
        loadMerchants();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent repeats both lookups, so an open status triggers a fresh first-page
        // refresh.
        loadOpenStatus();
        loadMerchants();
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        cardListView = (LJRefreshListView) findViewById(R.id.lv_etc_cards);
        applyButton = (TextView) findViewById(R.id.tv_apply);
        rechargeButton = (TextView) findViewById(R.id.tv_recharge);
        moreView = (TextView) findViewById(R.id.tv_more);
        rechargeRecordsView = (TextView) findViewById(R.id.tv_recharge_records);
        bindCardLayout = findViewById(R.id.ll_bind_card);
        badgeView = (LJBadgeView) findViewById(R.id.badge_view);
        badgeView.setText("ETC充值设备开卖咯，点此前往购买页面 >>");

        View topBanner = LayoutInflater.from(this).inflate(R.layout.etc_home_list_header, null);
        noDataView = topBanner.findViewById(R.id.ll_no_data);
        // The header is added as not selectable, so tapping the banner does not reach the card
        // item click listener. Its no-data view is toggled by the card-list reply.
        cardListView.addHeaderView(topBanner, null, false);

        titleBar.setTitle("ETC");
        titleBar.setRightText("帮助");
        titleBar.setRightTextVisible(true);

        emptyView = new LJEmptyView(this);
        emptyView.setIconResource(R.drawable.ic_empty);
        // Converts 34 dp of top padding to pixels; for example, a density of 3 gives 102 px.
        emptyView.getChildAt(0).setPadding(0, (int) (getResources().getDisplayMetrics().density * 34),
                0, 0);
        emptyView.getChildAt(0).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindListeners() {

        titleBar.setRightClickListener(new EtcHelpClickListener(this));
        badgeView.setOnClickListener(new EtcGoodsDetailClickListener(this));
        badgeView.setPrimaryIconListener(new EtcBadgeClearListener(this));
        cardListView.setOnItemClickListener(new EtcCardRecordItemClickListener(this));
        bindCardLayout.setOnClickListener(new EtcHomeBindClickListener(this));
        noDataView.setOnClickListener(new EtcHomeBindSecondaryClickListener(this));
        refreshLayout.setRefreshLoadListener(new EtcHomeRefreshListener(this));
        applyButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        moreView.setOnClickListener(this);
        rechargeRecordsView.setOnClickListener(this);
    }

    private void setupCardList() {
        EtcUtils.initEtc(this);
        cardList = new ArrayList<>();
        cardAdapter = new EtcCardAdapter(this, cardList);
        cardListView.setAdapter(cardAdapter);
        // The badge is shown only while the "etc_home_page_badge_cleared" preference is unset.
        if (!AppPrefs.getBoolean("etc_home_page_badge_cleared", false)) {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshFirstPage() {
        EtcUtils.initEtc(this);

        // The page index is reset before refreshing starts, so the next card-list reply replaces
        // the list instead of appending to it.
        pageIndex = 1;
        refreshLayout.setRefreshing(true);
    }

    /**
     * 查询ETC开卡商户
     */
    public void loadMerchants() {
        showLoading("");
        EtcMerchantResponse merchantResponse = new EtcMerchantResponse();
        LbcApiClient.getInstance().queryMerchantList(this, responseCallback, REQUEST_CODE_MERCHANT_LIST, merchantResponse);
    }

    /**
     * Bind opens only when a merchant is known, passing province code "SD" and auth code
     * authCode01 along with the start.
     */
    final void goBindCard() {
        if (merchant != null) {
            Intent intent = new Intent(this, EtcBindActivity.class);
            intent.putExtra("provinceCode", "SD");
            intent.putExtra("merchant", merchant);
            startActivityForResultWithRight(intent, REQUEST_CODE_BIND, AuthConfig.authCode01, true);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_more:

                Intent intent = new Intent(this, EtcHomeMoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge_records:

                startActivityWithRight(new Intent(this, RechargeRecordsActivity.class), "-1", false, true);
                break;
            case R.id.tv_recharge:
                trackEvent("etcHomeRecharge", "ETC主页充值");
                goRecharge();
                break;
            case R.id.tv_apply:
                trackEvent("etcHomeApply", "ETC主页申请办卡");
                goApply();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void loadCardPage() {
        EtcCardRecordResponse response = new EtcCardRecordResponse();
        // The first page and later pages differ only in the final argument passed to the query.
        if (this.pageIndex == 1) {
            LbcApiClient.getInstance().queryEtcCardRecordsByProvince(this, this.pageIndex, "SD", response, responseCallback, REQUEST_CODE_CARD_LIST, 0);
        } else {
            LbcApiClient.getInstance().queryEtcCardRecordsByProvince(this, this.pageIndex, "SD", response, responseCallback, REQUEST_CODE_CARD_LIST, 2);
        }
    }

    private void loadOpenStatus() {
        showLoading("");
        EtcOpenStatusResponse openStatusResponse = new EtcOpenStatusResponse();
        LbcApiClient.getInstance().queryEtcOpenStatus(this, responseCallback, REQUEST_CODE_OPEN_STATUS, "etc_main",
                openStatusResponse);
    }

    /**
     * 充值选项
     */
    private List<ListItem> buildRechargeOptions() {
        List<ListItem> options = new ArrayList<ListItem>();
        ListItem item = new ListItem();
        item.setTitle("预充值");
        item.setKey("first");
        options.add(item);
        item = new ListItem();
        item.setTitle("读卡充值");
        item.setKey("second");
        options.add(item);
        return options;
    }

    private void goApply() {
        if (merchant != null) {
            Intent intent = new Intent(this, EtcApplyActivity.class);
            intent.putExtra("merchant", merchant);
            startActivityForResult(intent, REQUEST_CODE_APPLY);
        }
    }

    /**
     * 启动辅助程序的充值模块
     */
    private void goRecharge() {
        showLoading("");
        // The loading indicator is shown before the asynchronous right selection;
        // EtcHomeAuthCallback receives the outcome.
        AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode02, new EtcHomeAuthCallback(this));
    }

    @Override
    protected void onRequestResult(boolean success, int requestId, String msg, BaseResponse baseResponse) {
        super.onRequestResult(success, requestId, msg, baseResponse);
        if (requestId == REQUEST_CODE_CARD_LIST) {
            // Every card-list reply stops the refresh spinner. The empty view is removed first so
            // that it is never added as a header twice.
            refreshLayout.setRefreshing(false);
            // 记录列表
            cardListView.removeHeaderView(emptyView);
            // On failure the error text is shown inside the empty view, the list is cleared and
            // load-more is disabled.
            if (!success) {
                // 数据加载失败
                cardListView.addHeaderView(emptyView);
                refreshLayout.setLoadMoreEnabled(false);
                emptyView.setMessage(msg);
                cardList.clear();
                cardAdapter.setData(new ArrayList<EtcCardRecordEntity>());
            } else {
                List<EtcCardRecordEntity> list = ((EtcCardRecordResponse) baseResponse).getData();
                // An empty page disables load-more. On page 1 it also shows the no-data header and
                // clears the list, while on later pages the items already shown stay. The return
                // skips the paging logic below.
                if (list == null || list.isEmpty()) {
                    // 无数据
                    refreshLayout.setLoadMoreEnabled(false);
                    if (pageIndex == 1) {
                        noDataView.setVisibility(View.VISIBLE);
                        cardList.clear();
                        cardAdapter.setData(new ArrayList<EtcCardRecordEntity>());
                    }
                    return;
                }
                noDataView.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    // 首页
                    cardList.clear();
                    cardAdapter.setData(list);
                } else {
                    cardAdapter.addData(list);
                }
                // Only a page of exactly ApiConfig.pageSizeLarge items can have a successor. For
                // example, if that size were 20, a 20-item reply enables load-more and advances
                // the page, while a 15-item reply ends paging.
                if (list.size() == ApiConfig.pageSizeLarge) {
                    refreshLayout.setLoadMoreEnabled(true);
                    pageIndex++;
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                cardList.addAll(list);
            }
        } else if (requestId == REQUEST_CODE_OPEN_STATUS) {
            // 查询ETC开卡状态
            EtcOpenStatusResponse openStatusResponse = (EtcOpenStatusResponse) baseResponse;
            // A failed query and a false status both show an alert carrying msg, and its button
            // runs EtcHomeCloseClickListener.
            if (!success || !openStatusResponse.getData()) {
                showAlertDialog("", msg, "我知道了", new EtcHomeCloseClickListener(this));
            } else {
                // 刷新界面
                refreshFirstPage();
            }
        } else if (requestId == REQUEST_CODE_MERCHANT_LIST) {
            // 查询办卡商户列表
            if (success) {
                // 查询结果
                List<EtcMerchantEntity> merchants = ((EtcMerchantResponse) baseResponse).getData();
                pickSdMerchant(merchants);
            } else {
                // Uses the response's own message, falling back to fixed text when that message is
                // empty.
                String result = TextUtils.isEmpty(baseResponse.getMsg()) ? "查询开卡商户列表失败" : baseResponse.getMsg();
                showToast(result);
            }
        }
    }

    /**
     * Scans every merchant, so if several have code "SD" the last one wins. A null or empty list,
     * or no match, leaves the previous merchant unchanged.
     */
    private void pickSdMerchant(List<EtcMerchantEntity> merchants) {
        if (merchants != null && merchants.size() > 0) {
            for (EtcMerchantEntity merchant : merchants) {
                if (merchant.getProvinceCode().equals("SD")) {
                    this.merchant = merchant;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activate and bind results both trigger a list refresh; other codes, apply included, are
        // ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ACTIVATE) {
                refreshLayout.setRefreshing(true);
            } else if (requestCode == REQUEST_CODE_BIND) {
                refreshLayout.setRefreshing(true);
            } else if (requestCode == REQUEST_CODE_RECHARGE) {


                // A recharge result with data always opens RechargeActivity with rechargeType 1.
                // Card details are attached only when the result is "success", the payload parses
                // and etcNo is non-empty.
                if (data != null) {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("rechargeType", 1);
                    String result = data.getStringExtra("result");
                    if ("success".equalsIgnoreCase(result)) {
                        String resultStr = data.getStringExtra("data");
                        try {
                            // A malformed payload throws JSONException, which is swallowed, so
                            // RechargeActivity still starts without a card record.
                            JSONObject object = NBSJSONObjectInstrumentation.init(resultStr);
                            String vlp = JsonUtil.optString(object, "vlp");
                            String userName = JsonUtil.optString(object, "userName");
                            String etcNo = JsonUtil.optString(object, "etcNo");
                            Log.i(EtcHomeActivity.class.getSimpleName(), "card info received");
                            EtcCardRecordEntity etcCardRecordEntity = new EtcCardRecordEntity();
                            etcCardRecordEntity.setEtcCardNo(etcNo);
                            etcCardRecordEntity.setCarPlateNo(vlp);
                            etcCardRecordEntity.setEtcCardType("0");
                            etcCardRecordEntity.setRealName(userName);
                            if (!TextUtils.isEmpty(etcNo)) {
                                intent.putExtra("etcCardRecordEntity", etcCardRecordEntity);
                            }
                        } catch (JSONException e) {
                        }


                    }

                    startActivity(intent);
                }


            }
        }
    }

}
