/*
 * Lists activity banners in a pull-to-refresh list. onCreate wires up the adapter and footer, then
 * posts FirstPagePrizeRefreshRunnable onto refreshLayout, which runs it once the view is attached.
 * Loads go through AccountManager with FirstPagePrizeLoadCallback, which receives the activity and
 * a next-page flag; pageNo and the failure count index are package-visible state. Tapping an item
 * logs the view to the activities endpoint, then routes by banner type and URL form to
 * DispatchActivity, a plain web view or BannerInfoActivity. PrizeAdapter draws each banner image
 * with rounded corners.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.view.adapter.CommonAdapter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.ui.BannerInfoActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.trade.service2.AccountManager;
import com.bradeno.tradedriver.trade.model.entity.FirstPagePrizeInfo;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tf56.tradedriver.test.R;

public class FirstPagePrizeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private LJRefreshListView listView;
    LJRefreshLayout refreshLayout;
    private LinearLayout footerView = null;

    private TitleBar titleBar;
    PrizeAdapter adapter;
    int pageNo = 0;
    int index; // 连续加载失败次数
    private List<FirstPagePrizeInfo> prizeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_page_prize);
        initTitle();
        initView();
        initData();
        initListener();
        refreshLayout.post(new FirstPagePrizeRefreshRunnable(this));
    }

    @Override
    protected void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.first_page_title);
        titleBar.setTitleText("精彩活动");

    }

    @Override
    protected void initView() {
        listView = (LJRefreshListView) findView(R.id.activity_list);
        refreshLayout = (LJRefreshLayout) findView(R.id.firstpage_refresh_layout);
        // Inflated without a parent, so the root element's layout parameters from the footer
        // layout are not applied.
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.first_page_prize_footer, null);

    }

    @Override
    protected void initData() {
        adapter = new PrizeAdapter(this, prizeList);
        listView.setAdapter(adapter);
        // The footer is added as non-selectable, so the ListView reports no item clicks for it.
        listView.addFooterView(footerView, null, false);
    }

    /**
     * Starts a load. isNextPage is not sent with the request; it is only handed to
     * FirstPagePrizeLoadCallback along with the activity.
     */
    void loadPrizes(Boolean isNextPage) {
        AccountManager.getInstance().fetchAccount(new FirstPagePrizeLoadCallback(this, this, isNextPage));
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new FirstPagePrizeRefreshListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Work happens only when AppUtil.clickFilter() returns false.
        if (!AppUtil.clickFilter()) {
            FirstPagePrizeInfo firstPagePrizeInfo = adapter.getItem(position);
            // A null item means there is no banner at this position, so the user gets a
            // not-yet-open toast instead.
            if (firstPagePrizeInfo == null) {
                AppUtil.showToast(FirstPagePrizeActivity.this, "活动尚未开启，敬请期待！");
                return;
            }

            String url = firstPagePrizeInfo.getWeburl();
            String title = firstPagePrizeInfo.getTitle();
            String type = firstPagePrizeInfo.getType();
            String bid = firstPagePrizeInfo.getBannerid();
            // The log request is sent for every clicked banner before any navigation, carrying the
            // banner id as contentid and the click time in milliseconds as inputdate.
            HashMap<String, String> phoneBaseInfo = new HashMap<>();
            phoneBaseInfo.put("contenttable", "2");
            phoneBaseInfo.put("datasource", AppConstants.DATA_SOURCE);
            phoneBaseInfo.put("sourcecode", "0101010101");
            phoneBaseInfo.put("token",
                    AppSessionUtils.getToken());
            phoneBaseInfo.put("contentid", bid);
            phoneBaseInfo.put("ispraise", "false");
            phoneBaseInfo.put("method", "banner.getBanner");
            phoneBaseInfo.put("cmd",
                    "broadcastActivities.logoutdetail");
            phoneBaseInfo.put("inputdate", String.valueOf(System.currentTimeMillis()));
            OKHttpClientUtil.getActivitiesRequestEqueue(ApiUrls.ACTIVITIES_LOG_URL,
                    phoneBaseInfo);
            // Type "1" banners are logged but never opened. Type "2" with no web URL falls back to
            // the H5 banner page for its id, the same URL that PrizeAdapter builds.
            if (!"1".equals(type)) {
                if (TextUtils.isEmpty(url) && "2".equals(type)) {
                    url = UrlConfig.H5_BASE_URL + "h5/view/tf_banner.html?bid=" + bid;
                }
                openBanner(url, title, type);
            }
        }
    }

    /**
     * Chooses the target screen from the form of the URL; a null URL or an unrecognised scheme
     * starts nothing.
     */
    private void openBanner(String url, String title, String type) {
        Intent intent = new Intent();
        if (url != null) {
            // Compared case-insensitively against one fixed address, which maps to the square main
            // page route.
            if (url.toLowerCase().equals("http://runmenthod.android.jumptocircle.com")) {
                intent.setClass(this, DispatchActivity.class);
                intent.putExtra("url", "lujing://square/mainPage");

            } else if (url.startsWith("lujing")) {
                intent.setClass(this, DispatchActivity.class);
                if(!url.endsWith("&")){
                    if(!url.contains("?")){
                        url=url+"?";
                    }else if(!url.endsWith("?")){
                        url=url+"&";
                    }
                }
                intent.putExtra("url", url + "title=" + title);
            }  else if (url.startsWith("http")) {
                String noHttpsUrl  = "";
                if(!url.startsWith("https")&&url.contains("static")){
                    noHttpsUrl =url.replace("http","https");
                    url = noHttpsUrl;
                }
                // Titles containing any of these keywords open WebViewPureActivitu; every other
                // http link opens BannerInfoActivity, and both receive the title and URL.
                if (title.contains("邀请好友") || title.contains("邀请有奖") || title.contains("签到有奖") || title.contains("发货有奖")|| title.contains("ETC")) {//邀请好友和签到
                    intent.setClass(this, WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                } else {
                    intent.setClass(this, BannerInfoActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                }

            } else if (url.startsWith("window.tf56")) {
                openWebPage(url);
                return;
            } else {
                return;
            }
            HashMap<String, String> eventAtt = new HashMap<>();
            eventAtt.put("title", title);

            startActivity(intent);
        }

    }

    /**
     * 通过DispatchActivity打开链接
     */
    public void openWebPage(String url) {
        if (url != null) {
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

    }

    /**
     * Binds FirstPagePrizeInfo items to the item_first_page_prize layout and shows each banner
     * image.
     */
    class PrizeAdapter extends CommonAdapter<FirstPagePrizeInfo> {

        public PrizeAdapter(Context context, List<FirstPagePrizeInfo> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_first_page_prize;
        }

        @Override
        public View bindView(int position, View convertView,
                                        ViewHolder holder) {
            FirstPagePrizeInfo info = getItem(position);

            SimpleDraweeView iconImageView = (SimpleDraweeView) holder
                    .getView(R.id.activity_prize);
            // Rounded corners of radius 4 rather than a circle are applied on every bind, before
            // the null check, so empty rows get the same shape.
            RoundingParams roundAsCircle = new RoundingParams().setRoundAsCircle(false)
                    .setCornersRadius(4.0F);
            iconImageView.getHierarchy().setRoundingParams(roundAsCircle);
            if (info != null) {
                String bid = info.getBannerid();
                String type = info.getType();
                String url = info.getWeburl();
                if (TextUtils.isEmpty(url) && "2".equals(type)) {
                    url = UrlConfig.H5_BASE_URL + "h5/view/tf_banner.html?bid=" + bid;
                }
                // The content description is "url|position", using the same fallback URL as
                // onItemClick for a type "2" banner with no web URL.
                iconImageView.setContentDescription(url + "|" + position);
                ImageLoader.getInstance().displayImage(iconImageView, info.getAdvertmapurl(), null);
            }
            return convertView;
        }

    }
}
