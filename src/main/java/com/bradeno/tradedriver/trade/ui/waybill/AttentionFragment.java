/*
 * Shows the user's followed goods routes as a pull-to-refresh list, with a login prompt or an
 * add-route prompt when empty, a voice-reminder toggle, an empty-car publish button, a long-press
 * delete popup and a once-a-day strong-push banner dialog. onCreate registers the strong-push
 * receiver, onCreateView inflates and binds views, and onViewCreated wires the title bar, adapter
 * and listeners before setting viewReady. Refreshes flow through refreshAttentionList, which posts
 * a RefreshRunnable; result screens, route broadcasts and onGoodsChanged all lead there. Shared
 * fields steer later calls: emptyState picks what the empty-view button does, strongPushPending
 * holds a banner that arrived while the host was in the background, and canPublishDirectly and
 * resumeRefresh are reset by activity results.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.ui.BannerInfoActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.trade.adapter.AttentionLineAdapter;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageStrongPushSportsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.model.service.CountCallback;
import com.bradeno.tradedriver.trade.service2.TradeActions;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradeAttentionConcreteListActivity;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 *  配货,关注路线列表
 */
@NBSInstrumented
public class AttentionFragment extends RefreshBaseActivity implements View.OnClickListener, CountCallback {
    /**
     * Only action in the base-class filter from createIntentFilter; a matching broadcast reaches
     * handleBroadcast and refreshes the list.
     */
    private static final String GOODS_MQTT_ACTION = "com.bradeno.tradedriver.trade.ui.goodsfrommqtt";
    LJRefreshListView goodsListView = null;
    private LinearLayout noGoodsLayout = null;
    RelativeLayout switchLayout;
    private ImageView voiceImage;
    /**
     * Mirrors the "GOODS_VOICE" preference as the string "true" or "false"; updateVoiceIcon
     * reloads it and the voice click writes the preference and this field together.
     */
    private String voiceOpen = "false";
    private TextView noGoodsAddButton;
    private LinearLayout deleteAttentionButton;
    private TextView addAttentionLineButton;
    PopupWindow popupWindow;
    private Context activity;
    TextView waitContactText;
    /**
     * Reset to "0" by initData, showGoodsList, resetList and addFooterViews.
     */
    String refreshKey = "";
    private LJTitleBar titleBar;
    /**
     * Set only at the very end of onViewCreated; setUserVisibleHint checks it because the
     * visibility hint can arrive before the views exist, when the bound fields are still null.
     */
    private boolean viewReady;
    private View rootView;
    /**
     * 关注路线列表适配器
     */
    AttentionLineAdapter attentionAdapter;
    /**
     * -1 before any empty state is chosen; showLoginHint sets 1 so the empty-view button starts
     * login; 2 makes it open the add-route screen; any other value makes that button do nothing.
     */
    int emptyState = -1;

    /**
     * When true the empty-car click goes through fetchPublishStatus; when false it records a stat
     * event and runs the permission check in publishEmptyCar. A publish-screen result sets it back
     * to true.
     */
    boolean canPublishDirectly = true;

    String strongPushAction = "tradeStrongPushActivity";

    String strongPushPending = "";//"1"表示需要弹出一次横幅。"0"表示横幅已弹出过了。

    /**
     * Cleared by the publish-empty-car result so the onResume right after it skips the
     * account-status load once; onResume then sets it back to true.
     */
    private boolean resumeRefresh = true;

