/*
 * Searches one brand's merchants by keyword, with a saved search history list shown over the
 * results. onCreate reads the brand id and city, builds the views, attaches the history header and
 * footer, then binds the listeners, in that order, because the later steps use views found in
 * initViews. search sends the trimmed search bar text with the current pageNo. onResponse handles
 * only REQUEST_SEARCH results: it replaces the rows on page 1, appends later pages and advances
 * pageNo after a full page. showEmptyState puts a non-selectable empty header over the list and
 * hides the history.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.BrandZoneApi;
import com.bradeno.lbc.app.brand.adapter.MerchantAdapter;
import com.bradeno.lbc.app.home.adapter.StringAdapter;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneAndMerchantListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneAndMerchantListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商家列表搜索.
 */
public class BrandMerchantSearchActivity extends BaseRefreshActivity {

  /**
   * 品牌ID.
   */
  public static final String EXTRA_BRAND_ID = "com.bradeno.lbc.app.brand.BrandMerchantSearchActivity.brand_id";

  /**
   * 搜索门店.
   */
  private static final int REQUEST_SEARCH = 0x10;

  /**
   * 品牌商家列表更多页面列表.
   */
  LJRefreshListView listView;

  /**
   * 搜索历史列表.
   */
  ListView historyList;

  /**
   * 搜索组件.
   */
  LJSearchBar searchBar;

  /**
   * 无数据展示.
   */
  LJEmptyView emptyView;

  /**
   * 品牌商家列表数据.
   */
  MerchantAdapter adapter;

  /**
   * 搜索历史适配器.
   */
  StringAdapter historyAdapter;

  /**
   * 品牌ID.
   */
  private String brandId;

  /**
   * 搜索城市.
   */
  private String city;

  /**
   * 分类.
   */
  private String classCode;

  /**
   * 页号.
   */
  int pageNo = 1;

  /**
   * 搜索关键字.
   */
  private String keyword = "";

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(Resources2.Layout.activity_brand_merchant_search);

