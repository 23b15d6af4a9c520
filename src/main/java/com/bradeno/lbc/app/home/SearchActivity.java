/*
 * Runs a keyword search over shops or goods, chosen by the searchType intent extra, in a
 * pull-to-refresh list. onCreate reads the intent and the saved city, binds views and listeners,
 * fills a suggestion list from search history, and raises the keyboard half a second later.
 * searchShops and searchGoods read the trimmed input and request page pageIndex through LbcApi or
 * GoodsApi. onRequestResult feeds the reply to the matching adapter and advances pageIndex on full
 * pages. A failed or empty first page replaces the results with a header empty view and hides the
 * suggestions.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.goods.adapter.GoodsDetailAdapter;
import com.bradeno.lbc.app.home.adapter.MerchantListAdapter;
import com.bradeno.lbc.app.home.adapter.StringAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.request.RoadMerchantListRequest;
import com.bradeno.lbc.http.response.MerchantsResponse;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面<BR>
 * 入参内容[searchType=1(店铺)或2(商品)]<BR>
 */
public class SearchActivity extends BaseRefreshActivity
{

    /**
     * 标识搜索类型字段
     */
    public static final String SEARCH_TYPE_KEY = "searchType";

    /**
     * 搜索类型店铺
     */
    public static final int TYPE_SHOP = 1;

    /**
     * 搜索类型商品
     */
    public static final int TYPE_GOODS = 2;

    /**
     * 获取门店列表
     */
    private static final int REQUEST_SHOPS = 16;

    /**
     * 获取商品列表
     */
    private static final int REQUEST_GOODS = 17;

    /**
     * 搜索结果列表
     */
    LJRefreshListView listView;

    /**
     * 搜索建议列表<BR>
     * GONE or VISIBLE
     */
    ListView suggestionList;

    /**
     * 搜索建议列表数据适配器
     */
    StringAdapter suggestAdapter;

    /**
     * 商户搜索列表适配器
     */
    MerchantListAdapter shopAdapter;

    /**
     * 商品搜索列表适配器
     */
    GoodsDetailAdapter goodsAdapter;

    /**
     * 空视图显示
     */
    LJEmptyView emptyView;

    /**
     * 搜索条
     */
    LJSearchBar searchBar;

    /**
     * 当前搜索类型
     */
    int searchType;

    /**
     * 请求页码
     */
    int pageIndex = 1;

    /**
     * 搜索关键字
     */
    private String keyword = "";

    /**
     * 门店分类
     */
    private String classCode;

