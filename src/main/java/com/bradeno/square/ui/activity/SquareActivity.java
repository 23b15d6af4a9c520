/*
 * Hosts the three-tab square screen. A ViewPager holds the comment, home and praise fragments, and
 * TabPageListener keeps the tab TextViews in step with it. There are also buttons for publishing,
 * the user center and closing. onCreate runs initView before initListener because the wiring needs
 * the pager and tabs. initListener ends by clicking the second tab, so the home page opens first.
 * Publishing and the user center both need a token; without one the login flow starts instead.
 * onDestroy clears the publish callbacks and the SquareGlobals apiClient and appConfig.
 */
package com.bradeno.square.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.resource.AppResources.IdRes;
import com.bradeno.resource.AppResources.LayoutIds;
import com.bradeno.square.adapter.SquarePagerAdapter;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.common.cache.StringCache;
import com.bradeno.square.helper.TabPageListener;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.square.ui.fragment.SquareHomeFragment;
import com.bradeno.square.ui.fragment.SquareCommentFragment;
import com.bradeno.square.ui.fragment.SquarePraiseFragment;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SquareActivity extends BaseActivity implements View.OnClickListener {
    private TextView tabFirst;

    private TextView tabSecond;

    private TextView tabThird;

    private ViewPager pager;

    private TextView[] tabs;

    /**
     * List order is page order: 0 comment, 1 home, 2 praise, matching the tabs array.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private View publishButton;

    private ImageView closeButton;

    private ImageView userCenterButton;

    private static final int REQUEST_LOGIN = 0x2001;

    private TabPageListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySquare);
        initView();
        initTitle();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        // 初始化一个SquarePagerAdapter
        SquarePagerAdapter pagerAdapter = new SquarePagerAdapter(getSupportFragmentManager(), fragments);
        // 获取视图资源
        // 头部右侧的个人中心图标
        userCenterButton = (ImageView) findViewById(IdRes.squareUserCenter);
        userCenterButton.setOnClickListener(this);
        // 头部的tab头
        tabFirst = (TextView) findViewById(IdRes.squareTabFirst);
        tabSecond = (TextView) findViewById(IdRes.squareTabSecond);
        tabThird = (TextView) findViewById(IdRes.squareTabThird);
        tabs = new TextView[] {tabFirst, tabSecond, tabThird};
        // 装配三个fragment的adapter
        SquareCommentFragment reviewFragment = new SquareCommentFragment();
        fragments.add(reviewFragment);
        SquareHomeFragment homeFragment = new SquareHomeFragment();
        fragments.add(homeFragment);
        SquarePraiseFragment praiseFragment = new SquarePraiseFragment();
        fragments.add(praiseFragment);
        // 装配viewpager
        pager = (ViewPager) findViewById(IdRes.squarePager);

        // A limit of 2 around the current page keeps all three fragments alive whichever tab is
        // shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // 发布动态
        publishButton = findViewById(IdRes.squarePublish);
        // 返回按钮
        closeButton = (ImageView) findViewById(IdRes.squareClose);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initListener() {
        publishButton.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // 页面监听
        pageChangeListener = new TabPageListener(this, pager, tabs);
        pager.addOnPageChangeListener(pageChangeListener);
        // Runs onClick for the second tab, which selects page 1 (home) at startup.
        tabSecond.performClick();
    }

    @Override
    protected void initData() {
        // 全局配置读取
        StringCache.getInstance().fetchFromServer(this, mHandler);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int widgetId = v.getId();
        // 标签头切换图标列表
        if (tabFirst.getId() == widgetId) {
            // false jumps straight to the page without smooth scrolling.
            pager.setCurrentItem(0, false);
        }
        else if (tabSecond.getId() == widgetId) {
            pager.setCurrentItem(1, false);
        }
        else if (tabThird.getId() == widgetId) {
            pager.setCurrentItem(2, false);
        }
        // 发布动态
        else if (publishButton.getId() == widgetId) {
            // With no token the login flow opens and the method returns early, still pairing the
            // trace exit call.
            if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                openPartyClient();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            recordEvent("goodsCirclePublishClick", "发布动态入口");
            requestPublishAuth();
        }
        // 个人中心
        else if (IdRes.squareUserCenter == widgetId) {
            // 防重复点击
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // 判断是否登录
            if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                openPartyClient();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            recordEvent("userCenter", "货运圈个人中心");
            showMessage("加载中...");
            SquareRefreshCallback refreshCallback = new SquareRefreshCallback(this);
            // Loads the user center for the signed-in party and operator ids;
            // SquareRefreshCallback handles the result.
            refreshCallback.load(this, AppSessionUtils.getPartyId(), AppSessionUtils.getOperatorId());
        }
        // 关闭页面
        else if (IdRes.squareClose == widgetId) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // Static state is cleared before super.onDestroy; later readers of SquareGlobals see null
        // until it is set again.
        PublishUtils.clearCallbacks();
        // 清理全局数据
        SquareGlobals.apiClient = null;
        SquareGlobals.appConfig = null;
        super.onDestroy();
    }

    private void requestPublishAuth() {
        showMessage("正在加载");
        // Asynchronous right check whose result goes to SquareAuthCallback; it uses the same first
        // argument as RadioActivity's check with a different auth code.
        AuthClient.getInstance().selectRightAsync(4104, AuthConfig.authCode09,
            new SquareAuthCallback(this));
    }

    /**
     * 启动登录
     */
    protected void openPartyClient() {
        TFPartyClient.getInstance().reloginWithListener(this, null);
    }

}
