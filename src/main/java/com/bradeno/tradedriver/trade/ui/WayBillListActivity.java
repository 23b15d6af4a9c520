/*
 * Shows a driver's waybills under three tabs (all, prepay, preload), each backed by its own
 * fragment in the waybill_content container. onCreate binds the title bar and tabs, reads the
 * starting tab from the intent, and posts two waybill-list requests with different rightcode
 * values, both answered through tradeCallback. Each reply, success or failure, counts down
 * pendingReplies, and the one that reaches zero sends initialTab through uiHandler to showTab.
 * showTab hides the existing fragments, replaces the chosen tab's fragment with a fresh one
 * carrying the current createArguments values, and recolors the tab bar. Later tab clicks go
 * through the same showTab path directly.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseFragmentActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.trade.MoreMenuPopup;
import com.bradeno.tradedriver.trade.ui.fragment.AllWayBillFragment;
import com.bradeno.tradedriver.trade.ui.fragment.PrepayWayBillFragment;
import com.bradeno.tradedriver.trade.ui.fragment.PreloadWayBillFragment;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的运单
 *
 */
public class WayBillListActivity extends BaseFragmentActivity implements OnClickListener {
    //标题栏
    private Button backButton = null;
    private TextView titleText = null;
    private Button moreButton = null;

    //Tab栏
    private TextView tabAll;
    private TextView tabPrepay;
    private TextView tabPreload;
    /**
     * Underline views below each tab; updateTabColors gives the selected one the focused color as
     * background and makes the other two transparent.
     */
    private TextView tabAllLine;
    private TextView tabPrepayLine;
    private TextView tabPreloadLine;

    //选中时Tab字体颜色
    private static int TAB_FOCUSED_COLOR = R.color.waybilllist_tab_focused;
    //未选中时Tab字体颜色
    private static int TAB_UNFOCUSED_COLOR = R.color.waybilllist_tab_unfocused;
    
    //Tab索引
    private static int TAB_NONE = 0;
    /**
     * Index of the "all" tab. showTab and updateTabColors use 1, 2 and 3 for all, prepay and
     * preload, and this value is also the fallback when the intent carries no "tab" extra.
     */
    private static int TAB_DEFAULT = 1;

    protected RequestHelper tradeApi = new RequestHelper();
    protected LoadingDialog loadingDialog = new LoadingDialog();
    private LinearLayout topLayout;//顶栏布局

    /** 请求回调的id */
    private static final int REQUEST_CODE_ALL = 10;
    /** 请求回调的id */
    private static final int REQUEST_CODE_PRELOAD = 11;

    /**
     * Null until showTab first builds that tab; after that, each field points at the newest
     * instance of its tab.
     */
    private PrepayWayBillFragment prepayFragment;
    private AllWayBillFragment allFragment;
    private PreloadWayBillFragment preloadFragment;

    private String extraInfo;
    private String extraData;

    private int pageIndex = 0;
    private int pageSize = 10;
    private int lastRequestId = -1;
    /** Replies still awaited before the first fragment is shown */
    private int pendingReplies = 2;
    private boolean isLoading = false;
    private int retryCount = 0;
    private LinearLayout emptyLayout = null;
    /**
     * 页面来源，判断是不是从首页进入
     */
    String isIndex = "false";

    /**
     * Fragment参数，是否可以跳转
     */
    boolean canJump = false;
    /**
     * Fragment参数，提示语
     */
    String limitMessage = "网络开了个小差，请重新再试";
    /**
     * Fragment参数，列表是否可见
     */
    boolean isListVisible = false;



    /** 上下文 **/
    private Context appContext;

    /** 当前所在的Tab*/
    private Waybill_TabIndex currentTab = Waybill_TabIndex.WAYBILL_INDEX_ALL;

    //第一次加载时展示的界面
    int initialTab = -1;

    //上一次选中时的Tab
    private int selectedTab = -1;

    /**
     * Tab identities stored in currentTab; showTab maps index 1, 2 and 3 onto ALL, PREPAY and
     * PRELOAD.
     */
    public enum Waybill_TabIndex {
        WAYBILL_INDEX_ALL, WAYBILL_INDEX_PREPAY, WAYBILL_INDEX_PRELOAD
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_waybill_main);

        // Must run before any showTab call, because updateTabColors dereferences the tab views
        // bound here.
        initViews();

