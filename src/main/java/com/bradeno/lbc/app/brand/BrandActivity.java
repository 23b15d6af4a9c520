/*
 * Shows a paged list of brand zones and opens a brand's detail when one is tapped. initViews
 * builds the list, adapter and empty view, and bindListeners wires item taps, pull refresh and a
 * listener on the empty view's refresh link. loadBrands requests the page held in pageNo.
 * onResponse receives that result under REQUEST_BRANDS and is the only place that advances pageNo,
 * which it does after a full page, so BrandRefreshListener only has to reset it to 1. The empty
 * view is shown as a non-selectable list header, which is why item taps subtract the header count.
 */
package com.bradeno.lbc.app.brand;

import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.BrandZoneApi;
import com.bradeno.lbc.app.brand.adapter.BrandZoneAdapter;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商家列表.
 */
public class BrandActivity extends BaseRefreshActivity {

  /**
   * 列表.
   */
  LJRefreshListView listView;

  /**
   * 数据适配器.
   */
  BrandZoneAdapter adapter;

  /**
   * 页号.
   */
  int pageNo = 1;

  /**
   * 头功能栏.
   */
  private LJTitleBar titleBar;

  /**
   * 品牌商家列表.
   */
  private List<BrandZoneListItemEntity> brands;

  /**
   * 读取品牌商家列表.
   */
  static final int REQUEST_BRANDS = 0x10;

  /**
   * 暂无数据.
   */
  private LJEmptyView emptyView;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(Resources2.Layout.activity_brand);

    trackPage("brandList", "进入品牌列表");

    initViews();
    bindListeners();
  }

  /**
   * 初始化组件.
   */
  private void initViews() {
    titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
    titleBar.setTitle(getString(Resources2.StringRes.brand_list_title));

    brands = new ArrayList<BrandZoneListItemEntity>();
    adapter = new BrandZoneAdapter(this, brands);
    listView = (LJRefreshListView) findViewById(Resources2.ColorRes.list_view);
    listView.addFooterView(new View(this));
    listView.setAdapter(adapter);
    refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);
    // Posting defers switching the refresh indicator on until the view's message queue runs, after
    // onCreate has returned.
    refreshLayout.post(new BrandRefreshRunnable(this));

    emptyView = new LJEmptyView(this);
    emptyView.setIconResource(Resources2.Drawable2.ic_brand_empty);
    emptyView.setMessage(getResources().getString(Resources2.StringRes.brand_list_empty));
    emptyView.setSubMessage("点击刷新");
    // The refresh link stays hidden until a failed first load calls showEmptyState with
    // View.VISIBLE.
    emptyView.getSubMessageView().setVisibility(View.GONE);
  }

  /**
   * 绑定事件监听器.
   */
  private void bindListeners() {
    listView.setOnItemClickListener(new BrandItemClickListener(this));
    refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));
    emptyView.getSubMessageView().setOnClickListener(new BrandActivityRefreshListener(this));
  }

  /**
   * 读取品牌商家列表.
   */
  void loadBrands(final int requestCode) {
    // Requests the page in pageNo as it stands, and requestCode comes back as what in onResponse.
    BrandZoneApi.getInstance().getBrandZonePageList(this, pageNo, new BrandZoneListResponse(),
        requestCallback, requestCode);
  }

  @Override
  protected void onResponse(final boolean success, final int what, final String error,
      final BaseResponse response) {
    super.onResponse(success, what, error, response);
    // The indicator is cleared before any branch, so it stops on failure, on empty data and on
    // success alike.
    refreshLayout.setRefreshing(false);
    if (!success) {
      showError(error);
      // Only a failed first page with nothing shown swaps in the failure state, and a failed later
      // page keeps the rows already loaded.
      if (pageNo == 1 && adapter.isEmpty()) {
        showEmptyState(View.VISIBLE, error, Resources2.Drawable2.ic_request_failed);
      }
      return;
    }
    switch (what) {
      case REQUEST_BRANDS:
        final BrandZoneListResponse brandResponse = (BrandZoneListResponse) response;
        // A null or empty page ends paging, and on page 1 the list is replaced by the empty state
        // with its refresh link hidden.
        if (brandResponse.getData() == null || brandResponse.getData().isEmpty()) {
          refreshLayout.setLoadMoreEnabled(false);
          if (pageNo == 1) {// 当第一次获取数据为空时，直接展示空页面
            showEmptyState(View.GONE, getResources().getString(Resources2.StringRes.brand_list_empty), Resources2.Drawable2.ic_brand_empty);
          }
          return;
        }
        final List<BrandZoneListItemEntity> data = brandResponse.getData();
        listView.removeHeaderView(emptyView);
        // A first page replaces whatever the adapter held, so a pull from the top does not append
        // to old rows.
        if (pageNo == 1) {
          adapter.setData(new ArrayList<BrandZoneListItemEntity>());
        }
        // Only a full page suggests there is more: with a page size of 20, 20 rows move pageNo
        // from 1 to 2 and enable load more, while 13 rows disable it and leave pageNo at 1.
        if (data.size() == ApiConfig.pageSizeLarge) {
          pageNo++;
          refreshLayout.setLoadMoreEnabled(true);
        } else {
          refreshLayout.setLoadMoreEnabled(false);
        }
        adapter.addData(data);
        break;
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
    emptyView.getSubMessageView().setVisibility(visibility);
    emptyView.setMessage(msg);
    emptyView.setIconDrawable(getResources().getDrawable(res));
    // Removing first keeps the empty view from being added twice, and the false flag makes the
    // header non-selectable.
    listView.removeHeaderView(emptyView);
    listView.addHeaderView(emptyView, null, false);
    adapter.setData(new ArrayList<BrandZoneListItemEntity>());
  }

}
