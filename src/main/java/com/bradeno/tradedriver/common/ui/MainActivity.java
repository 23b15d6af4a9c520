package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.LocationCallback;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.callback.ChatCallback;
import com.bradeno.square.event.SquareEventBus;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;
import com.bradeno.square.ui.fragment.SquareFragment;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.common.listener.DataCallback;
import com.bradeno.tradedriver.common.manager.AppInitHelper;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.receiver.PhoneBroadcastListener;
import com.bradeno.tradedriver.common.receiver.WalletReceiver;
import com.bradeno.tradedriver.common.util.ContentUrlHelper;
import com.bradeno.tradedriver.common.view.NoScrollerViewPager;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.util.NotificationHelper;
import com.bradeno.tradedriver.contact.ui.activity.BroadcastDetailActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.contact.ui.activity.YIAssitantActivity;
import com.bradeno.tradedriver.mine.account.PhoneOperatorUtils;
import com.bradeno.tradedriver.lbc.plugin.LbcPluginChecker;
import com.bradeno.tradedriver.party.business.data.PartyDataManager;
import com.bradeno.tradedriver.mine.account.SessionManager;
import com.bradeno.tradedriver.party.login.PartyInitializer;
import com.bradeno.tradedriver.party.ui.fragment.PartyFragment;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.trade.model.entity.ReturnGoods;
import com.bradeno.tradedriver.trade.service.GoodsLineService;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.ui.fragment.TradeFragment;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeOrderHelper;
import com.bradeno.tradedriver.update.UpdateChecker;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apkplug.app.FrameworkFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.osgi.framework.ServiceRegistration;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * Main activity
 */
public class MainActivity extends BaseActivity implements Interface, ChatCallback, DataCallback {
    private static final int TAB_FIND_GOODS = 0;

    private static final int TAB_COMMUNITY = 1;

    private static final int TAB_LIFE_CIRCLE = 2;

    private static final int TAB_MINE = 3;

    int currentTab = 0;

    private View findGoodsTabLayout;

    private View communityTabLayout;

    private View lifeCircleTabLayout;

    private View mineTabLayout;

    private ImageView findGoodsIcon;

    private ImageView communityIcon;

    private ImageView lifeCircleIcon;

    private ImageView mineIcon;

    private TextView findGoodsLabel;

    private TextView communityLabel;

    private TextView lifeCircleLabel;

    private TextView mineLabel;

    TextView squareUnreadCount;
    TextView messageUnreadCount;

    private LocalBroadcastManager localBroadcastManager;

    private NoScrollerViewPager mainPager;

    private MainPagerAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private LocationCallback locationCallback;

    TradeFragment tradeFragment;

    private SquareFragment squareFragment;

    private PartyFragment partyFragment;

    private WalletReceiver walletReceiver;

    private long lastBackPressTime = 0L;

    private PhoneBroadcastListener phoneListener;

    private ServiceRegistration serviceRegistration;

