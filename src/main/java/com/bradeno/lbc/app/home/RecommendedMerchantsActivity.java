/*
 * Shows a home list of recommended merchants for the current city, with a seller-category header
 * above a list whose search bar can hide. onCreate takes the city from the saved user choice or a
 * default. It then sends a stations-and-categories request and the first merchant page through
 * LbcApi and starts a location fix. onRequestResult sorts the replies by request ID. Each
 * merchant's coupons are folded into four summary strings, one per coupon type, before the rows
 * reach the adapter. The first location fix is stored and its city compared with currentCity,
 * which may bring up a switch prompt; location updates then stop.
 */
package com.bradeno.lbc.app.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.home.view.NavigationHeadView;
import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;
import com.bradeno.lbc.app.merchant.adapter.CouponAdapter;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.CityParkEntity;
import com.bradeno.lbc.http.entity.CouponEntity;
import com.bradeno.lbc.http.entity.MerchantCouponEntity;
import com.bradeno.lbc.http.entity.SellerClassEntity;
import com.bradeno.lbc.http.request.MerchantSearchRequest;
import com.bradeno.lbc.http.response.CityChannelResponse;
import com.bradeno.lbc.http.response.MerchantCouponsResponse;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商户
 */
public class RecommendedMerchantsActivity extends BaseActivity
{

    /**
     * 获取商户列表请求ID
     */
    private static final int REQUEST_COUPONS = 17;

    /**
     * 获取城市列表
     */
    private static final int REQUEST_CITY = 20;
    
    /**
     * 商户列表, 可隐藏搜索栏
     */
    SearchBarHiddenListView listView;

    /**
     * Created only when the map SDK initialises; otherwise it stays null. stopLocation sets it
     * back to null, and onDestroy depends on that check.
     */
    private LocationClient locationClient;

    private LocationReceiver locationReceiver;

    private LJTitleBar titleBar;

    /**
     * Set from the first successful fix and shown in the switch-city prompt.
     */
    String locatedCity;
    /**
     * Default city for both requests until initData finds a saved choice under user_chosen_city.
     */
    String currentCity = "杭州市";

    private NavigationHeadView navigationHead;

    /**
     * 页码
     */
    int pageIndex = 1;

    /**
     * The current city's distribution stations from the last successful city reply; null until one
     * arrives.
     */
    List<CityParkEntity> cityParks;
    
    /**
     * 推荐商户
     */
    List<MerchantCouponEntity> merchants;
    
    /**
     * 商户列表适配器
     */
    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        trackPage("LifeCirclePage", "进入生活主页");

        setContentView(R.layout.lbc_activity_recommended_merchants);
        initViews();
        bindListeners();
        initData();
        // Both requests are sent before location starts, so they use the saved or default city,
        // not the located one.
        requestCity();
        requestMerchants();
        startLocation();
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        titleBar = (LJTitleBar)findViewById(R.id.id_title_bar);
        listView = (SearchBarHiddenListView)findViewById(R.id.id_recommended_merchants_list);

        navigationHead = new NavigationHeadView(this);
        // The navigation header is added before initData calls setAdapter, which older ListView
        // versions require.
        listView.addHeaderView(navigationHead);
        
        titleBar.setRightIconVisible(true);

