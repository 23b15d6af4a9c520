/*
 * Shows a paged list of goods for one goods class in one city, with the class entity and city name
 * taken from the intent. Pages are fetched through GoodsApi.getGoodsPageListBySort using the
 * class's sort id, the current keyword and pageIndex. Each list response reaches onResponse under
 * LIST_REQUEST_CODE, which appends goods to the adapter, advances pageIndex after a full page and
 * toggles load-more. The same response carries sort options: when the first page has any, the
 * title bar's "筛选" text is shown so showSortDialog can offer them. Empty or failed first pages
 * appear as a non-selectable header in the list.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.app.goods.adapter.GoodsDetailAdapter;
import com.bradeno.lbc.app.goods.dialog.GoodsSortDialog;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsListAndSortListEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsSortEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsListAndSortListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsListByClassActivity extends BaseRefreshActivity {
    public static final String CITY_NAME_EXTRA = "cityName";
    public static final String CLASS_ENTITY_EXTRA = "classEntity";
    /**
     * Tags list fetches so onResponse can tell their results apart from other responses passed
     * through the base class.
     */
    private static final int LIST_REQUEST_CODE = 16;
    LJRefreshListView listView;
    GoodsDetailAdapter adapter;
    private LJTitleBar titleBar;
    private LJEmptyView emptyView;

    private GoodsClassEntity goodsClass;
    private List<GoodsSortEntity> sortList;
    private List<GoodsDetailEntity> goodsList;
    private GoodsSortDialog sortDialog;
    /**
     * The 1-based page to fetch next. onResponse increments it only after a full page, so a short
     * or empty page leaves it unchanged.
     */
    int pageIndex = 1;
    /**
     * The search keyword sent with each fetch and handed to the sort dialog; it starts empty.
     */
    String keyword = "";
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_goods_list_by_class);
        Intent intent = getIntent();
        // Without an intent the activity finishes at once. With one, goodsClass is read here and
        // initViews dereferences it, so the class extra must be present.
        if (intent != null) {
            goodsClass = (GoodsClassEntity) intent.getSerializableExtra(CLASS_ENTITY_EXTRA);
            cityName = intent.getStringExtra(CITY_NAME_EXTRA);
            initViews();
            bindListeners();
        } else {
            finish();
        }
    }

    /**
     * Requests page pageIndex of ApiConfig.pageSizeMedium items. The result comes back to
     * onResponse through authCallback under LIST_REQUEST_CODE.
     */
    final void loadGoodsList() {
        GoodsApi.getInstance().getGoodsPageListBySort(this, goodsClass.getGoodsSortId(), keyword,
                pageIndex, ApiConfig.pageSizeMedium, "1", "1", cityName,
                new GoodsListAndSortListResponse(), authCallback, LIST_REQUEST_CODE);
    }

    private void initViews() {
        listView = (LJRefreshListView) findViewById(Resources2.Id.goods_list_view);
        titleBar = (LJTitleBar) findViewById(Resources2.Id.title_bar);
        titleBar.setRightText("筛选");
        titleBar.setRightImageResource(Resources2.Drawable2.ic_search);
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.Id.refresh_layout);

        // The empty view is built once and reused; only showEmptyState attaches it to the list.
        emptyView = new LJEmptyView(this);
        emptyView.setIconResource(Resources2.Drawable2.ic_empty_goods);
        emptyView.setMessage(getResources().getString(Resources2.StringRes.goods_empty_hint));
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setVisibility(View.GONE);

        titleBar.setTitle(goodsClass.getSortName());

        // The adapter starts with no data and is filled only from list responses.
        adapter = new GoodsDetailAdapter(this, null);
        listView.setAdapter(adapter);

        // 刷新列表
        refreshLayout.post(new GoodsListByClassRefreshRunnable(this));
    }

    private void bindListeners() {
        titleBar.setOnRightTextClickListener(new GoodsListByClassReloadClickListener(this));

        titleBar.setOnRightImageClickListener(new GoodsListByClassSearchClickListener(this));

        refreshLayout.setOnLoadListener(new GoodsListByClassLoadMoreListener(this));

        listView.setOnItemClickListener(new GoodsListByClassItemClickListener(this));

        emptyView.getSubMessageView().setOnClickListener(new GoodsListByClassRefreshClickListener(this));
    }

    /**
     * Builds a new dialog on each call from the latest sortList and keyword; the selection returns
     * through GoodsTypeSelectCallback.
     */
    final void showSortDialog() {
        sortDialog = new GoodsSortDialog(GoodsListByClassActivity.this, sortList, keyword);
        sortDialog.setSelectListener(new GoodsTypeSelectCallback(this));
        sortDialog.show();
    }

    @Override
    protected void onResponse(boolean successful, int reqCode, String resultDesc, BaseResponse rp) {
        super.onResponse(successful, reqCode, resultDesc, rp);
        // The refresh indicator stops for every response, whether it succeeded or failed.
        refreshLayout.setRefreshing(false);
        if (!successful) {
            // The load-failed placeholder, with its tap-to-refresh sub-message visible, is shown
            // only when nothing has loaded yet. Failures on later pages only show the toast.
            if (pageIndex == 1 && reqCode == LIST_REQUEST_CODE && adapter.isEmpty()) {
                showEmptyState(View.VISIBLE, resultDesc, Resources2.Drawable2.ic_load_failed);
            }
            showToast(resultDesc);
        } else {
            if (reqCode == LIST_REQUEST_CODE) {
                GoodsListAndSortListEntity entity = ((GoodsListAndSortListResponse) rp).getData();
                if (entity != null) {
                    sortList = entity.getGoodsSortList();
                    goodsList = entity.getGoodsList();
                    // Sort options decide whether the filter text is visible only on the first
                    // page.
                    if (pageIndex == 1) {
                        if (sortList != null && !sortList.isEmpty()) {
                            titleBar.setRightTextVisible(true);
                        } else {
                            titleBar.setRightTextVisible(false);
                        }
                    }

                    // An empty page turns off load-more. On the first page it also shows the empty
                    // state with the refresh sub-message hidden.
                    if (goodsList == null || goodsList.isEmpty()) {
                        refreshLayout.setLoadMoreEnabled(false);
                        if (pageIndex == 1) {
                            showEmptyState(View.GONE, getResources().getString(Resources2.StringRes.goods_list_empty), Resources2.Drawable2.ic_empty_goods);
                        }
                    } else {
                        // When goods arrive, any placeholder header is removed. On the first page
                        // the adapter is reset before appending, so a refresh replaces the list
                        // instead of extending it.
                        listView.removeHeaderView(emptyView);
                        if (pageIndex == 1) {
                            adapter.setData(new ArrayList<GoodsDetailEntity>());
                        }
                        // A page exactly pageSizeMedium long means more may follow, so load-more
                        // is enabled and pageIndex moves on, for example from 1 to 2. A shorter
                        // page ends paging.
                        if (goodsList.size() == ApiConfig.pageSizeMedium) {
                            refreshLayout.setLoadMoreEnabled(true);
                            pageIndex++;
                        } else {
                            refreshLayout.setLoadMoreEnabled(false);
                        }
                        adapter.addData(goodsList);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 33 or 34 returns result 48, that result is
        // passed up and this list closes too.
        if ((requestCode == 33 || requestCode == 34) && resultCode == 48) {
            setResult(48);
            finish();
        }
    }

    /**
     * Makes emptyView the list's only content. The header is removed before it is re-added so it
     * is never attached twice, it is added as non-selectable, and the adapter is cleared.
     */
    private void showEmptyState(int visibility, String message, int resId) {
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(resId));
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<GoodsDetailEntity>());
    }
}