    String[] wifiConfig;
    /**
     * Extras of the last ?goto= link, read by ActionDispatchListener.
     */
    String[] extraKeys;
    String[] extraValues;
    int badgeCount;
    int unreadCount;
    String[] fallbackStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
        setContentView(R.layout.activity_main);
        LogUtil.e("MainActivity", "on Create start");
        initView();
        initListener();
        initData();
        this.handleNotificationIntent(this.getIntent());
        LogUtil.e("MainActivity", "on Create end");
    }

    private void handleNotificationIntent(Intent notificationIntent) {
        int gotoCode = notificationIntent.getIntExtra("goto", 0);
        if (gotoCode <= 0) {
            return;
        }

        String messageType = notificationIntent.getStringExtra("messageType");
        String giftType = notificationIntent.getStringExtra("giftType");
        String notifyTitle = notificationIntent.getStringExtra("notifytitle");
        String notifyContent = notificationIntent.getStringExtra("notifyContent");
        String broadcastId = notificationIntent.getStringExtra("broadcastid");
        JSONObject statData = new JSONObject();
        JsonUtil.putJson(statData, "messagetype", TextUtils.isEmpty(messageType) ? "" : messageType);
        Intent targetIntent = null;

        switch (gotoCode) {
            case 16386:
                targetIntent = new Intent(MainActivity.this, BradenoCommActivity.class);
                targetIntent.putExtra("messageType", messageType);
                targetIntent.putExtra("broadcastid", broadcastId);
                LogUtil.e("GOTO_trans");
                JsonUtil.putJson(statData, "redirect", "BradenoCommActivity");
                break;
            case 16400:
                targetIntent = new Intent(this, BradenoCommActivity.class);
                targetIntent.putExtra("giftType", giftType);
                targetIntent.putExtra("messageType", messageType);
                break;
            case 16393:
                targetIntent = new Intent(this, YIAssitantActivity.class);
                targetIntent.putExtra("messageType", messageType);
                break;
            case 16388:
                targetIntent = new Intent(MainActivity.this, SquareInnerMessageActivity.class);
                JsonUtil.putJson(statData, "redirect", "SquareInnerMessageActivity");
                break;
            case 16390:
                targetIntent = new Intent(MainActivity.this, BroadcastDetailActivity.class);
                targetIntent.putExtra("url", UrlConfig.BASE_URL + "h5/view/tf_broadcast.html?bid=" + broadcastId);
                targetIntent.putExtra("bid", broadcastId);
                targetIntent.putExtra("source", "notifaction");
                break;
            case 16401:
                targetIntent = new Intent(this, OnlineHtmlActivity.class);
                String cutIndex;
                if ("免费电话".equals(notifyTitle)) {
                    cutIndex = "0";
                    targetIntent.putExtra("url",
                            UrlConfig.BASE_URL + "h5/view/driver_freeservice_sp.html?finishpage=1#index=" + cutIndex + "");
                } else {
                    cutIndex = "1";
                    targetIntent.putExtra("url",
                            UrlConfig.BASE_URL + "h5/view/driver_freeservice_sp.html?finishpage=1#index=" + cutIndex + "");
                }
                break;
            case 16406:
                // 交易订单
                TradeOrderHelper.openTradeOrders(this);
                return;
            case 16405: // 关注线路
                openAttentionLines();
                return;
            case 16407:
                targetIntent = new Intent(MainActivity.this, BradenoCommActivity.class);
                JsonUtil.putJson(statData, "redirect", "BradenoCommActivity");
                break;
            case 16408:
                String lastGoodsSourceId = SharedPrefs.getString("GOODSSOURCEID", "");
                String onlyCode = notificationIntent.getStringExtra("onlyCode");
                String goodsSourceIdFromIntent = notificationIntent.getStringExtra("goodsSourceId");
                if (!TextUtils.isEmpty(goodsSourceIdFromIntent) && goodsSourceIdFromIntent.equals(lastGoodsSourceId)) {
                    return;
                }
                SharedPrefs.putString("GOODSSOURCEID", goodsSourceIdFromIntent);
                String goodsPartyId = notificationIntent.getStringExtra("fromPartyId");
                targetIntent = new Intent(MainActivity.this, GoodsDetailActivity.class);
                targetIntent.putExtra("fromPartyId", goodsPartyId);
                targetIntent.putExtra("goodsSourceId", goodsSourceIdFromIntent);
                targetIntent.putExtra("onlyCode", onlyCode);
                break;
            case 16389:
                // 跳入运单详情
                targetIntent = new Intent(MainActivity.this, WayBillDetailActivity.class);
                targetIntent.putExtra("tradeid", notificationIntent.getStringExtra("tradeid"));
                targetIntent.putExtra("tradenumber", notificationIntent.getStringExtra("tradenumber"));
                JsonUtil.putJson(statData, "redirect", "WayBillDetailActivity");
                break;
            case 16404:
                targetIntent = new Intent(MainActivity.this, DispatchActivity.class);
                String url = notificationIntent.getStringExtra("linkcontent");
                targetIntent.putExtra("url", url);
                break;
            case 16403:
                if (!TextUtils.isEmpty(notifyContent)) {
                    String toUrl = ContentUrlHelper.parseUrl(notifyContent);
                    targetIntent = new Intent(MainActivity.this, OnlineHtmlActivity.class);
                    targetIntent.putExtra("url", toUrl);
                }
                break;
            default:
                return;
        }

        StatisticsApi.uploadStatistic(this, 9999, statData, true);

        if (targetIntent != null) {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainActivity.this.startActivity(targetIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        String pageType = intent.getStringExtra("type");
        if ("setting".equals(pageType) || "findGoodsList".equals(pageType)) {
            if (currentTab != TAB_FIND_GOODS) {
                this.selectFindGoodsTab();
            }
            this.tradeFragment.refreshGoodsList();
            return;
        }
        if ("tradeOrder".equals(pageType)) {
            if (currentTab != TAB_FIND_GOODS) {
                this.selectFindGoodsTab();
            }
            this.tradeFragment.refreshGoodsList();
            return;
        }
        if ("attentionLinePush".equals(pageType)) {
            openAttentionLines();
            return;
        }
        if ("wayBill".equals(pageType)) {
            if (currentTab != TAB_FIND_GOODS) {
                this.selectFindGoodsTab();
            }
            if (tradeFragment != null && intent.getSerializableExtra("returnGoods") != null
                    && intent.getSerializableExtra("returnGoods") instanceof ReturnGoods) {
                this.tradeFragment.showReturnGoods((ReturnGoods) intent.getSerializableExtra("returnGoods"));
            }
            return;
        }
        if ("square".equals(pageType)) {
            if (currentTab != TAB_COMMUNITY) {
                this.selectCommunityTab();
            }
            return;
        }
        if ("freeCall".equals(pageType)) {
            if (currentTab != TAB_FIND_GOODS) {
                this.selectFindGoodsTab();
            }
            if (tradeFragment != null) {
                tradeFragment.showFreeCall();
            }
            return;
        }

        // 如果有新的通知进来，做其他处理
        this.routeIncomingIntent(intent);
    }

    @Override
    protected void initView() {
        bindViews();
        initViewPager();
        startDataSync();
    }

    private void startDataSync() {
        if (!TfApplication.getInstance().isDataSynced) {
            TfApplication.getInstance().setListener(this);
            this.showProgressDialog("正在同步数据");
        }
    }

    @Override
    protected void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
        this.checkAppUpdate();
        initCommonLibrary();
        this.maybeShowSecretaryNotice();
        initLocationCallback();
        // 初始化广播注册监听
        this.registerPhoneReceiver();
        this.registerWalletReceiver();
        //截取手机号
        initMobileNumber();
        this.initTokenDependentServices();
        this.scheduleDelayedRefresh();
        // 处理外部调转activity的数据
        this.routeIncomingIntent(this.getIntent());
    }

    final void initTokenDependentServices() {
        if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            return;
        }
        SessionManager.loginPushClient();
        TradeOrderHelper.syncTradeOrders(MainActivity.this);
        this.registerSquareListener();
        this.loadTfMessages();
        this.checkLocationPermissions();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("MainActivity", "onRestoreInstanceState");
        if (savedInstanceState != null) {
            LogUtil.e("onRestoreInstanceState", savedInstanceState.getInt("currentIndex") + "");
            if (savedInstanceState.getInt("currentIndex") == TAB_COMMUNITY) {
                this.selectCommunityTab();
            } else if (savedInstanceState.getInt("currentIndex") == TAB_MINE) {
                this.selectMineTab();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.e("MainActivity", "onSaveInstanceState");
        outState.putInt("currentIndex", currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        LogUtil.e("onResume", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    /**
     * Whether the user sees this screen now (between onResume and onPause).
     */
    public boolean isForeground() {
        return foreground;
    }

    private boolean foreground;

    private void scheduleDelayedRefresh() {
        // 延时2分钟执行
        mHandler.postDelayed(new DelayedRefreshRunnable(this), 2 * 60 * 1000);
    }

    @Override
    protected void initListener() {
        this.findGoodsTabLayout.setOnClickListener(new TabClickListener());
        this.communityTabLayout.setOnClickListener(new TabClickListener());
        this.lifeCircleTabLayout.setOnClickListener(new TabClickListener());
        this.mineTabLayout.setOnClickListener(new TabClickListener());
    }

    /**
     * Init view pagers
     */
    private void initViewPager() {
        mainPager = (NoScrollerViewPager) this.findViewById(R.id.main_pager);
        mainPager.setNoScroll(true);
        tradeFragment = new TradeFragment();
        squareFragment = new SquareFragment();
        partyFragment = new PartyFragment();
        fragments.add(tradeFragment);
        fragments.add(squareFragment);
        fragments.add(partyFragment);
        mainPager.setOffscreenPageLimit(1);
        pagerAdapter = new MainPagerAdapter(this.fragments, this.getSupportFragmentManager());
        mainPager.setAdapter(pagerAdapter);
        this.selectFindGoodsTab();
    }

    private void bindViews() {
        this.findGoodsTabLayout = this.findViewById(R.id.linear1);
        this.findGoodsIcon = (ImageView) this.findViewById(R.id.imageView1);
        this.communityTabLayout = this.findViewById(R.id.linear2);
        this.communityIcon = (ImageView) this.findViewById(R.id.imageView2);
        this.lifeCircleTabLayout = this.findViewById(R.id.linear3);
        this.lifeCircleIcon = (ImageView) this.findViewById(R.id.imageView3);
        this.mineTabLayout = this.findViewById(R.id.linear4);
        this.mineIcon = (ImageView) this.findViewById(R.id.imageView4);
        this.findGoodsLabel = (TextView) this.findViewById(R.id.textView1);
        this.communityLabel = (TextView) this.findViewById(R.id.textView2);
        this.lifeCircleLabel = (TextView) this.findViewById(R.id.textView3);
        this.mineLabel = (TextView) this.findViewById(R.id.textView4);
        //未读数
        this.squareUnreadCount = (TextView)this.findViewById(R.id.square_unread_count);
        this.messageUnreadCount = (TextView)this.findViewById(R.id.message_unread_count);
    }

    /**
     * Select top bar indicator tab
     */
    private void selectTab(int position) {
        currentTab = position;

        if (position == TAB_FIND_GOODS) {
            this.findGoodsLabel.setSelected(true);
            this.findGoodsIcon.setSelected(true);
            this.communityLabel.setSelected(false);
            this.communityIcon.setSelected(false);
            this.lifeCircleLabel.setSelected(false);
            this.lifeCircleIcon.setSelected(false);
            this.mineLabel.setSelected(false);
            this.mineIcon.setSelected(false);
        } else if (position == TAB_COMMUNITY) {
            //聊天
            this.findGoodsLabel.setSelected(false);
            this.findGoodsIcon.setSelected(false);
            this.communityLabel.setSelected(true);
            this.communityIcon.setSelected(true);
            this.lifeCircleLabel.setSelected(false);
            this.lifeCircleIcon.setSelected(false);
            this.mineLabel.setSelected(false);
            this.mineIcon.setSelected(false);
        } else if (position != TAB_LIFE_CIRCLE && position == TAB_MINE) {
            this.findGoodsLabel.setSelected(false);
            this.findGoodsIcon.setSelected(false);
            this.communityLabel.setSelected(false);
            this.communityIcon.setSelected(false);
            this.lifeCircleLabel.setSelected(false);
            this.lifeCircleIcon.setSelected(false);
            this.mineLabel.setSelected(true);
            this.mineIcon.setSelected(true);
        }
    }

    final void selectFindGoodsTab() {
        AppInitHelper.onTabChanged(this);
        StatisticsApi.uploadStatistic(this, 518, new JSONObject(), true);
        this.onEvent("homeTabDeliverGoodsClick", "切换至找货界面");
        this.mainPager.setCurrentItem(0, false);
        this.selectTab(TAB_FIND_GOODS);
    }

    final void selectCommunityTab() {
        AppInitHelper.onTabChanged(this);
        mainPager.setOffscreenPageLimit(2);
        StatisticsApi.uploadStatistic(this, 558, new JSONObject(), true);
        this.onEvent("homeTabBradenoCommClick", "切换至货运圈界面");
        this.mainPager.setCurrentItem(1, false);
        this.selectTab(TAB_COMMUNITY);
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", "contactApi_dynamics_queryListAll");
        params.put("app_stoken", AppSessionUtils.getToken());
        OKHttpClientUtil.postEnQueue(ApiUrls.DYNAMICS_QUERY_URL, 0, null, params);
        Map<String, String> getParams = new HashMap<String, String>();
        getParams.put("app_stoken", AppSessionUtils.getToken());
        OKHttpClientUtil.getEnQueue(ApiUrls.SQUARE_INFO_URL, 1, null, getParams);
    }

    final void selectMineTab() {
        AppInitHelper.onTabChanged(this);
        mainPager.setOffscreenPageLimit(2);
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            StatisticsApi.uploadStatistic(this, 574, new JSONObject(), true);
            this.onEvent("homeTabMineClick", "切换至找货我的");
            this.mainPager.setCurrentItem(2, false);
            this.selectTab(TAB_MINE);
        } else {
            ListenerManager.checkLogin(this, new PartyClientListener(this));
        }
    }

    final void selectLifeCircleTab() {
        AppInitHelper.onTabChanged(MainActivity.this);
        mainPager.setOffscreenPageLimit(2);
        StatisticsApi.uploadStatistic(this, 564, new JSONObject(), true);
        this.onEvent("homeTabLifeCircleClick", "切换至生活圈插件");
        CrashReport.setUserSceneTag(this, 34662);
        LbcPluginChecker.openLifeCircle(MainActivity.this, new LifeCirclePluginCallback(this));
    }

    private void initCommonLibrary() {
        AppInitHelper.init(getApplicationContext());
    }

    final void maybeShowSecretaryNotice() {
        //判断是否登陆
        if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            return;
        }
        if (TextUtils.isEmpty(AppSessionUtils.getOperatorId())) {
            return;
        }

        if (CacheManager.getInstance().hasMessage(AppSessionUtils.getOperatorId(), "10000", "1")) {
            return;
        }

        new SecretaryNoticeTask().execute();
    }

    class SecretaryNoticeTask extends AsyncTask<Void, Void, Void> {
        String title;
        String contentText;
        Intent secretaryIntent;
        String sendTime;
        boolean isRegistered;
        String contactType;
        String contactSource;

        public SecretaryNoticeTask() {
            this.title = "星途小秘书";
            this.contentText = MainActivity.this.getResources().getString(R.string.secretary_welcome);
            this.secretaryIntent = null;
            this.contactType = "1";
            this.contactSource = AppConstants.SECRETARY_MESSAGE_TYPE;
            this.sendTime = System.currentTimeMillis() + "";
        }

        @Override
        protected Void doInBackground(Void... params) {
            isRegistered = CacheManager.getInstance().hasMessage(AppSessionUtils.getOperatorId(), "10000", "1");
            if (!isRegistered) {
                SharedPrefs.putString("GOODS_VOICE", "true");
                SharedPrefs.putString("GOODS_START_TIME", "07:00");
                SharedPrefs.putString("GOODS_END_TIME", "20:30");
                SharedPrefs.putString("TRADE_VOICE", "true");
                MainActivity.this.sendContactMessage(this.contactType, this.contactSource, this.contentText, sendTime);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isRegistered) {
                secretaryIntent = new Intent(MainActivity.this, YIAssitantActivity.class);
                secretaryIntent.putExtra("messageType", contactSource);
                NotificationHelper.showActivityNotification(MainActivity.this, title, contentText, secretaryIntent, 1);
                MainActivity.this.onUnreadChanged();
            }
        }
    }

    private void checkAppUpdate() {
        new UpdateChecker().checkUpdate(this, false);
    }

    private void sendContactMessage(String messageType, String messageSource, String messageContent, String sendTime) {
        ChatMessage realMessage = new ChatMessage();
        realMessage.setContactId("10000");
        realMessage.setOperatorId(AppSessionUtils.getOperatorId());
        realMessage.setSenderName(AppConstants.SECRETARY_SENDER);
        realMessage.setExtra("");
        realMessage.setCreateTime(sendTime);
        realMessage.setSendState("0");
        realMessage.setContent(messageContent);
        realMessage.setMessageType(messageSource);
        realMessage.setReadFlag("0");
        realMessage.setOwnerId(AppSessionUtils.getOperatorId());
        realMessage.setDeleteFlag("0");
        realMessage.setStatus("1");
        CacheManager.getInstance().insertMessage(DbMapper.toMessageValues(realMessage));
    }

    // 截取手机号码
    private void initMobileNumber() {
        TfApplication.getInstance().getCallRecord().setFromMoblienumber(CallLogUtil.getMobileNumber());
    }

    public boolean isFindGoodsTabSelected() {
        return currentTab == MainActivity.TAB_FIND_GOODS;
    }

    private void registerSquareListener() {
        // 注册广场事件监听
        SquareEventBus.getInstance().register(this);
    }

    private void initLocationCallback() {
        locationCallback = new MainLocationCallback(this);
        ListenerManager.addLocationCallback(locationCallback);
    }

    private void registerPhoneReceiver() {
        phoneListener = new PhoneBroadcastListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.driver.start.login");
        this.registerReceiver(phoneListener, filter);
    }

    @Override
    protected void onDestroy() {
        Log.e("MainActivity", "onDestroy");
        if (phoneListener != null) {
            this.unregisterReceiver(phoneListener);
        }

        if (locationCallback != null) {
            ListenerManager.removeLocationCallback(locationCallback);
        }

        // 撤销事件监听
        SquareEventBus.getInstance().unregister(this);

        if (this.getApplication() != null) {
            ((TfApplication) this.getApplication()).setLocation(null);
        }

        this.mHandler.removeCallbacksAndMessages(null);

        if (this.serviceRegistration != null) {
            this.serviceRegistration.unregister();
        }

        //注销钱包的receiver
        if (walletReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(walletReceiver);
        }

        super.onDestroy();
    }

    final void loadTfMessages() {
        ConversationManager.getInstance().loadConversations(new UnreadBadgeCallback(this, this));
    }

    /**
     * The square tab's badge shows while the user has unread square messages.
     */
    final void loadBadgeCount() {
        int count = CacheManager.getInstance().getUnreadCount(AppSessionUtils.getOperatorId(),
                new String[]{AppConstants.MSG_TYPE_SQUARE});
        new BadgeCountCallback(this, this).onSuccess(Integer.valueOf(count));
    }

    private void routeIncomingIntent(Intent notificationIntent) {

        if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            openPartyLogin(); // 打开主体登录界面
            return;
        }
        Uri linkContent = null;
        if (notificationIntent != null) {
            String tabIndicator = notificationIntent.getStringExtra("tab");
            if ("lifeCircle".equals(tabIndicator)) {
                this.selectLifeCircleTab();
                return;
            } else if ("square".equals(tabIndicator)) {
                this.selectCommunityTab();
                return;
            } else if ("findGoods".equals(tabIndicator)) {
                this.selectFindGoodsTab();
                return;
            }
            linkContent = notificationIntent.getData();
        }
        if (linkContent != null) {
            String actionValue = linkContent.getQueryParameter("goto");
            String objectKey = linkContent.getQueryParameter("key");
            String objectValue = linkContent.getQueryParameter("value");
            String pageId = linkContent.getQueryParameter("page");
            linkContent.getQueryParameter("newSource");

            // key and value carry the target's extras as "-"-joined lists, e.g. key=title-url.
            extraKeys = TextUtils.isEmpty(objectKey) ? null : objectKey.split("-");
            extraValues = TextUtils.isEmpty(objectValue) || extraKeys == null ? null : objectValue.split("-", extraKeys.length);
            TFPartyClient.getInstance().refreshPartyInfo(MainActivity.this,
                    new ActionDispatchListener(this, actionValue, objectKey, objectValue, pageId));
        }
    }

    private void openPartyLogin() {
        TFPartyClient.getInstance().setLoginListener(new PartyClientListener(this));
        PartyInitializer.openLogin(MainActivity.this);
    }

    final void handleWifiLogin(String ssidInfo) {
        try {
            JSONObject jsonObj = new JSONObject(ssidInfo);
            if (CallLogUtil.isCertified(jsonObj)) {
                String wifiWebUrl = wifiConfig[0];
                String wifiIntentType = wifiConfig[1];
                String wifiPortalIdx = wifiConfig[2];
                String nickNameWifi = "n=" + UserInfoUtil.getNickName();
                String phoneWifi = "u=" + UserInfoUtil.getMobile();
                String timeWifi = "t=" + AppUtil.getCurrentTime();
                String keyAuthWifi = nickNameWifi + "&" + phoneWifi + "&" + timeWifi;
                String verificationWifi = keyAuthWifi.length() + "";
                String linkHref = keyAuthWifi + "&" + "l=" + verificationWifi;
                String hrefEncodeWifi = encodeHex(linkHref);
                String hrefWithVerify = "href=" + hrefEncodeWifi;
                String hrefWithId = hrefWithVerify + "&" + "id=" + wifiPortalIdx;

                String wifiWebWithParams = wifiWebUrl + "?" + hrefWithId;
                if (!TextUtils.isEmpty(wifiIntentType) && wifiIntentType.equals("in")) {
                    Intent intent = new Intent(this, BannerInfoActivity.class);
                    intent.putExtra("url", wifiWebWithParams);
                    intent.putExtra("title", "wifi认证");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(wifiWebWithParams);
                    intent.setData(content_url);
                    startActivity(intent);
                }

            } else {
                CallLogUtil.showCertifyDialog(this, new MemberAuthCallback(this), "认证会员可以免费上网哦!");
            }
        } catch (JSONException e) {
        }
    }

    private String encodeHex(String input) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            result.append(Integer.toHexString(input.charAt(i)));
        }
        return result.toString();
    }

    final boolean hasActivityNamed(String endWith) {
        PackageInfo packageInfo;
        try {

            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                for (int i = 0; i < packageInfo.activities.length; i++) {

                    if (packageInfo.activities[i].name.endsWith(endWith)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    final String findActivityName(String endWith) {
        PackageInfo packageInfo;
        try {

            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                LogUtil.e("length->" + packageInfo.activities.length);
                for (int i = 0; i < packageInfo.activities.length; i++) {
                    ActivityInfo info = packageInfo.activities[i];
                    if (info.name.endsWith(endWith)) {
                        LogUtil.i("has>>>" + info.name);
                        return info.name;
                    }
                }
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        MainPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    protected class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.linear1) {
                // 只有不在找货的情况下，才切换
                if (currentTab != TAB_FIND_GOODS) {
                    selectFindGoodsTab();
                }
            } else if (view.getId() == R.id.linear2) {
                // 只有不在社区的时候才切换
                if (currentTab != TAB_COMMUNITY) {
                    selectCommunityTab();
                }
            } else if (view.getId() == R.id.linear3) {
                if (currentTab != TAB_LIFE_CIRCLE) {
                    selectLifeCircleTab();
                }
            } else if (view.getId() == R.id.linear4) {
                // 只有不在"我的"的时候才切换
                if (currentTab != TAB_MINE) {
                    selectMineTab();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bradeno.square.callback.ChatCallback#onUnreadChanged()
     */
    @Override
    public void onUnreadChanged() {
        if (this.isFinishing() || messageUnreadCount == null) {
            return;
        }

        loadTfMessages();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bradeno.square.callback.ChatCallback#onMessageArrived()
     */
    @Override
    public void onMessageArrived() {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bradeno.tradedriver.common.listener.DataCallback#onDataReceived(java.lang.Object)
     */
    @Override
    public void onDataReceived(Object object) {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bradeno.tradedriver.common.listener.DataCallback#onSyncFinished()
     */
    @Override
    public void onSyncFinished() {
        dismissProgressDialog();
    }

    final void startLocationTracking() {
        ListenerManager.startLocation(MainActivity.this);
    }

    // 商圈跳转
    final void openMerchantDetail(String merchantCode) {
        if (merchantCode == null || "".equals(merchantCode)) {
            return;
        }
        if (LbcPluginChecker.isPluginInstalled(this)) {
            try {
                Intent intent = new Intent();
                intent.setClassName(MainActivity.this, "com.bradeno.lbc.app.home.MerchantDetailActivity");
                String packegeName = UrlConfig.IS_TEST ? "tf56.tradedriver.test" : "com.cyvedex.project.uc";
                intent.putExtra("merchantCode", merchantCode);
                intent.putExtra("sourcepackagename", packegeName);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtil.showToast(this, "正在下载生活插件");
        }
    }

    // 商圈跳转
    final void openCouponDetail(String merchantCode, String couponId) {
        if (merchantCode == null || "".equals(merchantCode)) {
            return;
        }
        if (couponId == null || "".equals(couponId)) {
            return;
        }
        //插件框架的判断
        if (LbcPluginChecker.isPluginInstalled(this)) {
            try {
                Intent intent = new Intent();
                intent.setClassName(MainActivity.this, "com.bradeno.lbc.app.home.CouponDetailActivity");
                String packegeName = UrlConfig.IS_TEST ? "tf56.tradedriver.test" : "com.cyvedex.project.uc";
                intent.putExtra("merchantCode", merchantCode);
                intent.putExtra("merchantCouponId", couponId);
                intent.putExtra("sourcepackagename", packegeName);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtil.showToast(this, "正在下载生活插件");
        }

    }

    /**
     * 进入品牌首页.
     */
    public void openBrandDetail(String brandName, String brandId) {
        if (brandName == null || "".equals(brandName)) {
            return;
        }
        if (brandId == null || "".equals(brandId)) {
            return;
        }
        // 插件框架的判断
        if (LbcPluginChecker.isPluginInstalled(this)) {
            try {
                Intent intent = new Intent();
                intent.setClassName(this, "com.bradeno.lbc.app.brand.BrandDetailActivity");
                String packegeName = UrlConfig.IS_TEST ? "tf56.tradedriver.test" : "com.cyvedex.project.uc";
                intent.putExtra("brandName", brandName);
                intent.putExtra("brandId", brandId);
                intent.putExtra("sourcepackagename", packegeName);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtil.showToast(this, "正在下载生活插件");
        }
    }

    private void registerWalletReceiver() {
        walletReceiver = new WalletReceiver();
        IntentFilter onChatIntent = new IntentFilter();
        onChatIntent.addAction("com.etransfar.ACTION_QR_STRING");
        localBroadcastManager.registerReceiver(walletReceiver, onChatIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        if (currentTab != TAB_FIND_GOODS) {
            this.selectFindGoodsTab();
        } else {
            Intent backToDesktop = new Intent(Intent.ACTION_MAIN);
            backToDesktop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backToDesktop.addCategory(Intent.CATEGORY_HOME);
            startActivity(backToDesktop);
        }
    }

    final void registerAsService() {
        if (this.serviceRegistration == null) {
            Dictionary<String, String> serviceName = new Hashtable<String, String>();
            serviceName.put("serviceName", "MainActivity");
            this.serviceRegistration = FrameworkFactory.getInstance().getFrame().getSystemBundleContext()
                    .registerService(Interface.class.getName(), this, serviceName);
        }
    }

    @Override
    public void doAction(String action, String data, ContextWrapper wrapper, int flag, Bundle bundle) {
        if (!isFinishing()) {
            int index = bundle.getInt("tabIndex");
            switch (index) {
                case 0:
                    currentTab = TAB_FIND_GOODS;
                    if (mainPager != null && mainPager.getCurrentItem() != 0) {
                        selectFindGoodsTab();
                    }
                    break;
                case 1:
                    currentTab = TAB_COMMUNITY;
                    if (mainPager != null && mainPager.getCurrentItem() != 1) {
                        selectCommunityTab();
                    }
                    break;
                case 2:
                    currentTab = TAB_MINE;
                    if (mainPager != null && mainPager.getCurrentItem() != 2) {
                        selectMineTab();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tradeFragment != null && tradeFragment.isAdded()) {
            tradeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkLocationPermissions() {
        if (ListenerManager.isLocationServiceOff()) {
            ListenerManager.requestLocationPermission(this);
        } else if (ListenerManager.isGpsOff()) {
            ListenerManager.openGpsSettings(this);
        } else if (currentTab == TAB_FIND_GOODS) {
            final boolean hasLocationPermission = ListenerManager.hasLocationPermission();
            boolean hasFinelocationPermission = ListenerManager.hasFineLocationPermission();
            SharedPrefs.getBoolean("is_guide_line_finish", false);
            boolean isFirstLBSPermission = SharedPrefs.getBoolean("is_request_lbs_finish", false);
            boolean isNeedLBsNotify = SharedPrefs.getBoolean("is_need_lbs_notify_me", false);

            if (hasLocationPermission) {
                if (!isFirstLBSPermission) {
                    ListenerManager.requestLocation(this, new LocationRequestCallback(this));
                }

                if (hasFinelocationPermission) {
                    GoodsLineService.getInstance().loadLines(new AttentionLineCallback(this, this));

                } else {
                    ListenerManager.requestLocationPermission(this);
                }
            } else {
                if (isNeedLBsNotify) {
                    showAlertDialog("开通定位服务", "为了给您提供更贴心的服务，发送一条短信给星途以获取您的位置", "我知道了",
                            new LbsNotifyClickListener(this), null, null, false);
                }
                GoodsLineService.getInstance().loadLines(new AttentionInfoCallback(this, this));
            }
        }
    }

    /**
     * 查找主体信息
     */
    final void queryPartyInfo(final String fromPartyId) {
        PartyDataManager.getInstance().queryPartyInfo(fromPartyId, new PartyInfoCallback(this));
    }

    /**
     * The operator's location service is authorised by an SMS reply; when the user's number is of
     * such an operator, the notice asking for it is shown on the next location check.
     */
    final void requestLbsAuthorization(String mobileNumber) {
        int operator = PhoneOperatorUtils.getOperatorType(mobileNumber);
        SharedPrefs.putBoolean("is_need_lbs_notify_me", operator >= 1 && operator <= 3);
    }

    final void openAttentionLines() {
        if (currentTab != TAB_FIND_GOODS) {
            this.selectFindGoodsTab();
        }
        tradeFragment.showAttentionLines();
    }
}