        titleBar.setLeftIconVisible(false);
    }

    /**
     * 设置点击事件
     */
    private void bindListeners()
    {
        titleBar.setRightIconClickListener(new OrderListClickListener(this));
        // 设置加载更多请求
        listView.setOnLoadMoreListener(new RecommendedSearchListener(this));
        // 设置拉动监听
        listView.setOnPullListener(new RecommendedSearchBarListener(this));
        // 列表点击事件
        listView.setOnItemClickListener(new RecommendedMerchantsItemClickListener(this));
        // 分类导航点击事件
        navigationHead.setOnClassClickListener(new RecommendedMerchantsClassClickListener(this));
    }

    /**
     * 初始化控件数据
     */
    private void initData()
    {
        // A missing or empty saved name keeps the default city.
        String cityNameSaved = AppPrefs.getString("user_chosen_city");
        if (!StringUtils.isEmpty(cityNameSaved))
        {
            currentCity = cityNameSaved;
        }
        titleBar.setTitle("附近商铺");

        // 推荐商户
        merchants = new ArrayList<MerchantCouponEntity>();

        // 初始化商铺列表
        adapter = new CouponAdapter(this, merchants);
        // The adapter is built over the merchants list; onRequestResult clears or extends that
        // list and then passes it back through replaceData.
        listView.setAdapter(adapter);
    }

    /**
     * 请求配货站和商品分类列表
     */
    final void requestCity()
    {
        // The reply carries both the city's distribution stations and its seller classes.
        LbcApi.getInstance().getParksAndSellerClassListByCityName(this, currentCity, new CityChannelResponse(),
                callback, REQUEST_CITY);
    }

    /**
     * 请求推荐商户列表
     */
    final void requestMerchants()
    {
        // Only the page number and currentCity are filled in and the other filters are blank, so
        // the page fetched depends on pageIndex at call time.
        MerchantSearchRequest request = new MerchantSearchRequest(pageIndex, "", "", currentCity, "", "");
        LbcApi.getInstance().getMerchantsByDistance(this, false, request, new MerchantCouponsResponse(), callback,
                REQUEST_COUPONS);
    }

    @Override
    protected void onRequestResult(boolean isSucceed, int requestId, String errorMsg, BaseResponse response)
    {
        // A failed city request is passed over with no message. A successful one with no data
        // still calls setSellerClasses, with null classes.
        if (requestId == REQUEST_CITY)
        {
            List<SellerClassEntity> classes = null;
            if (isSucceed)
            {
                CityChannelResponse cityChannelResponse = (CityChannelResponse)response;
                if (cityChannelResponse.getData() != null)
                {
                    cityParks = cityChannelResponse.getData().getCityParkList();
                    classes = cityChannelResponse.getData().getSellerClassList();
                }
                navigationHead.setSellerClasses(classes);
            }
        }
        else if (requestId == REQUEST_COUPONS)
        {
            // The progress indicator is dismissed on both success and failure of the merchant
            // request.
            hideProgress();
            if (!isSucceed)
            {
                showError(errorMsg);
            }
            else
            {
                MerchantCouponsResponse merchantsResponse = (MerchantCouponsResponse)response;
                if (null != merchantsResponse.getData() && !merchantsResponse.getData().isEmpty())
                {
                    // 推荐商户提示文字
                    navigationHead.setHint(true, getResources().getDrawable(R.drawable.lbc_shouye_fujshp_png),
                            "附近商铺");
                    // 填补优惠摘要
                    for (MerchantCouponEntity entity : merchantsResponse.getData())
                    {
                        // Summaries are filled before the rows are merged, so each row that
                        // reaches the adapter has its four coupon fields set.
                        fillCouponSummary(entity);
                    }
                    
                    // 替换数据
                    if (pageIndex == 1)
                    {
                        // Page 1 replaces earlier rows; later pages are appended.
                        merchants.clear();
                    }
                    merchants.addAll(merchantsResponse.getData());
                    
                    // 是否有更多
                    if (merchantsResponse.getData().size() == ApiConfig.pageSizeLarge)
                    {
                        // A page of exactly pageSizeLarge rows shows the load-more footer and
                        // advances pageIndex; a full page 1 makes the next request page 2. A
                        // shorter page hides the footer and leaves pageIndex unchanged.
                        listView.setHasFooter(true);
                        pageIndex++;
                    }
                    else
                    {
                        listView.setHasFooter(false);
                    }
                }
                else
                {
                    // 第一页
                    if (pageIndex == 1)
                    {
                        // An empty first page clears the list and hides the header hint; an empty
                        // later page only removes the footer.
                        merchants.clear();
                        // 提示
                        navigationHead.setHint(false, null, null);
                    }
                    // 无更新
                    listView.setHasFooter(false);
                }
                // Runs for every successful merchant reply, empty or not, so the adapter is always
                // refreshed from merchants.
                adapter.replaceData(merchants);
            }
        }
    }

    /**
     * 填补优惠摘要
     * @param entity
     */
    private void fillCouponSummary(MerchantCouponEntity entity)
    {
        // Each summary stays null unless at least one coupon of its type is present.
        String discount = null;
        String deduction = null;
        String fullcut = null;
        String gift = null;
        
        // Names are joined in list order with a full-width comma, so two fullcutcoupon entries
        // named A and B give "A，B". Coupon types other than the four known ones are skipped, and a
        // merchant with no coupons gets all four summaries set to null.
        List<CouponEntity> details = entity.getMerchantCouponList();
        if (null != details && !details.isEmpty())
        {
            for (CouponEntity detail : details)
            {
                if ("fullcutcoupon".equals(detail.getCoupontype()))
                {
                    if (null != fullcut)
                    {
                        fullcut += "，" + detail.getName();
                    }
                    else
                    {
                        fullcut = detail.getName();
                    }
                }
                else if ("deduction".equals(detail.getCoupontype()))
                {
                    if (null != deduction)
                    {
                        deduction += "，" + detail.getName();
                    }
                    else
                    {
                        deduction = detail.getName();
                    }
                }
                else if ("discount".equals(detail.getCoupontype()))
                {
                    if (null != discount)
                    {
                        discount += "，" + detail.getName();
                    }
                    else
                    {
                        discount = detail.getName();
                    }
                }
                else if ("giftcoupon".equals(detail.getCoupontype()))
                {
                    if (null != gift)
                    {
                        gift += "，" + detail.getName();
                    }
                    else
                    {
                        gift = detail.getName();
                    }
                }
            }
        }
        // All four setters run even when nothing matched, so any earlier summary values on the
        // entity are replaced.
        entity.setCouponDeduction(deduction);
        entity.setCouponDiscount(discount);
        entity.setCouponFullcut(fullcut);
        entity.setCouponGift(gift);
    }

    /**
     * 选择城市
     */
    private void showSwitchCityDialog()
    {
        // Offers to switch from currentCity to locatedCity; both the confirm handler and the
        // cancel handler are given this activity.
        showConfirmDialog("", "定位您在" + locatedCity + "，是否切换城市？", "切换", new RecommendedCityConfirmListener(this), "取消",
                new CityPickerSaveListener(this));
    }

    private void startLocation()
    {
        try
        {
            // Map SDK setup can fail during class loading, resource lookup or native linking. Any
            // of these four errors leaves location off and skips the progress indicator, while the
            // two requests already sent still run.
            SDKInitializer.initialize(getApplication());
        }
        catch (ExceptionInInitializerError e)
        {
            return;
        }
        catch (Resources.NotFoundException e)
        {
            return;
        }
        catch (NoClassDefFoundError e)
        {
            return;
        }
        catch (UnsatisfiedLinkError e)
        {
            return;
        }
        // The indicator is dismissed when a fix arrives, when start throws, or when the merchant
        // reply comes in.
        showProgress("", null);
        locationClient = new LocationClient(getApplicationContext());
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        option.setCoorType("gcj02");// 返回的定位结果坐标系
        // Address data is requested so that getCity can return a city name in onReceiveLocation.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        try
        {
            locationClient.start();
        }
        catch (Exception e)
        {
            hideProgress();
        }
    }

    private void stopLocation()
    {
        if (null != locationClient)
        {
            // The listener is removed and the client stopped only if it was started, but the
            // reference is dropped either way, so a second call does nothing.
            if (locationClient.isStarted())
            {
                locationClient.unRegisterLocationListener(locationReceiver);
                locationClient.stop();
            }
            locationClient = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Ends location if the activity is destroyed before a fix arrives.
        stopLocation();
    }

    class LocationReceiver implements BDLocationListener
    {
        final RecommendedMerchantsActivity activity = RecommendedMerchantsActivity.this;

        private LocationReceiver()
        {
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation)
        {
            // A fix that arrives while the activity is finishing is dropped, so no dialog opens on
            // a closing screen.
            if (isFinishing())
            {
                return;
            }
            hideProgress();
            int locType = bdLocation.getLocType();
            // 定位成功的结果码
            if (locType == 61 ||
                    locType == 161 ||
                    locType == 66)
            {
                // The fix is saved as latitude, a hyphen, then longitude, and only when both are
                // above zero; zero or negative values are not stored.
                if (bdLocation.getLatitude() > 0 && bdLocation.getLongitude() > 0)
                {
                    AppPrefs.putString("gps_lat_lng", bdLocation.getLatitude() + "-" + bdLocation.getLongitude());
                }
                locatedCity = bdLocation.getCity();
                // The empty check runs before equals, so a missing city name neither reaches
                // equals nor brings up a prompt. The prompt appears only when the located city
                // differs from currentCity.
                if (!TextUtils.isEmpty(bdLocation.getCity()) && !locatedCity.equals(currentCity))
                {
                    showSwitchCityDialog();
                }
            }
            else
            {
                // Any other result code asks the user to open settings; the cancel button is given
                // no handler.
                showConfirmDialog("请在系统设置中，允许“示例应用”使用您的位置", "使用您的位置来获取附近货源和商户信息", "设置",
                        new SettingsOpenListener(this), "取消", null);
            }
            // Runs after every delivered fix, so only the first result is used.
            stopLocation();
        }

    }
}