    /**
     * 城市名
     */
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbc_activity_search);

        // 读意图
        readIntent();

        // 初始化视图
        initViews();

        // 监听器
        bindListeners();

        // 搜索历史
        initSuggest();

        // 弹出软键盘
        new Handler().postDelayed(new KeyboardShowRunnable(this), 500);

    }

    /**
     * 读意图<BR>
     * 1，搜索类型<BR>
     * 2，分类
     */
    private void readIntent()
    {
        Intent intent = getIntent();
        // classCode stays null when its extra is absent, and searchType defaults to TYPE_SHOP.
        if (intent != null)
        {
            // 门店类型
            classCode = intent.getStringExtra("classCode");
            // 搜索类型
            searchType = getIntent().getIntExtra(SEARCH_TYPE_KEY, TYPE_SHOP);
        }
        // 城市名
        cityName = AppPrefs.getString("user_chosen_city");
        // Falls back to a default city when no choice was saved.
        if (StringUtils.isEmpty(cityName))
        {
            cityName = "杭州市";
        }
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        refreshLayout = (LJRefreshLayout)findViewById(R.id.list_refresh_layout);
        listView = (LJRefreshListView)findViewById(R.id.id_refresh_list);
        suggestionList = (ListView)findViewById(R.id.id_search_suggest_list);
        searchBar = (LJSearchBar)findViewById(R.id.id_search_bar);
        // 空视图
        emptyView = new LJEmptyView(this);
        // This shop-worded message is only the starting text; showEmptyView sets the message for
        // each case.
        emptyView.setMessage("未找到相关门店");
        emptyView.setIconDrawable(getResources().getDrawable(R.drawable.lbc_img_no_search));
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setVisibility(View.GONE);
        // 列表数据适配器
        shopAdapter = new MerchantListAdapter(this, null);
        // Both adapters exist from the start, though only the one for searchType is attached, so
        // onRequestResult and showEmptyView can test or clear either.
        goodsAdapter = new GoodsDetailAdapter(this, null);

        // 搜索类型
        if (searchType == TYPE_SHOP)
        {
            // Only TYPE_SHOP and TYPE_GOODS attach an adapter; the type also sets the bar's label
            // and hint.
            searchBar.setTypeText("店铺");
            searchBar.setHintText("请输入搜索的店铺名、地名");
            listView.setAdapter(shopAdapter);
        }
        else if (searchType == TYPE_GOODS)
        {
            searchBar.setTypeText("商品");
            searchBar.setHintText("请输入搜索的商品名");
            listView.setAdapter(goodsAdapter);
        }
    }

    /**
     * 搜索历史
     */
    private void initSuggest()
    {
        // 列表头
        View suggestHeader = LayoutInflater.from(this).inflate(R.layout.lbc_search_history_header, null);
        // The header and footer are added before setAdapter, since older ListView versions reject
        // headers added afterwards.
        View suggestfooter = LayoutInflater.from(this).inflate(R.layout.lbc_search_history_footer, null);
        suggestfooter.findViewById(R.id.id_clear_search_history).setOnClickListener(
                new SearchClearHistoryListener(this));
        suggestionList.addHeaderView(suggestHeader);
        suggestionList.addFooterView(suggestfooter);

        // 适配器
        suggestAdapter = new StringAdapter(this, null);
        suggestionList.setAdapter(suggestAdapter);

        // 过往搜索
        List<String> histories = AppPrefs.getSearchHistory();
        // With saved history the suggestions are shown over the results; with null history they
        // keep the visibility set in the layout.
        if (histories != null)
        {
            suggestionList.setVisibility(View.VISIBLE);
            suggestAdapter.replaceData(histories);
        }
        // 列表点击事件
        suggestionList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
    }

    /**
     * 设置点击事件
     */
    private void bindListeners()
    {
        // 设置下拉刷新事件
        refreshLayout.setPullRefreshListener(new SearchRefreshListener(this));

        // 列表项点击事件
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));

        // 设置搜索事件
        searchBar.setSearchListener(new SearchSubmitListener(this));
        searchBar.getInputView().setOnFocusChangeListener(new SearchFocusChangeListener(this));

        // 设置类型切换事件
        searchBar.setTypeClickListener(new SearchTypeSwitchClickListener(this));

        // 设置刷新监听
        emptyView.getSubMessageView().setOnClickListener(new SearchRefreshClickListener(this));
    }

    /**
     * 处理按钮事件<BR>
     * 1，返回<BR>
     */
    @Override
    public void onBackPressed()
    {
        // Back first closes the suggestion list, hides the keyboard and moves focus off the input.
        // Only a press made while the suggestions are hidden leaves the page.
        if (suggestionList.getVisibility() == View.VISIBLE)
        {
            suggestionList.setVisibility(View.GONE);
            KeyboardUtils.toggleSoftInput(this, searchBar.getInputView(), false);
            searchBar.getFocusView().requestFocus();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * 搜索门店
     */
    final void searchShops()
    {
        // The keyword is read again and trimmed on every call, so a later page uses whatever text
        // the bar holds at that moment. No page size is sent here, and onRequestResult treats a
        // page of pageSizeLarge shops as full.
        keyword = searchBar.getInputText().trim();
        RoadMerchantListRequest request = new RoadMerchantListRequest(pageIndex, "", "", "", "", keyword, classCode);
        LbcApi.getInstance().sendRequest(this, request, new MerchantsResponse(), callback,
                REQUEST_SHOPS);
    }

    /**
     * 搜索商品
     */
    final void searchGoods()
    {
        keyword = searchBar.getInputText().trim();
        // Goods are requested in pages of pageSizeSmall, and onRequestResult checks against that
        // same size to decide whether more remain.
        GoodsApi.getInstance().getGoodsPageList(this, "", keyword, pageIndex, ApiConfig.pageSizeSmall,
                new GoodsListResponse(), callback, REQUEST_GOODS);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Hides the soft keyboard whenever the page stops; onPause does the same.
        KeyboardUtils.toggleSoftInput(this, searchBar.getInputView(), false);
    }

    @Override
    protected void onRequestResult(boolean isSucceed, int requestId, String errorMsg, BaseResponse response)
    {
        super.onRequestResult(isSucceed, requestId, errorMsg, response);
        // 关闭下拉刷新
        refreshLayout.setRefreshing(false);
        // Failures are handled by searchType, not requestId. On page 1 with the active adapter
        // empty, the disconnect view appears with its refresh subtext shown; otherwise only the
        // error message is shown.
        if (!isSucceed)
        {
            if (pageIndex == 1)
            {
                if (searchType == TYPE_SHOP && shopAdapter.isEmpty())
                {
                    showEmptyView(View.VISIBLE, errorMsg, R.drawable.lbc_img_disconnect, true);
                }
                else if (searchType == TYPE_GOODS && goodsAdapter.isEmpty())
                {
                    showEmptyView(View.VISIBLE, errorMsg, R.drawable.lbc_img_disconnect, false);
                }
            }
            showError(errorMsg);
        }
        else if (requestId == REQUEST_SHOPS)
        {
            MerchantsResponse shopResponse = (MerchantsResponse)response;
            if (null != shopResponse.getData() && !shopResponse.getData().isEmpty())
            {
                // Removes any earlier empty view before real rows are shown.
                listView.removeHeaderView(emptyView);
                if (pageIndex == 1)
                {
                    shopAdapter.replaceData(new ArrayList());
                }
                // A page of exactly pageSizeLarge shops enables load-more and advances pageIndex;
                // a full page 1 makes the next call fetch page 2. A shorter page turns load-more
                // off and keeps pageIndex.
                if (shopResponse.getData().size() == ApiConfig.pageSizeLarge)
                {
                    pageIndex++;
                    refreshLayout.setLoadMoreEnabled(true);
                }
                else
                {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                shopAdapter.appendData(shopResponse.getData());
            }
            else
            {
                // 无更多数据加载
                refreshLayout.setLoadMoreEnabled(false);
                // 如果是第一页
                if (pageIndex == 1)
                {
                    // An empty first page shows the no-result view with its refresh subtext hidden
                    // and clears the shop adapter.
                    showEmptyView(View.GONE, "未找到相关门店", R.drawable.lbc_img_no_search, true);
                }
            }
        }
        else if (requestId == REQUEST_GOODS)
        {
            GoodsListResponse goodsResponse = (GoodsListResponse)response;
            if (null != goodsResponse.getData() && !goodsResponse.getData().isEmpty())
            {
                listView.removeHeaderView(emptyView);
                if (pageIndex == 1)
                {
                    goodsAdapter.replaceData(new ArrayList());
                }
                if (goodsResponse.getData().size() == ApiConfig.pageSizeSmall)
                {
                    refreshLayout.setLoadMoreEnabled(true);
                    pageIndex++;
                }
                else
                {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                goodsAdapter.appendData(goodsResponse.getData());
            }
            else
            {
                refreshLayout.setLoadMoreEnabled(false);
                if (pageIndex == 1)
                {
                    // An empty first goods page shows the no-data icon with a string-resource
                    // message; the false flag makes showEmptyView clear the goods adapter.
                    showEmptyView(View.GONE, getResources().getString(R.string.lbc_home_no_goods),
                            R.drawable.lbc_img_no_data, false);
                }
            }
        }
    }

    /**
     * 显示空视图
     * @param visibility
     * @param message
     * @param resId
     * @param flagShop
     */
    private void showEmptyView(int visibility, String message, int resId, boolean flagShop)
    {
        // 隐藏搜索建议列表
        suggestionList.setVisibility(View.GONE);
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(resId));
        // Removing before adding keeps at most one copy of the header, and the false flag makes it
        // non-selectable. flagShop picks which adapter is emptied, leaving the empty view as the
        // only content.
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        if (flagShop)
        {
            shopAdapter.replaceData(new ArrayList());
        }
        else
        {
            goodsAdapter.replaceData(new ArrayList());
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Hiding the keyboard here as well as in onStop covers a pause that is not followed by a
        // stop.
        KeyboardUtils.toggleSoftInput(this, searchBar.getInputView(), false);
    }
}