    /**
     * Last value from setUserVisibleHint; onResume refreshes and loads status only while it is
     * true, so a page hidden in a pager does not load.
     */
    private boolean userVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation fails, the host activity is finished and null is returned, so bindViews
            // never runs and no view fields are set.
            rootView = inflater.inflate(R.ResourceIdsGroupB.fragment_attention, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            getActivity().finish();
            return null;
        }
        // Binding here fills rootView-based fields, including the footer buttons, before
        // onViewCreated attaches listeners to them.
        bindViews();
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null activity means the fragment is detached; setup is skipped and viewReady stays
        // false, so later visibility hints do not touch unbound state.
        activity = getActivity();
        if (activity == null) {
            return;
        }
        initTitleBar();
        initData();
        bindListeners();
        // Set last so a visibility hint only refreshes once title, adapter and listeners are in
        // place.
        viewReady = true;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleText("配货");
        titleBar.getLeftImageView().setImageResource(R.Drawable2.title_left_icon);
        titleBar.setLeftClickListener(titleLeftListener);
        titleBar.setRightText("运单");
        titleBar.setRightVisible(true);
        titleBar.setRightClickListener(titleRightListener);
    }

    protected void bindViews() {
        // Also assigns the inherited refreshLayout and emptyCarImage; initFooterViews must run
        // here because bindListeners later sets click listeners on the two footer buttons it
        // creates.
        waitContactText = (TextView) rootView.findViewById(R.id.wait_contact);
        titleBar = (LJTitleBar) rootView.findViewById(R.id.attention_title);
        refreshLayout = (LJRefreshLayout) rootView
                .findViewById(R.id.homehall_attention_swipe_refresh_layout);
        goodsListView = (LJRefreshListView) rootView.findViewById(R.id.homehall_lv_goods_list);
        noGoodsLayout = (LinearLayout) rootView.findViewById(R.id.homehall_attentionlist_no_goods);
        noGoodsAddButton = (TextView) rootView.findViewById(R.id.homehall_attentionlist_nogoodsadd);
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.switchs);
        voiceImage = (ImageView) rootView.findViewById(R.id.is_voice_open);
        emptyCarImage = (ImageView) rootView.findViewById(R.id.publish_emptycar);
        initFooterViews();

    }

    @Override
    protected void initData() {
        // The adapter starts with no data and gets this as its CountCallback, so a delete from a
        // row lands in onCount. strongPushInfo must exist before showStrongPushBanner fills it.
        refreshKey = "0";
        strongPushInfo = new FirstPageStrongPushSportsInfo();
        attentionAdapter = new AttentionLineAdapter(getActivity(), null, this);
        goodsListView.setAdapter(attentionAdapter);
        setRefreshListener();
        showStrongPushBanner();

    }

    /**
     * Posting to the refresh layout's queue runs the RefreshRunnable on the UI thread after
     * pending layout work; nothing happens if the layout was never bound.
     */
    final void refreshAttentionList() {
        if (refreshLayout != null) {
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything in this branch runs only when a phone number is known for the session;
        // otherwise only the logged-out counter moves.
        if (TradeUtil.hasPhoneNumber()) {
            updateVoiceIcon();
            if (userVisible)
                refreshAttentionList();
            if (resumeRefresh && userVisible) {
                loadBannerIfLoggedIn();
            }
            resumeRefresh = true;

            // Static counter shared across screens: it grows while it is at most 2, so it stops at
            // 3, and the hint hides only when it lands exactly on 2. Starting at 1, one resume
            // makes it 2 and hides the text; at 2 it becomes 3 and nothing else changes.
            if (AppConstants.WAIT_CONTACT_COUNT_LOGIN <= 2) {
                AppConstants.WAIT_CONTACT_COUNT_LOGIN++;
                if (AppConstants.WAIT_CONTACT_COUNT_LOGIN == 2 && waitContactText != null) {
                    waitContactText.setVisibility(View.GONE);
                }
            }

            // Re-enables edit mode on the adapter and re-sets the row listeners on every logged-in
            // resume.
            showGoodsList();

        } else {

            // Same pattern as the logged-in counter, but it stops at 4 and hides the hint on
            // reaching 3, so the hint stays up for one more showing.
            if (AppConstants.WAIT_CONTACT_COUNT_LOGOUT <= 3) {
                AppConstants.WAIT_CONTACT_COUNT_LOGOUT++;
                if (AppConstants.WAIT_CONTACT_COUNT_LOGOUT == 3 && waitContactText != null) {
                    waitContactText.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Acts only when the page becomes visible after onViewCreated finished; hiding the page
        // just records userVisible.
        if (isVisibleToUser && viewReady) {

            if (TradeUtil.hasPhoneNumber()) {
                updateVoiceIcon();
                refreshAttentionList();
                showGoodsList();
                loadBannerIfLoggedIn();

                if (AppConstants.WAIT_CONTACT_COUNT_LOGIN <= 2) {
                    AppConstants.WAIT_CONTACT_COUNT_LOGIN++;
                    if (AppConstants.WAIT_CONTACT_COUNT_LOGIN == 2 && waitContactText != null)
                        waitContactText.setVisibility(View.GONE);
                }

            } else {

                showLoginHint();
                if (AppConstants.WAIT_CONTACT_COUNT_LOGOUT <= 3) {
                    AppConstants.WAIT_CONTACT_COUNT_LOGOUT++;
                    if (AppConstants.WAIT_CONTACT_COUNT_LOGOUT == 3 && waitContactText != null) {
                        waitContactText.setVisibility(View.GONE);
                    }
                }

            }

            //有待弹出的横幅时弹出
            if ("1".equals(strongPushPending)) {
                // A banner saved while the host was in the background is shown now;
                // showStrongPushDialog then marks it "0" so it does not show again.
                showStrongPushDialog(getActivity(), strongPushInfo);
            }
        }
    }

    private void updateVoiceIcon() {
        // An unset preference reads as "", which is not "true", so the closed icon is shown by
        // default.
        voiceOpen = SharedPrefs.getString("GOODS_VOICE", "");
        if ("true".equals(voiceOpen)) {
            voiceImage.setImageResource(R.Drawable2.voice_open);
        } else {
            voiceImage.setImageResource(R.Drawable2.voice_close);
        }
    }

    @Override
    protected void bindListeners() {
        noGoodsAddButton.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        emptyCarImage.setOnClickListener(this);
        addAttentionLineButton.setOnClickListener(addLineClickListener);
        deleteAttentionButton.setOnClickListener(deleteClickListener);
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    private void setListListeners() {
        if (goodsListView != null) {
            goodsListView.setOnItemClickListener(new AttentionLineItemClickListener(this));
            goodsListView.setOnItemLongClickListener(new AttentionLineLongClickListener(this));
        }
    }

    void startAttentionDetail(GoodsAttentionLineInfo attentionInfo) {
        AttentionInfo concreteInfo = convertToAttentionInfo(attentionInfo);
        Intent intent = new Intent(getActivity(), TradeAttentionConcreteListActivity.class);
        intent.putExtra("attentionobject", concreteInfo);
        startActivityForResult(intent, REQUEST_ATTENTION_DETAIL);
    }

    @Override
    public void onClick(View view) {
        // Every early return below calls onClickEventExit first, so each enter call is paired with
        // exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.is_voice_open:
                if ("true".equals(voiceOpen)) {
                    // The preference is written before the notifier is called, then the local
                    // field and icon are updated to match.
                    SharedPrefs.putString("GOODS_VOICE", "false");
                    AttentionLineNotifier.showAttentionNotification(getActivity());
                    voiceOpen = "false";
                    voiceImage.setImageResource(R.Drawable2.voice_close);
                    AppUtil.showToast(getActivity(), "已关闭关注路线货源语音提醒");
                } else {
                    SharedPrefs.putString("GOODS_VOICE", "true");
                    AttentionLineNotifier.showAttentionNotification(getActivity());
                    voiceOpen = "true";
                    voiceImage.setImageResource(R.Drawable2.voice_open);
                    AppUtil.showToast(getActivity(), "已打开关注路线货源语音提醒");
                }
                break;
            case R.id.homehall_attentionlist_nogoodsadd:
                // A rapid second tap is dropped before emptyState is read.
                if (AppUtil.isDoubleClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (emptyState == 1) {
                    PartyFacade.refreshTokenWith(getActivity(), null);
                } else if (emptyState == 2) {
                    enterAddLine();
                }
                break;
            case R.id.publish_emptycar:
                //点击发布空车
                if (AppUtil.isDoubleClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Without a phone number the click starts the login flow instead of publishing.
                if (!TradeUtil.hasPhoneNumber()) {
                    PartyFacade.refreshTokenWith(getActivity(), null);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (canPublishDirectly) {
                    fetchPublishStatus();
                } else {
                    recordStatEvent("indexPublishEmptyCar", "空车发布打点");
                    publishEmptyCar();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void publishEmptyCar() {
        // The progress dialog is shown before the async permission check for authCode18;
        // AttentionEmptyCarAuthCallback receives the outcome.
        showProgressDialog("");
        AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode18, new AttentionEmptyCarAuthCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent returns here, so it triggers no refresh and no state reset,
        // whatever the request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Both the add-route and route-detail screens can change the route list, so both lead
            // to a refresh.
            case REQUEST_ADD_GOODS_LINE:
            case REQUEST_ATTENTION_DETAIL:
                refreshAttentionList();
                break;
            case REQUEST_PUBLISH_EMPTY_CAR:
                // onActivityResult runs before the following onResume, so clearing resumeRefresh
                // here makes that resume skip loadBannerIfLoggedIn exactly once.
                emptyCarImage.setImageResource(R.Drawable2.publish_empty_car);
                canPublishDirectly = true;
                resumeRefresh = false;
                break;
            default:
                break;
        }
    }

    /**
     * Copies only the three origin fields, the three destination fields and the id; the line's
     * attentionlineid becomes tradeattentionlineid on the detail object passed to the detail
     * screen.
     */
    private AttentionInfo convertToAttentionInfo(GoodsAttentionLineInfo attentionInfo) {
        AttentionInfo concreteInfo = new AttentionInfo();
        concreteInfo.setFromprovince(attentionInfo.getFromprovince());
        concreteInfo.setFromcity(attentionInfo.getFromcity());
        concreteInfo.setFromregion(attentionInfo.getFromregion());
        concreteInfo.setToprovince(attentionInfo.getToprovince());
        concreteInfo.setTocity(attentionInfo.getTocity());
        concreteInfo.setToregion(attentionInfo.getToregion());
        concreteInfo.setTradeattentionlineid(attentionInfo.getAttentionlineid());
        return concreteInfo;
    }

    public void onGoodsChanged() {
        refreshAttentionList();
    }

    public void showGoodsList() {
        // setEditMode is called on the adapter class, not on this instance, so the flag is shared
        // by every adapter of that class.
        AttentionLineAdapter.setEditMode(true);
        attentionAdapter.notifyDataSetChanged();
        setListListeners();
        refreshKey = "0";
    }

    public void onLoginRequired() {
        showLoginHint();
    }

    /**
     * 显示未登陆界面
     */
    private void showLoginHint() {
        // Sets emptyState to 1 so the empty-view button starts login, and hides both the list and
        // the voice switch row.
        noGoodsLayout.setVisibility(View.VISIBLE);
        noGoodsAddButton.setText("点击登录后添加路线");
        emptyState = 1;
        refreshLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.GONE);
    }

    private void requestAttentionLines() {
        LogUtil.log("刷新列表", "列表");
        // AttentionLineDataCallback gets the fragment and its activity to apply the fetched lines.
        TradeActions.getInstance().fetchMessage(new AttentionLineDataCallback(this, getActivity()));
    }

    final void resetList() {
        // Both footers are removed before the adapter is set again, so the list is rebuilt with no
        // footer and no items.
        attentionAdapter.clearItems();
        goodsListView.removeFooterView(addFooterView);
        goodsListView.removeFooterView(deleteFooterView);
        refreshKey = "0";
        goodsListView.setAdapter(attentionAdapter);
        switchLayout.setVisibility(View.GONE);
    }

    View addFooterView;
    View deleteFooterView;

    private void initFooterViews() {

        // Both footers are inflated with no parent; the delete and add buttons both live in
        // addFooterView, while deleteFooterView is only added or removed as a whole.
        addFooterView = LayoutInflater.from(getActivity()).inflate(R.ResourceIdsGroupB.attention_list_footer_add, null);
        deleteAttentionButton = (LinearLayout) addFooterView.findViewById(R.id.delete_attention_btn);//删除关注线路
        addAttentionLineButton = (TextView) addFooterView.findViewById(R.id.add_attention_line_btn);// 添加关注线路

        deleteFooterView = LayoutInflater.from(getActivity()).inflate(R.ResourceIdsGroupB.attention_list_footer_delete, null);
    }


    /**
     * With no data the button text is set to the add-route prompt, but emptyState is not changed
     * here.
     */
    void updateEmptyView(boolean hasData) {
        if (hasData) {
            refreshLayout.setVisibility(View.VISIBLE);
            noGoodsLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noGoodsLayout.setVisibility(View.VISIBLE);
            noGoodsAddButton.setText("马上添加关注路线");
        }

    }

    final void reloadAttentionLines() {
        requestAttentionLines();
    }

    final void enterAddLine() {
        // The stat event is recorded first; the add-route screen's result comes back under
        // REQUEST_ADD_GOODS_LINE and refreshes the list.
        recordStatEvent("enterAddFocusGoodsLine", "进入添加线路");

        startActivityForResult(new Intent(getActivity(), AddFocusGoodsLineActivity.class), REQUEST_ADD_GOODS_LINE);

    }


    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        // The base class handles the broadcast first; only GOODS_MQTT_ACTION reaches
        // onGoodsChanged here.
        if (intent != null && GOODS_MQTT_ACTION.equals(intent.getAction())) {
            onGoodsChanged();
        }
    }


    /**
     * Three distinct request codes, matched in onActivityResult.
     */
    private static final int REQUEST_ADD_GOODS_LINE = 9001;
    private static final int REQUEST_ATTENTION_DETAIL = 9002;
    private static final int REQUEST_PUBLISH_EMPTY_CAR = 9003;
    ImageView emptyCarImage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and ignored here.
        if (mqttReceiver != null) {
            try {
                getContext().unregisterReceiver(mqttReceiver);
            } catch (IllegalArgumentException e) {

            }
        }
    }

    /**
     * The strong-push broadcast uses its own receiver, separate from the base class filter. It is
     * registered once, so a push that comes while the host is in the background is kept pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(strongPushAction);
        // Registered on the context in onCreate and paired with the unregister in onDestroy, so it
        // listens for the whole fragment lifetime, not just while visible.
        getContext().registerReceiver(mqttReceiver, filter);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // This filter belongs to the base class's receiver and carries only the route-change
        // action; the strong-push action is kept out of it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(GOODS_MQTT_ACTION);
        return filter;
    }

    @Override
    public void onCount(String val, int type) {
        // Called from the adapter when a row is deleted; val is used both as the fetch key and as
        // the id handed to DeleteAttentionLineCallback, which gets the fragment and activity to
        // finish the delete.
        showProgressDialog("正在删除中...");
        TradeActions.getInstance().fetchByKey(val, new DeleteAttentionLineCallback(this, getActivity(), val));
    }

    void showLongPressMenu(View clickView, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.ResourceIdsGroupB.popup_long_delete, null);
        LinearLayout whole = (LinearLayout) view.findViewById(R.id.whole_window);
        TextView longDelete = (TextView) view.findViewById(R.id.long_delete);
        TextView longCancle = (TextView) view.findViewById(R.id.long_cancle);

        // The popup is 125 by 105 dp, converted to pixels for the current density.
        int window_width = DensityUtils.dp2px(getActivity(), 125.0F);
        int window_height = DensityUtils.dp2px(getActivity(), 105.0F);

        popupWindow = new PopupWindow(view, window_width, window_height);

        // Back-key listeners sit on both the inner container and the root view, so a back press
        // dismisses the popup whichever of them has focus.
        whole.setOnKeyListener(new BackKeyDismissListener(this));

        view.setOnKeyListener(new BackKeyDismissListenerTwo(this));

        // The delete option keeps the list position so its listener knows which row to remove.
        longDelete.setOnClickListener(new AttentionLineClickListener(this, position));

        longCancle.setOnClickListener(new DismissClickListener(this));

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Touches outside the window go to OutsideTouchListener before the popup handles them.
        popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
        //设置窗口背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popupwindow显示位置（相对于哪个控件）
        int xpos = window_width - clickView.getWidth() + DensityUtils.dp2px(getActivity(), 2.0F);
        popupWindow.showAsDropDown(clickView, -xpos, -DensityUtils.dp2px(getActivity(), 65.0F)); //右侧

    }

    final void addFooterViews() {
        // Both footers are removed first so addFooterView is attached exactly once, even when this
        // runs again on a list that already has it.
        this.goodsListView.removeFooterView(deleteFooterView);
        this.goodsListView.removeFooterView(addFooterView);
        this.goodsListView.addFooterView(addFooterView);
        refreshKey = "0";
        AttentionLineAdapter.setEditMode(true);
        setListListeners();
    }

    /**
     * Listener fields are built when the object is constructed, each holding this, so they exist
     * before bindListeners and initTitleBar use them.
     */
    View.OnClickListener addLineClickListener = new AddAttentionLineClickListener(this);
    View.OnClickListener deleteClickListener = new EditModeClickListener(this);

    View.OnClickListener titleLeftListener = new PrizeClickListener(this);
    View.OnClickListener titleRightListener = new WayBillClickListener(this);
    /**
     * Built at construction, so it exists before onCreate registers it.
     */
    private BroadcastReceiver mqttReceiver = new BannerReceiver(this);

    private void loadBannerIfLoggedIn() {
        // Account status is loaded only when the session has a non-empty token.
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            TradeService.getInstance().loadAccountStatus(new AttentionStatusCallback(this, getContext()));
        }
    }

    Dialog strongPushDialog;

    FirstPageStrongPushSportsInfo strongPushInfo;

    private void fetchPublishStatus() {
        // Shows progress and calls cancelEmptyCar; CancelEmptyCarCallback gets the fragment and
        // context to handle the reply.
        showProgressDialog("");
        TradeService.getInstance().cancelEmptyCar(new CancelEmptyCarCallback(this, getContext()));
    }


    private String emptyToBlank(String str) {
        // Maps the single character "空" to ""; any other value, including null and "", is returned
        // unchanged.
        return !TextUtils.isEmpty(str) && "空".equals(str) ? "" : str;
    }

    private void showStrongPushBanner() {
        // The saved push is a JSON string stored per party id; an empty value means nothing is
        // pending and the method stops.
        String txt = SharedPrefs.getString("STRONGPUSH_SAVE" + PartyPrefs.getPartyId(), "");
        LogUtil.log("mqtt", txt);
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        JSONObject js = JsonUtil.parse(txt);
        String imgUrl = JsonUtil.getString(js, "imgUrl");
        String dateTime = JsonUtil.getString(js, "dateTime");
        String functionUrl = JsonUtil.getString(js, "functionUrl");
        String bannerId = JsonUtil.getString(js, "bannerId");
        String type = JsonUtil.getString(js, "type");
        String title = JsonUtil.getString(js, "title");
        String shareShortImageUrl = JsonUtil.getString(js, "shareShortImageUrl");
        String shareTitle = JsonUtil.getString(js, "shareTitle");
        String shareAbstract = JsonUtil.getString(js, "shareAbstract");
        // For type "2" with no functionUrl, a banner page URL is built from the configured base
        // and the bannerId.
        if (TextUtils.isEmpty(functionUrl) && "2".equals(type)) {
            functionUrl = AppConfig.burryPointBaseUrl + "h5/view/tf_banner.html?bid=" + bannerId;
        }
        // A dialog still showing from an earlier push is closed before the new data is considered.
        if (strongPushDialog != null && strongPushDialog.isShowing()) {
            strongPushDialog.dismiss();
        }
        // Only a push saved on the same calendar day is shown: both times are formatted as
        // yyyy-MM-dd and compared. Saved at 23:50 and read at 00:10 the next day, the strings
        // differ, nothing is shown and the saved value stays, since only showStrongPushDialog
        // clears it.
        String mqttsave_time = TimeFormatter.format(new Date(AppUtil.toLong(dateTime)), "yyyy-MM-dd");
        String now = TimeFormatter.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (!TextUtils.isEmpty(mqttsave_time) && !TextUtils.isEmpty(now) && mqttsave_time.equals(now)) {
            strongPushInfo.setBannerId(emptyToBlank(bannerId));
            strongPushInfo.setImgUrl(emptyToBlank(imgUrl));
            strongPushInfo.setFunctionUrl(emptyToBlank(functionUrl));
            strongPushInfo.setType(emptyToBlank(type));
            strongPushInfo.setTitle(emptyToBlank(title));
            strongPushInfo.setShareTitle(emptyToBlank(shareTitle));
            strongPushInfo.setShareShortImageUrl(emptyToBlank(shareShortImageUrl));
            strongPushInfo.setShareAbstract(emptyToBlank(shareAbstract));
            // Shown only when the host is MainActivity: in the foreground at once, otherwise
            // marked "1" for setUserVisibleHint to show later.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                final MainActivity activity = (MainActivity) getActivity();
                if (activity.isForeground()) {
                    showStrongPushDialog(getActivity(), strongPushInfo);

                } else {
                    strongPushPending = "1";
                }
            }
        }

    }
    void showStrongPushDialog(Context context,FirstPageStrongPushSportsInfo strongPushInfo){
        // The whole build, including clearing the saved push, is skipped when the activity is
        // gone; the dialog cannot be dismissed by back or outside touch, only through its own
        // views.
        if(isActivityAlive()){
            strongPushDialog =new Dialog(context, R.ResourceIds2.strong_push_dialog_style);
            strongPushDialog.setCanceledOnTouchOutside(false);
            strongPushDialog.setCancelable(false);
            View sportsView= LayoutInflater.from(context).inflate(R.ResourceIdsGroupB.dialog_strong_push,null);
            SimpleDraweeView sports_url=(SimpleDraweeView)sportsView.findViewById(R.id.sports_url);
            ImageView delete_pic=(ImageView)sportsView.findViewById(R.id.delete_sprots);
            sports_url.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(false).setCornersRadius(12.0f));
            ImageLoader.getInstance().displayImage(sports_url,strongPushInfo.getImgUrl(),null);
            // Tapping the image hands the push info to HomeAdClickListener; the close icon goes
            // through CloseDialogClickListener.
            sports_url.setOnClickListener(new HomeAdClickListener(this,strongPushInfo));

            delete_pic.setOnClickListener(new CloseDialogClickListener(this));
            strongPushDialog.setContentView(sportsView);
            Window dialogWindow = strongPushDialog.getWindow();
            WindowManager m = dialogWindow.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)sports_url.getLayoutParams();
            // The image is square and as wide as the screen minus 30 dp on each side. On a 1080 px
            // screen at density 3, 30 dp is 90 px, so 1080 - 180 gives 900 by 900.
            p.width = (int) (d.getWidth() - DensityUtils.dp2px(context, 30.0F)*2);    //宽度为屏幕宽度减去两侧边距
            p.height = p.width/1;    //高度与宽度相同
            sports_url.setLayoutParams(p);
            // Checked again because inflating and loading can outlast the activity; "0" is
            // recorded only when the dialog was really shown.
            if(isActivityAlive()) {
                strongPushDialog.show();
                strongPushPending="0";
            }
            // The saved push is cleared whether or not show ran, so a stored push reaches this
            // dialog at most once.
            SharedPrefs.putString("STRONGPUSH_SAVE" + PartyPrefs.getPartyId(), "");
        }
    }



    /**
     * Routes a banner URL to a screen. A null URL does nothing; an empty or null title becomes the
     * default title.
     */
    void handleBannerClick(String functionUrl, String title, String shareTitle, String abstractStr, String shareShortImgUrl) {
        String title1 = "精彩活动";
        if (TextUtils.isEmpty(title) || title == null) {
            title = title1;
        }
        String functionURL = functionUrl;
        Intent intent = new Intent();
        if (functionURL != null) {
            // One fixed URL, compared case-insensitively, opens the square main page through
            // DispatchActivity.
            if (functionURL.toLowerCase().equals("http://runmenthod.android.jumptocircle.com")) {
                intent.setClass(getActivity(), DispatchActivity.class);
                intent.putExtra("url", "lujing://square/mainPage");
            } else {
                if (functionURL.startsWith("lujing")) {
                    intent.setClass(getActivity(), DispatchActivity.class);
                    if (!functionURL.endsWith("&")) {
                        if (functionURL.contains("?")) {
                            if (!functionURL.endsWith("?")) {
                                functionURL = functionURL + "&";
                            }
                        } else {
                            functionURL = functionURL + "?";
                        }
                    }
                    functionURL = functionURL + "title=" + title;
                    intent.putExtra("url", functionURL);
                } else {
                    if (functionURL.startsWith("http")) {
                        if (!functionURL.startsWith("https")) {
                            // Plain http URLs containing "static" are switched to https;
                            // String.replace changes every "http" in the string, not only the
                            // scheme.
                            if (functionURL.contains("static")) {
                                functionURL = functionURL.replace("http", "https");
                            }
                        }
                        // Titles with any of these keywords open WebViewPureActivitu, all others
                        // BannerInfoActivity; both get the same five extras.
                        if (title.contains("邀请好友") || title.contains("邀请有奖") || title.contains("签到有奖") || title.contains("发货有奖") || title.contains("ETC")) {
                            intent.setClass(getActivity(), WebViewPureActivitu.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", functionURL);
                            intent.putExtra("shareTitle", shareTitle);
                            intent.putExtra("shareImageUrl", shareShortImgUrl);
                            intent.putExtra("descriptionString", abstractStr);
                        } else {
                            intent.setClass(getActivity(), BannerInfoActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", functionURL);
                            intent.putExtra("shareTitle", shareTitle);
                            intent.putExtra("shareImageUrl", shareShortImgUrl);
                            intent.putExtra("descriptionString", abstractStr);
                        }
                    } else {
                        // Any other URL is handled only when it has the script prefix, through
                        // openDispatchUrl; in both cases the method returns before the stat event
                        // and startActivity.
                        if (!functionURL.startsWith("window.tf56")) {
                            return;
                        }
                        openDispatchUrl(functionURL);
                        return;
                    }

                }
            }
            Map<String, String> m = new HashMap<String, String>();
            m.put("title", title);

            // The stat event is recorded just before the chosen screen starts, only for routes
            // that set the intent's class.
            recordStatEvent("firstPagePrizeItem", "firstPagePrizeItem");
            startActivity(intent);
        }
    }
}