    readIntent();
    initViews();
    setupHeaderFooter();
    bindListeners();
  }

  /**
   * 读取Activity启动参数.
   */
  private void readIntent() {
    final Intent intent = getIntent();
    classCode = intent.getStringExtra("classCode");
    // The city comes from the saved user_chosen_city preference and falls back to 杭州市 when that is
    // empty.
    city = AppPrefs.getString("user_chosen_city");
    if (TextUtils.isEmpty(city)) {
      city = "杭州市";
    }
    brandId = intent.getStringExtra(EXTRA_BRAND_ID);
  }

  /**
   * 初始化组件.
   */
  private void initViews() {
    listView = (LJRefreshListView) findViewById(Resources2.ColorRes.list_view);
    historyList = (ListView) findViewById(Resources2.ColorRes.history_list);
    searchBar = (LJSearchBar) findViewById(Resources2.ColorRes.search_bar);
    // The empty view is built here but is added to the list only through showEmptyState.
    emptyView = new LJEmptyView(this);
    emptyView.setMessage("未找到相关门店");
    emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.ic_store_empty));
    emptyView.setSubMessage("点击刷新");
    emptyView.getSubMessageView().setVisibility(View.GONE);
    refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);
    adapter = new MerchantAdapter(this, new ArrayList<MerchantEntity>());
    listView.setAdapter(adapter);

    // BrandSearchKeyboardRunnable is posted on the search bar's queue to run 500 ms later.
    searchBar.postDelayed(new BrandSearchKeyboardRunnable(this), 500);
  }

  /**
   * 绑定事件监听器.
   */
  private void bindListeners() {
    refreshLayout.setOnRefreshListener(new BrandSearchRefreshListener(this));
    listView.setOnItemClickListener(new BrandSearchItemClickListener(this));
    searchBar.setOnSearchClickListener(new BrandSearchButtonClickListener(this));
    searchBar.getEditText().setOnFocusChangeListener(new BrandSearchFocusChangeListener(this));
    emptyView.getSubMessageView().setOnClickListener(new BrandSearchRefreshClickListener(this));
  }

  /**
   * 初始化搜索历史列表.
   */
  private void setupHeaderFooter() {
    final View header = LayoutInflater.from(this).inflate(Resources2.Layout.search_history_header, null);
    final View footer = LayoutInflater.from(this).inflate(Resources2.Layout.search_history_footer, null);
    footer.findViewById(Resources2.ColorRes.clear_history).setOnClickListener(new BrandSearchClearHistoryListener(this));
    // The header and footer are added before setAdapter, which ListView requires on older Android
    // releases.
    historyList.addHeaderView(header);
    historyList.addFooterView(footer);
    // The adapter starts with no data, and the history is set and the list shown only when the
    // saved history is non-empty.
    historyAdapter = new StringAdapter(this, null);
    historyList.setAdapter(historyAdapter);
    List<String> searchHistory = AppPrefs.getSearchHistory();
    if (searchHistory != null && !searchHistory.isEmpty()) {
      historyAdapter.setData(searchHistory);
      historyList.setVisibility(View.VISIBLE);
    }
    historyList.setOnItemClickListener(new BrandSearchHistoryItemClickListener(this));
  }

  @Override
  public void onBackPressed() {
    // While the history is open, back closes it, hides the keyboard and moves focus to the focus
    // target, so only a second press leaves the screen.
    if (historyList.getVisibility() == View.VISIBLE) {
      historyList.setVisibility(View.GONE);
      KeyboardUtils.toggleSoftInput(this, searchBar.getEditText(), false);
      searchBar.getFocusTarget().requestFocus();
      return;
    }
    super.onBackPressed();
  }

  /**
   * 搜索.
   */
  void search(final int what) {
    // pageNo is used as it stands, so a new keyword must start with pageNo set to 1, or its
    // results are treated as a later page and appended.
    keyword = searchBar.getText().trim();
    BrandZoneApi.getInstance().getBrandZoneAndMerchantList(this,
        new BrandZoneAndMerchantListResponse(), requestCallback, what, pageNo, brandId, keyword);
  }

  @Override
  protected void onResponse(final boolean success, final int what, final String error,
      final BaseResponse response) {
    super.onResponse(success, what, error, response);
    refreshLayout.setRefreshing(false);
    if (!success) {
      // Only a failed first page with no rows swaps in the failure state with its refresh link
      // visible, and a failed later page keeps the rows already loaded.
      if (pageNo == 1 && adapter.isEmpty()) {
        showEmptyState(View.VISIBLE, error, Resources2.Drawable2.ic_request_failed);
      }
      showError(error);
      return;
    }
    switch (what) {
      case REQUEST_SEARCH:
        final BrandZoneAndMerchantListItemEntity merchantsResponse = ((BrandZoneAndMerchantListResponse) response).getData();
        // No results end paging, and on page 1 the list shows the not-found state with its refresh
        // link hidden.
        if (merchantsResponse == null || merchantsResponse.getMerchantList() == null
          || merchantsResponse.getMerchantList().isEmpty()) {
          refreshLayout.setLoadMoreEnabled(false);
          if (pageNo == 1) {
            showEmptyState(View.GONE, "未找到相关门店", Resources2.Drawable2.ic_store_empty);
          }
          return;
        }
        final List<MerchantEntity> merchants = merchantsResponse.getMerchantList();
        listView.removeHeaderView(emptyView);
        // A first page clears the old rows before adding, so a new search does not mix with the
        // last one.
        if (pageNo == 1) {
          adapter.setData(new ArrayList<MerchantEntity>());
        }
        // With a page size of 20, 20 rows move pageNo from 1 to 2 and enable load more, while
        // fewer rows disable it.
        if (merchants.size() == ApiConfig.pageSizeLarge) {
          pageNo++;
          refreshLayout.setLoadMoreEnabled(true);
        } else {
          refreshLayout.setLoadMoreEnabled(false);
        }
        adapter.addData(merchants);
    }
  }

  /**
   * 展示无数据视图.
   *
   * @param visibility
   *          是否展示刷新
   * @param msg
   *          提示语
   */
  private void showEmptyState(final int visibility, final String msg, final int res) {
    // Also hides the history list, then re-adds the empty view as a single non-selectable header
    // and clears the rows.
    historyList.setVisibility(View.GONE);
    emptyView.getSubMessageView().setVisibility(visibility);
    emptyView.setMessage(msg);
    emptyView.setIconDrawable(getResources().getDrawable(res));
    listView.removeHeaderView(emptyView);
    listView.addHeaderView(emptyView, null, false);
    adapter.setData(new ArrayList<MerchantEntity>());
  }

}
