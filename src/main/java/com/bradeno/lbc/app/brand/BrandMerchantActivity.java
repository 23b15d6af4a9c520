/*
 * Lists all merchants of one brand, page by page. onCreate reads the brand id from the intent,
 * then builds the list and binds the search, item and refresh listeners. loadMerchants picks the
 * request code. With REQUEST_MERCHANTS it resets pageNo to 1 and onResponse replaces the adapter's
 * data, while REQUEST_MORE_MERCHANTS asks for the page pageNo already points to and the result is
 * appended. onResponse advances pageNo only after a full page.
 */
package com.bradeno.lbc.app.brand;

import android.os.Bundle;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.BrandZoneApi;
import com.bradeno.lbc.app.brand.adapter.MerchantAdapter;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneAndMerchantListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneAndMerchantListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商家列表更多页面.
 */
public class BrandMerchantActivity extends BaseRefreshActivity {

  /**
   * 品牌ID.
   */
  public static final String EXTRA_BRAND_ID = "com.bradeno.lbc.app.brand.BrandMerchantActivity.brand_id";

  /**
   * 品牌名.
   */
  public static final String EXTRA_BRAND_NAME = "com.bradeno.lbc.app.brand.BrandMerchantActivity.brand_name";

  /**
   * 查看品牌详情信息.
   */
  private static final int REQUEST_MERCHANTS = 0x10;

  /**
   * 查看更多品牌详情信息.
   */
  private static final int REQUEST_MORE_MERCHANTS = 0x11;

  /**
   * 头功能栏.
   */
  private LJTitleBar titleBar;

  /**
   * 品牌商家列表.
   */
  private LJRefreshListView listView;

  /**
   * 品牌商家列表数据.
   */
  MerchantAdapter adapter;

  /**
   * 品牌商家数据.
   */
  private List<MerchantEntity> merchants;

  /**
   * 品牌ID.
   */
  String brandId;

  /**
   * 页号.
   */
  private int pageNo = 1;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(Resources2.Layout.activity_brand_merchant);

    // Without an intent the activity closes, and no views or listeners are set up.
    if (getIntent() == null) {
      finish();
    } else {
      brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
      initViews();
      bindListeners();
    }
  }

  /**
   * 初始化组件.
   */
  private void initViews() {
    titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
    titleBar.setTitle(getString(Resources2.StringRes.brand_merchant_title));
    titleBar.setRightDrawable(getResources().getDrawable(Resources2.Drawable2.ic_brand_merchant_action));

    merchants = new ArrayList<MerchantEntity>();
    adapter = new MerchantAdapter(this, merchants);
    listView = (LJRefreshListView) findViewById(Resources2.ColorRes.list_view);
    listView.setAdapter(adapter);
    refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);
    // Posted so that it runs from the refresh layout's message queue after onCreate has returned.
    refreshLayout.post(new BrandMerchantRefreshRunnable(this));
  }

  /**
   * 绑定事件监听器.
   */
  private void bindListeners() {
    titleBar.setOnRightClickListener(new BrandMerchantSearchClickListener(this));
    listView.setOnItemClickListener(new BrandMerchantItemClickListener(this));
    refreshLayout.setOnRefreshListener(new BrandMerchantRefreshListener(this));
  }

  /**
   * 读取品牌商家列表.
   *
   * @param isScroll 为false说明从第一页重新加载,为true说明是翻页加载
   */
  void loadMerchants(final boolean isScroll) {
    // A missing brand id stops the indicator and reports an error instead of sending a request.
    if (brandId != null && !brandId.equalsIgnoreCase("")) {
      if (!isScroll) {
        pageNo = 1;
        requestMerchants(REQUEST_MERCHANTS);
      } else {
        requestMerchants(REQUEST_MORE_MERCHANTS);
      }
    } else {
      refreshLayout.setRefreshing(false);
      showError(getString(Resources2.StringRes.brand_id_missing));
    }
  }

  /**
   * 请求商家列表数据.
   */
  private void requestMerchants(final int what) {
    // Sends a null keyword and the current pageNo, and what comes back unchanged in onResponse.
    BrandZoneApi.getInstance().getBrandZoneAndMerchantList(this,
        new BrandZoneAndMerchantListResponse(), requestCallback, what, pageNo, brandId, null);
  }

  @Override
  protected void onResponse(final boolean success, final int what, final String error, final BaseResponse response) {
    super.onResponse(success, what, error, response);
    // Cleared first, so the indicator stops on failure, on missing data and on success.
    refreshLayout.setRefreshing(false);
    if (!success) {
      showError(error);
      return;
    }
    switch (what) {
      case REQUEST_MERCHANTS:
      case REQUEST_MORE_MERCHANTS:
        final BrandZoneAndMerchantListItemEntity data = ((BrandZoneAndMerchantListResponse) response).getData();
        // A null body or a null merchant list changes nothing beyond stopping the indicator.
        if (data != null && data.getMerchantList() != null) {
          final List<MerchantEntity> merchants = data.getMerchantList();
          // A full page advances pageNo for the next scroll load: with a page size of 20, 20 rows
          // move pageNo from 1 to 2 and enable load more, while 8 rows disable it.
          if (merchants.size() == ApiConfig.pageSizeLarge) {
            pageNo++;
            refreshLayout.setLoadMoreEnabled(true);
          } else {
            refreshLayout.setLoadMoreEnabled(false);
          }
          // A fresh load hands the response's own list to the adapter and replaces the old rows
          // even when that list is empty, while a scroll load appends only non-empty pages.
          if (what == REQUEST_MERCHANTS) {
            adapter.setData(merchants);
          } else if (what == REQUEST_MORE_MERCHANTS && !merchants.isEmpty()) {
            adapter.addData(merchants);
          }
        }
    }
  }
}
