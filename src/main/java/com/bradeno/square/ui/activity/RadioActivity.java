/*
 * Radio player screen that shows live radio info and a program list, controls MusicService through
 * start-service Intents, and shares the station. onCreate builds the views, wires the clicks, then
 * starts the list and info requests, reports a visit point and checks connectivity. Both GET
 * requests answer through one RadioResponseCallback, told apart by request code. Play state
 * arrives through onPlayStateChanged once the activity is registered with NetworkStateDispatcher.
 * That method updates the button, the animation, the static SquareConstants.isPlaying flag and the
 * adapter, then reports the change. A local broadcast registered in onStart opens the mobile-data
 * warning.
 */
package com.bradeno.square.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.resource.AppResources.AnimRes;
import com.bradeno.resource.AppResources.DrawableRes;
import com.bradeno.resource.AppResources.IdRes;
import com.bradeno.resource.AppResources.LayoutIds;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.adapter.RadioProgramAdapter;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.common.service.MusicService;
import com.bradeno.square.dispatcher.NetworkStateDispatcher;
import com.bradeno.square.entity.RadioEntity;
import com.bradeno.square.listener.NetworkStateListener;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.url.ApiUrls;
import com.bradeno.square.url.SquareUrls;
import com.bradeno.square.view.BottomDialog;
import com.bradeno.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class RadioActivity extends BaseActivity implements View.OnClickListener,
    NetworkStateListener
{
    private LocalBroadcastManager localBroadcastManager;

    TextView titleView;

    TextView subtitleView;

    private ImageView shareButton;

    private ImageView listButton;

    private ImageView playButton;

    private ImageView playingIcon;

    private ImageView authButton;

    private TextView backButton;

    /**
     * Package-visible stream address; playing is attempted only when it starts with "http", so
     * until it is set the play button shows an error toast.
     */
    String streamUrl;

    String currentTitle = "";

    /**
     * The same list instance is handed to radioAdapter in initView, so filling this list and
     * calling notifyDataSetChanged refreshes the playlist.
     */
    List<RadioEntity> radioEntities = new ArrayList<RadioEntity>();

    /**
     * Request codes passed to HttpClient so the shared responseCallback can tell replies apart:
     * list 0x1000 (4096), info 0x1001 (4097).
     */
    private static final int REQ_RADIO_LIST = 0x1000;

    private static final int REQ_RADIO_INFO = 0x1001;

    /**
     * reportAction and reportPoint both post with this code and no listener, so their replies are
     * never told apart.
     */
    private static final int REQ_POINT_REPORT = 0x1003;

    private static final int REQ_RESERVED_4100 = 0x1004;

    private static final int ANIM_SPIN = 0x2001;

    private static final int ANIM_RESERVED_8194 = 0x2002;

    private static final int ANIM_RESERVED_8195 = 0x2003;

    // 流量提醒广播接收器
    private ShowDialogReceiver showDialogReceiver;

    AlertDialogBuilder wifiDialog;

    ListView listView;

    // 播放列表Adapter
    RadioProgramAdapter radioAdapter;

    // 播放列表dialog视图
    private View dialogView;

    LayoutInflater inflater;

    private BottomDialog playlistDialog;

    /**
     * Row the playlist scrolls to each time its dialog opens; it starts at 0.
     */
    int selectedIndex;

    private AnimationDrawable playingAnimation;

    /**
     * One listener instance serves both loadRadioList and loadRadioInfo.
     */
    private SimpleResponseListener<String> responseCallback =
        new RadioResponseCallback(this);

    Handler handler = new RadioHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRadio);
        // initView must come first because initListener and initData use the buttons and adapter
        // it creates.
        initView();
        initListener();
        initData();
        // 注册播放状态监听
        NetworkStateDispatcher.getInstance().addListener(this);
    }

    @Override
    protected void initTitle()
    {
    }

    @Override
    protected void initView()
    {
        // 获取控件
        playButton = (ImageView) findViewById(IdRes.radioPlay);
        backButton = (TextView) findViewById(IdRes.radioBack);
        shareButton = (ImageView) findViewById(IdRes.radioShare);
        listButton = (ImageView) findViewById(IdRes.radioList);
        authButton = (ImageView) findViewById(IdRes.radioAuth);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        playingIcon = (ImageView) findViewById(IdRes.radioPlayingIcon);
        titleView = (TextView) findViewById(IdRes.radioTitle);
        subtitleView = (TextView) findViewById(IdRes.radioSubtitle);
        playingAnimation = (AnimationDrawable) playingIcon.getBackground();
        radioAdapter = new RadioProgramAdapter(RadioActivity.this, radioEntities);
        // 正在播放时打开页面，直接显示播放状态
        if (SquareConstants.isPlaying)
        {
            playButton.setImageResource(DrawableRes.radioPlaying);
            playingAnimation.start();
            radioAdapter.setPlayingState(1);
        }
        // 初始化播放列表
        dialogView =
            inflater.inflate(LayoutIds.dialogRadioPlaylist, null);
        listView = (ListView) dialogView
            .findViewById(IdRes.radioPlaylist);
        listView.setAdapter(radioAdapter);
    }

    @Override
    protected void initData()
    {
        // 初始化加载列表状态
        loadRadioList();
        // 初始化加载直播信息
        loadRadioInfo();
        // 上报点位
        reportPoint("1");
        // 启动页面时检测当前网络，如果未连接上则弹窗提醒
        ConnectivityManager manager =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo RefNetworkInfo =
            manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo WifiNetworkInfo =
            manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The prompt appears only when Wi-Fi info exists and is disconnected and mobile info
        // exists and is disconnected. A device with Wi-Fi down but no mobile network info (null)
        // gets no prompt.
        if (WifiNetworkInfo != null)
        {
            // 手机wifi网络无法使用
            if (!WifiNetworkInfo.isConnected())
            {
                LogUtil.debug("sss", "wifi disconnect");
                if (RefNetworkInfo != null
                    && RefNetworkInfo.isConnected() == false)
                {
                    // Skips showing a dialog on an activity that is already finishing.
                    if (!isFinishing())
                    {
                        LogUtil.debug("sss", "oncreate show");
                        AlertDialogBuilder alertDialog =
                            new AlertDialogBuilder(RadioActivity.this);
                        alertDialog.builder();
                        alertDialog.setMsg("您的手机无法连接到网络，请打开设置");
                        alertDialog.setTitle("云途温馨提醒");
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setNegativeButton("取消", null);
                        alertDialog.setPositiveButton("确定", new RadioOpenSettingsListener(
                            RadioActivity.this));
                        alertDialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected void initListener()
    {
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    /**
     * 消息回调处理（未使用）
     */
    @Override
    protected void message(Message arg0)
    {
    }

    /**
     * 调用播放服务
     */
    final void playMusic(String url)
    {
        Intent intent = new Intent(RadioActivity.this, MusicService.class);
        intent.putExtra("musicUrl", url);
        // 播放控制指令
        intent.putExtra("action", 0);
        startService(intent);
    }

    /**
     * 调用播放列表弹窗
     */
    private void showPlaylistDialog()
    {
        // 弹出播放列表
        playlistDialog = new BottomDialog(RadioActivity.this);
        if (dialogView.getParent() != null)
        {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView); // 视图复用，先从原父布局移除
        }
        // Height is two thirds of the screen, multiplied before dividing: a 1920 px screen gives
        // 1920 * 2 / 3 = 1280 px.
        ViewGroup.LayoutParams lp =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenHeight(RadioActivity.this) * 2 / 3);
        playlistDialog.setContentView(dialogView, lp);
        playlistDialog.setCancelable(true);
        playlistDialog.show();
        // 对话框展示的时候跳到上次选择的条目
        listView.setSelection(selectedIndex);
    }

    /**
     * 加载广播列表
     */
    private void loadRadioList()
    {
        Map<String, String> params = new HashMap<String, String>();
        // 获取到token串
        String token = AppSessionUtils.getToken();
        // 组装参数
        params.put("app_stoken", token);
        params.put("webradioid", "1");
        HttpClient.getInstance().getAsync(ApiUrls.RADIO_LIST, REQ_RADIO_LIST,
            null, params, String.class, responseCallback);
    }

    /**
     * 加载广播信息
     */
    private void loadRadioInfo()
    {
        Map<String, String> params = new HashMap<String, String>();
        // 获取到token串
        String token = AppSessionUtils.getToken();
        // 组装参数
        params.put("app_stoken", token);
        params.put("webradioid", "1");
        HttpClient.getInstance().getAsync(ApiUrls.RADIO_INFO,
            REQ_RADIO_INFO, null, params, String.class, responseCallback);
    }

    /**
     * 页面点击统一监听（基于按钮的ID判断）
     */
    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Early returns still call onClickEventExit so every onClickEventEnter is paired.
        if (AppUtil.isFastClick())
        {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        int widgetId = v.getId();
        if (widgetId == IdRes.radioBack)
        {
            // 返回
            finish();
            overridePendingTransition(0, AnimRes.activityExit);
        }
        else if (widgetId == IdRes.radioShare)
        {
            // 分享
            shareRadio();
        }
        else if (widgetId == IdRes.radioList)
        {
            // 播放列表
            showPlaylistDialog();
        }
        else if (widgetId == IdRes.radioAuth)
        {
            // 权限鉴定
            requestAuth();
        }
        else if (widgetId == IdRes.radioPlay)
        {
            // 播放或暂停,播放状态可能会是因为别的activity中断了
            if (SquareConstants.isPlaying)
            {
                resumeMusic();
                SquareConstants.pausedByUser = true;
            }
            else
            {
                SquareConstants.pausedByUser = false;
                // 播放时动效
                if (streamUrl != null && streamUrl.startsWith("http"))
                {
                    startPlayAnimation();
                    ThreadPoolManager.getInstance().execute(
                        new RadioPlayRunnable(RadioActivity.this));
                }
                else
                {
                    showToast("抱歉，出错了！");
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 播放时动效
     */
    final void startPlayAnimation()
    {
        // The loading icon spins until onPlayStateChanged calls clearAnimation.
        playButton.setImageResource(DrawableRes.radioLoading);
        Animation animationProgress =
            AnimationUtils.loadAnimation(RadioActivity.this, AnimRes.rotateLoading);
        LinearInterpolator lin = new LinearInterpolator();
        animationProgress.setInterpolator(lin);
        playButton.startAnimation(animationProgress);
    }

    /**
     * 分享广播
     */
    private void shareRadio()
    {
        // 分享来源标记
        ShareParams.source = "fromRadio";
        ShareParams.platforms = new int[]
        {1, 4, 2, 3, 6, 7};
        // This share sets imageRes, reportUrl and musicUrl, which AdvertisingActivity.openShare
        // leaves alone; any imageUrl from an earlier share is not reset here.
        ShareParams.title = "蓝海豚·卡车之声";
        ShareParams.content = "卡车之声，咱卡车人自己的电台！" + "快来云途货运圈收听吧～";
        // Built by concatenation, so targetUrl is non-null here; the first "https" is then
        // rewritten to "http".
        ShareParams.targetUrl = SquareUrls.H5_BASE
            + "wechatdriver/?extra_source=app#/fm";
        if (ShareParams.targetUrl != null & ShareParams.targetUrl.startsWith("https"))
        {
            ShareParams.targetUrl = ShareParams.targetUrl.replaceFirst("https", "http");
        }
        ShareParams.imageRes = DrawableRes.radioShareLogo;
        ShareParams.token = AppSessionUtils.getToken();
        ShareParams.appType = "driverapp";
        // share上报回调的连接
        ShareParams.reportUrl =
            SquareUrls.API_BASE
                + "contactApi/sharecs/insert";
        // 分享传递电台播放地址
        ShareParams.musicUrl = streamUrl;
        startActivityForResult(new Intent(RadioActivity.this, ShareActivity.class), 1000);
    }

    /**
     * 权限验证
     */
    private void requestAuth()
    {
        // The answer arrives asynchronously in RadioAuthCallback.
        AuthClient.getInstance().selectRightAsync(
            4104, AuthConfig.authCode14,
            new RadioAuthCallback(RadioActivity.this));
    }

    /**
     * 上报播放状态的变化
     *
     * @param action 1：播放；2：暂停
     */
    private void reportAction(String action)
    {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppSessionUtils.getToken();
        params.put("app_stoken", token);
        params.put("webradioid", "1");
        params.put("action", action);
        // Fire-and-forget post: no listener is given, so failures go unseen here.
        HttpClient.getInstance().postAsync(ApiUrls.RADIO_ACTION,
            REQ_POINT_REPORT, null, null, params, String.class, null, false);
    }

    /**
     * 上报点位类型
     */
    final void reportPoint(String type)
    {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppSessionUtils.getToken();
        params.put("app_stoken", token);
        params.put("pointtype", type);
        HttpClient.getInstance().postAsync(ApiUrls.POINT,
            REQ_POINT_REPORT, null, null, params, String.class, null, false);
    }

    /**
     * 向播放服务发送控制指令 1（正在播放时点击播放按钮调用）
     */
    private void resumeMusic()
    {
        Intent intent = new Intent(RadioActivity.this, MusicService.class);
        intent.putExtra("musicUrl", "");
        // 播放控制指令
        intent.putExtra("action", 1);
        startService(intent);
    }

    /**
     * 向播放服务发送控制指令 2
     */
    final void pauseMusic()
    {
        Intent intent = new Intent(RadioActivity.this, MusicService.class);
        intent.putExtra("musicUrl", "");
        // 播放控制指令
        intent.putExtra("action", 2);
        startService(intent);
    }

    /**
     * 接收显示流量提醒对话框的广播
     */
    class ShowDialogReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Inner, non-static receiver, so it can call the enclosing activity's dialog method.
            RadioActivity.this.showMobileDataDialog();
        }
    }

    /**
     * 显示数据流量提示弹窗
     */
    private void showMobileDataDialog()
    {
        // Sends control action 1 to the service before the warning is shown.
        resumeMusic();
        if (!RadioActivity.this.isFinishing())
        {
            LogUtil.debug("sss", "oncreate show");
            wifiDialog = new AlertDialogBuilder(RadioActivity.this);
            wifiDialog.builder();
            wifiDialog.setMsg("您正准备用手机流量收听电台，时间长了会有点耗流量哦~");
            wifiDialog.setTitle("云途温馨提醒");
            wifiDialog.setCancelable(false);
            wifiDialog.setCanceledOnTouchOutside(false);
            wifiDialog.setNegativeButton("WIFI连接", new RadioCloseAndSettingsListener(
                RadioActivity.this));
            wifiDialog.setPositiveButton("继续收听", new RadioRefreshClickListener(RadioActivity.this));
            wifiDialog.show();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 注册流量展示弹窗广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 避免重复注册
        if (showDialogReceiver != null)
        {
            localBroadcastManager.unregisterReceiver(showDialogReceiver);
        }
        IntentFilter intentFilter = new IntentFilter("com.lujing.showradiodialog");
        showDialogReceiver = new ShowDialogReceiver();
        localBroadcastManager.registerReceiver(showDialogReceiver,
            intentFilter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // 关闭提醒对话框
        if (wifiDialog != null)
        {
            wifiDialog.dismiss();
        }
        // localBroadcastManager is set only in onStart, so it is null if the activity was never
        // started.
        if (localBroadcastManager != null)
        {
            localBroadcastManager.unregisterReceiver(showDialogReceiver);
        }
        // 反注册播放状态监听
        NetworkStateDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onPlayStateChanged(boolean playStatus)
    {
        // Reported action codes: "1" for playing, "2" for paused.
        String action = "2";
        if (playStatus)
        {
            action = "1";
            // 更新控制
            playButton.clearAnimation();
            playButton.setImageResource(DrawableRes.radioPlaying);
            playingAnimation.start();
            // 更新播放状态和列表状态
            SquareConstants.isPlaying = true;
            radioAdapter.setPlayingState(1);
            radioAdapter.notifyDataSetChanged();
        }
        else
        {
            // 更新控制
            playButton.clearAnimation();
            playButton.setImageResource(DrawableRes.radioPaused);
            playingAnimation.stop();
            // 更新播放状态和列表状态
            SquareConstants.isPlaying = false;
            radioAdapter.setPlayingState(0);
            radioAdapter.notifyDataSetChanged();
        }
        // 上报播放状态的变化.true：1，表示播放；false：2，表示暂停
        reportAction(action);
    }

    /**
     * 物理按键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // Back first closes an open playlist; only with no playlist showing does it finish the
        // screen. true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (null != playlistDialog && playlistDialog.isShowing())
            {
                playlistDialog.dismiss();
                // Cleared so that the next back press finishes the activity.
                playlistDialog = null;
            }
            else
            {
                finish();
                overridePendingTransition(0, AnimRes.activityExit);
            }
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