        // showTab does nothing while appContext is null, so tabs can only be shown after this
        // assignment.
        appContext = this;
        isIndex = getIntent().getStringExtra("isindex");
        // A value outside 1 to 3 falls into showTab's default branch, so no fragment is added and
        // that transaction is never committed.
        initialTab = getIntent().getIntExtra("tab", TAB_DEFAULT);
        // currentTab already holds ALL here; showTab overwrites it once a tab is actually shown.
        setCurrentTab(currentTab);
        
        //网络请求
        requestWaybills("506");
        // Both requests go out together and share tradeCallback. The "507" reply (REQUEST_CODE_ALL)
        // fills canJump and limitMessage. The first fragment is shown once both replies arrive.
        requestWaybills("507");
        // Blocks the thread running onCreate for 500 ms after both requests are sent; an interrupt
        // is only logged.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id given to postRequest (REQUEST_CODE_ALL or REQUEST_CODE_PRELOAD) tells the two replies
     * apart. Every branch for either id ends in replyArrived, so the countdown completes whatever
     * the outcome.
     */
    RequestCallback tradeCallback = new RequestCallback() {

        @Override
        public void onSuccess(int id, int status, String response) {
            // This branch updates the fields createArguments reads before the first fragment is
            // shown.
            if (id == REQUEST_CODE_ALL) {
                // Fallback message, kept when the response is empty, is not valid JSON, or has no
                // "msg" key.
                String message = "非常抱歉，网络连接失败，是否重试！";
                if (StringUtil.isNotEmpty(response)) {
                    JSONObject dataJson;
                    try {
                        dataJson = new JSONObject(response);
                        // canJump turns true only when the reply has a "total" key and its "rows"
                        // array holds at least 10 entries: 12 rows gives true, 9 rows leaves it
                        // unchanged. If "total" is present but "rows" is missing, the exception
                        // skips the "msg" read as well. Nothing here resets canJump to false.
                        if (dataJson.has("total")) {
                            JSONArray rows = dataJson.getJSONArray("rows");
                            if (rows.length() >= 10) {
                                canJump = true;
                            }
                        }
                        message = dataJson.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Written before replyArrived, so the arguments built after the countdown already
                // see this message.
                limitMessage = message;
                replyArrived();
            }
            else if (id == REQUEST_CODE_PRELOAD) {
                // initialTab is shown once both replies have arrived. The transaction
                // runs through uiHandler, so it executes on the main thread.
                replyArrived();
            }

        }

        @Override
        public void onFailure(int id, int status, String response, Throwable cause) {
            // A failed ALL request only sets the fallback message and leaves canJump as it was. It
            // still counts as a reply, so the first tab is shown anyway.
            if (id == REQUEST_CODE_ALL) {
                limitMessage = "非常抱歉，网络连接失败，是否重试！";
                replyArrived();
            }else if (id == REQUEST_CODE_PRELOAD) {
                replyArrived();
            }
        }

    };

    /**
     * synchronized so two replies cannot both read the same count. Only the reply that takes
     * pendingReplies from 1 to 0 posts initialTab as the message's what value; any later call
     * drives the counter negative and posts nothing.
     */
    private synchronized void replyArrived() {
        if (--pendingReplies == 0) {
            uiHandler.sendEmptyMessage(initialTab);
        }
    }

    /**
     * Takes a fresh snapshot of limitMessage, isListVisible and canJump for each new fragment. A
     * tab switch after the replies therefore carries any values updated since the first fragment
     * was shown.
     */
    private Bundle createArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("limitmsg", limitMessage);
        arguments.putBoolean("islistvisible", isListVisible);
        arguments.putBoolean("iscanjump", canJump);
        return arguments;
    }

    /**
     * Every call adds a new fragment instance. The previous instance of that tab is removed, the
     * others are hidden, and the field then points at the newest instance.
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fTransaction = fm.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(fTransaction);

        // 根据index，显示对应的Fragment
        if (appContext != null) {
            // Each case follows the same steps: recolor the tabs, record currentTab, remove that
            // tab's previous fragment, then add a new one with fresh arguments under a fixed tag
            // and commit.
            switch (index) {
            case 1:
                updateTabColors(1);
                currentTab = Waybill_TabIndex.WAYBILL_INDEX_ALL;
                if (null != allFragment) { fTransaction.remove(allFragment); }
                allFragment = new AllWayBillFragment();
                allFragment.setArguments(createArguments());
                fTransaction.add(R.id.waybill_content, allFragment, "all_fragment");
                try {
                    // commitAllowingStateLoss lets the commit proceed even when the activity's
                    // state has already been saved, which can happen because the first commit
                    // waits on network replies. Any IllegalStateException is only logged.
                    fTransaction.commitAllowingStateLoss();
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                updateTabColors(2);
                currentTab = Waybill_TabIndex.WAYBILL_INDEX_PREPAY;
                if (null != prepayFragment) { fTransaction.remove(prepayFragment); }
                prepayFragment = new PrepayWayBillFragment();
                prepayFragment.setArguments(createArguments());
                fTransaction.add(R.id.waybill_content, prepayFragment, "prepay_fragment");
                try {
                    fTransaction.commitAllowingStateLoss();
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                updateTabColors(3);
                currentTab = Waybill_TabIndex.WAYBILL_INDEX_PRELOAD;
                if (null != preloadFragment) { fTransaction.remove(preloadFragment); }
                preloadFragment = new PreloadWayBillFragment();
                preloadFragment.setArguments(createArguments());
                fTransaction.add(R.id.waybill_content, preloadFragment, "preload_fragment");
                try {
                    fTransaction.commitAllowingStateLoss();
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 初始化按钮和Tab
     */
    private void initViews() {
        topLayout = (LinearLayout) findViewById(R.id.ll_top);


        backButton = (Button) findViewById(R.id.button_back);
        backButton.setText("");
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.textview_title);
        titleText.setText("我的运单");
        titleText.setTextColor(Color.BLACK);

        moreButton = (Button) findViewById(R.id.button_go);
        moreButton.setText("");
        moreButton.setBackgroundResource(R.drawable.trade_more);
        moreButton.setVisibility(View.GONE);
        // The cast requires the more button to sit inside a RelativeLayout in the title bar
        // layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreButton.getLayoutParams();
        // Size and right margin are given in dp and converted to pixels for the current screen
        // density.
        layoutParams.width = DensityUtil.dpToPx(this, 25);
        layoutParams.height = DensityUtil.dpToPx(this, 24);
        layoutParams.rightMargin = DensityUtil.dpToPx(this, 10);
        moreButton.setLayoutParams(layoutParams);
        moreButton.setOnClickListener(this);


        tabAll = (TextView) findViewById(R.id.waybill_tab_all);
        tabPrepay = (TextView) findViewById(R.id.waybill_tab_prepay);
        tabPreload = (TextView) findViewById(R.id.waybill_tab_preload);
        // All three tabs route to this activity's onClick, which maps each view id to tab index 1,
        // 2 or 3.
        tabAll.setOnClickListener(this);
        tabPrepay.setOnClickListener(this);
        tabPreload.setOnClickListener(this);

        tabAllLine = (TextView) findViewById(R.id.waybill_tab_all_line);
        tabPrepayLine = (TextView) findViewById(R.id.waybill_tab_prepay_line);
        tabPreloadLine = (TextView) findViewById(R.id.waybill_tab_preload_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_back: {
            finish();
        }
            break;
        case R.id.button_go: {
            // Toggles the popup: an open one is dismissed; otherwise a new 120x90 dp popup with a
            // customer-service item and a back-to-home item drops below the button, shifted 88 dp
            // left and 10 dp down.
            if(moreMenu != null && moreMenu.isShowing()){
                moreMenu.dismiss();
            }else{
                moreMenu = new MoreMenuPopup(WayBillListActivity.this,homeListener, contactServiceListener, DensityUtil.dpToPx(this, 120),DensityUtil.dpToPx(this, 90));
                moreMenu.setFocusable(false);
                moreMenu.setOutsideTouchable(false);
                moreMenu.setFirstItemText("联系客服");
                moreMenu.setSecondItemText("返回首页");
                moreMenu.showAsDropDown(moreButton, DensityUtil.dpToPx(this, -88), DensityUtil.dpToPx(this, 10));
            }
        }
            break;
        case R.id.waybill_tab_all: {
            // Tab clicks call showTab directly on the click thread, without waiting on the reply
            // countdown.
            selectedTab = TAB_DEFAULT;
            showTab(selectedTab);
        }
            break;
        case R.id.waybill_tab_prepay: {

            selectedTab = 2;
            showTab(selectedTab);

        }
            break;
        case R.id.waybill_tab_preload: {

            selectedTab = 3;
            showTab(selectedTab);

        }
            break;
        }
    }

   

    /**
     * The customer-service item only closes the popup.
     */
    private OnClickListener contactServiceListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (moreMenu != null) {
                moreMenu.dismiss();
            }
        }
    };

    /**
     * Kept so that a second tap on the more button can find and close the open popup.
     */
    MoreMenuPopup moreMenu;

    /**
     * The home item finishes this activity, returning to the screen that launched it.
     */
    private OnClickListener homeListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        // Only fragments already created are hidden. Each field holds the only live instance of
        // its tab, since showTab removes the older one.
        if (null != allFragment) {
            ft.hide(allFragment);
        }
        if (null != prepayFragment) {
            ft.hide(prepayFragment);
        }
        if (null != preloadFragment) {
            ft.hide(preloadFragment);
        }
    }

    /**
     * @param tabIndex 当前Tab
     */
    public Waybill_TabIndex setCurrentTab(Waybill_TabIndex tabIndex) {

        // Only stores the value; switching fragments and colors is done by showTab.
        currentTab = tabIndex;

        return currentTab;
    }

    /**
     * Highlights the tab for index 1, 2 or 3 with the focused text color and underline, and sets
     * the other two to the unfocused color with a transparent underline. Any other index changes
     * nothing.
     */
    private void updateTabColors(int index) {
        if (index == TAB_DEFAULT) {
            tabAll.setTextColor(getResources().getColor(TAB_FOCUSED_COLOR));
            tabAllLine.setBackgroundResource(R.color.waybilllist_tab_focused);
            
            tabPrepay.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabPrepayLine.setBackgroundResource(R.color.transparent);
            
            tabPreload.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabPreloadLine.setBackgroundResource(R.color.transparent);
        }
        else if (index == 2) {
            tabAll.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabAllLine.setBackgroundResource(R.color.transparent);
            
            tabPrepay.setTextColor(getResources().getColor(TAB_FOCUSED_COLOR));
            tabPrepayLine.setBackgroundResource(R.color.waybilllist_tab_focused);
            
            tabPreload.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabPreloadLine.setBackgroundResource(R.color.transparent);
        }
        else if (index == 3) {
            tabAll.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabAllLine.setBackgroundResource(R.color.transparent);
            
            tabPrepay.setTextColor(getResources().getColor(TAB_UNFOCUSED_COLOR));
            tabPrepayLine.setBackgroundResource(R.color.transparent);
            
            tabPreload.setTextColor(getResources().getColor(TAB_FOCUSED_COLOR));
            tabPreloadLine.setBackgroundResource(R.color.waybilllist_tab_focused);
        }
    }
    
    /**
     * A Handler built without an explicit looper binds to the looper of the thread that constructs
     * the activity, and showTab runs there whichever thread calls replyArrived.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what 为要显示的Tab
            showTab(msg.what);
        }
    };
    
    /**
     * Sends the same four parameters to the waybill list URL and picks the callback id from
     * rightCode: "506" maps to REQUEST_CODE_PRELOAD and "507" to REQUEST_CODE_ALL. Any other code
     * sends nothing, so no reply arrives to count down pendingReplies.
     */
    private void requestWaybills(String rightCode) {
        BasicNameValuePair nameValuePair1 = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
        BasicNameValuePair nameValuePair2 = new BasicNameValuePair("app_stoken", UserSession.getToken());
        BasicNameValuePair nameValuePair3 = new BasicNameValuePair("rightcode", rightCode);
        BasicNameValuePair nameValuePair4 = new BasicNameValuePair("callback", "jsonp");
        if("506".equals(rightCode)){
            HttpRequestSender.postRequest(ApiUrls.WAYBILL_LIST, REQUEST_CODE_PRELOAD, tradeCallback, nameValuePair1, nameValuePair2, nameValuePair3, nameValuePair4);
        }else if("507".equals(rightCode)){
            HttpRequestSender.postRequest(ApiUrls.WAYBILL_LIST, REQUEST_CODE_ALL, tradeCallback, nameValuePair1, nameValuePair2, nameValuePair3, nameValuePair4);
        }
    }

}
