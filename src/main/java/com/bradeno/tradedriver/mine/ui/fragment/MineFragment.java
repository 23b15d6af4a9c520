package com.bradeno.tradedriver.mine.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.square.listener.LifecycleListener;
import com.bradeno.square.dispatcher.LifecycleDispatcher;
import com.bradeno.tradedriver.base.BaseDialogFragment;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.mine.business.manager.CouponManager;
import com.bradeno.tradedriver.mine.business.manager.UserLevelManager;
import com.bradeno.tradedriver.mine.ui.SettingActivity;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;
import com.bradeno.tradedriver.trade.service2.DriverStatusManager;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJLoadingView;
import com.bradeno.view.LJTableView;

import tf56.tradedriver.test.R;
import tf56.wallet.adapter.PacketAdapter;

@NBSInstrumented
public class MineFragment extends BaseDialogFragment implements View.OnClickListener, LifecycleListener {

    private static final String TAG = "MineFragment";

    private ImageView shipmentIcon;// 待提货 图标
    private ImageView transportingIcon;// 运输中 图标
    private ImageView unPayIcon;// 确认交易 图标
    private ImageView evaluateIcon;// 待评价 图标
    private LJTableView mineSettingView;// 设置
    private ImageButton contactUsBtn;// 联系我们

    View rootView;
    protected boolean activityCreated;
    protected boolean userVisible;
    protected boolean dataLoaded;

    private SimpleDraweeView avatarView;
    private String avatarUrl;
    TextView realNameTv;
    LinearLayout fillActionLl;
    TextView fillInfoTv;
    ImageView userLevelIcon;
    LinearLayout creditBoxLl;// 信用等级星星
    private LinearLayout goUserLl;
    TextView walletBalanceTv;// 钱包余额

    private LinearLayout walletBalanceBox;
    LinearLayout walletBalanceLayout;// 钱包余额布局
    private RelativeLayout walletBalanceLl;// 钱包
    TextView couponSumTv;// 优惠券
    LinearLayout couponSumLayout;// 优惠券布局
    private RelativeLayout couponSumLl;// 优惠券

    private LJTableView myWaybillView;// 我的运单
    LJTableView messageCenterView;// 消息中心
    private LJTableView inviteFriendView;// 邀请好友
    private LinearLayout sightingTabLl;
    private LinearLayout shipmentLl; // 待提货布局
    private LinearLayout transportingLl; // 运输中布局
    private LinearLayout unPayLl; // 待确认交易布局
    private LinearLayout evaluateLl; // 待评价布局
    private LinearLayout userInfoLl;// 我的资料
    TextView unShipmentCountTv; // 待提货运单数量
    TextView unTransportingCountTv; // 运输中运单数量
    TextView unPayCountTv; // 待确认交易运单数量
    TextView unEvaluateTv; // 待评价运单数量
    private LinearLayout walletLl;// 钱包
    private LinearLayout userBoxLl;// 头部
    private static final int REQUEST_WAYBILL_LIST = 1000;

    private GenericDraweeHierarchy avatarHierarchy;

    String userLevel;

    private String realName;

    TextView messageBadge;
    int unreadCount;

    LJLoadingView walletLoadingView;// 钱包余额loading
    LJLoadingView couponLoadingView;// 优惠券loading


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        walletLoadingView.hide();
        couponLoadingView.hide();
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.getInstance().removeListener(this);
        LogUtil.log(TAG, "onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        LogUtil.log(TAG, "onCreateView");
        initView();
        initData();
        initListener();
        initEvent();
        return rootView;
    }

    @Override
    protected void initView() {

        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.mAvatarIv);
        avatarHierarchy = avatarView.getHierarchy();
        avatarHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        avatarHierarchy.setFailureImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        avatarHierarchy.setPlaceholderImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_image_placeholder), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(true);
        avatarHierarchy.setRoundingParams(roundingParams);

        goUserLl = (LinearLayout) rootView.findViewById(R.id.mGoUserLl);
        realNameTv = (TextView) rootView.findViewById(R.id.mRealNameTv);
        userLevelIcon = (ImageView) rootView.findViewById(R.id.mUserLevelIcon);
        fillActionLl = (LinearLayout) rootView.findViewById(R.id.mFillActionLl);
        fillInfoTv = (TextView) rootView.findViewById(R.id.mFillInfoTv);
        userInfoLl = (LinearLayout) rootView.findViewById(R.id.mUserInfoLl);
        walletLl = (LinearLayout) rootView.findViewById(R.id.mWalletLl);
        walletBalanceLl = (RelativeLayout) rootView.findViewById(R.id.mWalletBalanceLl);
        walletBalanceBox = (LinearLayout) rootView.findViewById(R.id.mWalletBalancely);
        walletBalanceTv = (TextView) rootView.findViewById(R.id.mWalletBalanceTv);
        couponSumLl = (RelativeLayout) rootView.findViewById(R.id.mMerchantCouponSumLl);
        couponSumLayout = (LinearLayout) rootView.findViewById(R.id.mMerchantCouponSumly);
        couponSumTv = (TextView) rootView.findViewById(R.id.mMerchantCouponSumTv);
        creditBoxLl = (LinearLayout) rootView.findViewById(R.id.mCreditBoxLl);// 信用等级星星

        myWaybillView = (LJTableView) rootView.findViewById(R.id.mMyWaybillView);
        sightingTabLl = (LinearLayout) rootView.findViewById(R.id.mSightingTabMainLl);
        shipmentLl = (LinearLayout) rootView.findViewById(R.id.mShipmentLl);
        shipmentIcon = (ImageView) rootView.findViewById(R.id.tab_shipment_iv);
        unShipmentCountTv = (TextView) rootView.findViewById(R.id.mUnShipmentCountTv);
        transportingLl = (LinearLayout) rootView.findViewById(R.id.mTransportingLl);
        transportingIcon = (ImageView) rootView.findViewById(R.id.tab_transporting_iv);
        unTransportingCountTv = (TextView) rootView.findViewById(R.id.mUnTransportingCountTv);

        unPayLl = (LinearLayout) rootView.findViewById(R.id.mUnPayLl);
        unPayIcon = (ImageView) rootView.findViewById(R.id.tab_un_pay_iv);
        unPayCountTv = (TextView) rootView.findViewById(R.id.mUnPayCountTv);
        evaluateLl = (LinearLayout) rootView.findViewById(R.id.mEvaluateLl);
        evaluateIcon = (ImageView) rootView.findViewById(R.id.tab_evaluate_iv);
        unEvaluateTv = (TextView) rootView.findViewById(R.id.mUnEvaluateTv);

        messageCenterView = (LJTableView) rootView.findViewById(R.id.mMessageCenterView);
        inviteFriendView = (LJTableView) rootView.findViewById(R.id.mInviteFriendView);
        mineSettingView = (LJTableView) rootView.findViewById(R.id.mMineSettingView);
        contactUsBtn = (ImageButton) rootView.findViewById(R.id.mMineContactUsBtn);

        walletBalanceLayout = (LinearLayout) rootView.findViewById(R.id.mWalletBalancely);
        couponSumLayout = (LinearLayout) rootView.findViewById(R.id.mMerchantCouponSumly);
        userBoxLl = (LinearLayout) rootView.findViewById(R.id.mUserBoxLl);

        //钱包信息加载动画
        walletLoadingView = new LJLoadingView(getActivity());
        //优惠券信息加载动画
        couponLoadingView = new LJLoadingView(getActivity());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        registerEventBus();
    }

    @Override
    protected void initListener() {

        messageCenterView.setOnClickListener(this);
        mineSettingView.setOnClickListener(this);
        contactUsBtn.setOnClickListener(this);
        myWaybillView.setOnClickListener(this);
        inviteFriendView.setOnClickListener(this);
        shipmentLl.setOnClickListener(this);
        transportingLl.setOnClickListener(this);
        unPayLl.setOnClickListener(this);
        evaluateLl.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userInfoLl.setOnClickListener(this);
        couponSumLl.setOnClickListener(this);
        walletBalanceLl.setOnClickListener(this);
        goUserLl.setOnClickListener(this);
        fillActionLl.setOnClickListener(this);
        userBoxLl.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log(TAG, "onActivityCreated");
        activityCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        LogUtil.log(TAG, "setUserVisibleHint");
        lazyLoad();
    }

    public boolean lazyLoad() {
        LogUtil.log(TAG, "prepareFetchData");
        return fetchIfNeeded(false);
    }

    public boolean fetchIfNeeded(boolean forceFetch) {
        boolean isDone = false;
        if (userVisible && activityCreated) {
            if (!dataLoaded || forceFetch) {
                // 数据加载
                fetchData();
                isDone = true;
            }
        }
        return isDone;
    }

    private void fetchData() {
        LogUtil.log(TAG, "fetchData");
        //用户等级信息
        fetchUserLevel();
        //用户头像昵称
        fetchAuthInfo();
        //钱包余额
        fetchWalletBalance();
        //优惠券数量
        fetchCouponSum();
        //运单数量
        fetchWaybillCounts();
        //未读消息
        fetchUnreadCount();
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.mAvatarIv:
                if (!TextUtils.isEmpty(avatarUrl)) {
                    showLargeAvatar(avatarUrl);
                }
                break;
            case R.id.mUserInfoLl:
                PartyFacade.openByVersion(getActivity(), userLevel);
                break;
            case R.id.mUserBoxLl://点击昵称部分，我的资料
                PartyFacade.openByVersion(getActivity(), userLevel);
                break;
            case R.id.mGoUserLl:
                openUserLevel();
                break;
            case R.id.mFillActionLl:
                openUserLevel();
                break;
            case R.id.mWalletBalanceLl:
                WalletHelper.openWallet(getActivity());
                break;
            case R.id.mMerchantCouponSumLl:
                WalletHelper.openCoupons(getActivity(), PacketAdapter.CouponType.TypeVoucher);
                break;
            case R.id.mMyWaybillView:
                openWayBillList(0);
                break;
            case R.id.mShipmentLl:
                openWayBillList(1);
                break;

            case R.id.mTransportingLl:
                openWayBillList(2);
                break;
            case R.id.mUnPayLl:
                openWayBillList(3);
                break;
            case R.id.mEvaluateLl:
                openWayBillList(4);
                break;
            case R.id.mMessageCenterView:
                Intent messageCenterIntent = new Intent(getActivity(), BradenoCommActivity.class);
                startActivity(messageCenterIntent);
                break;
            case R.id.mInviteFriendView:
                openInviteFriends();
                break;
            case R.id.mMineSettingView:
                openSettings();
                break;
            case R.id.mMineContactUsBtn:
                TradeUtil.showDialPrompt(getActivity());
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openUserLevel() {
        if (!TextUtils.isEmpty(userLevel) && "V5".equals(userLevel)) {
            openDispatchUrl(AppConfig.burryPointBaseUrl + "h5/view/driver_honestlevelDetail.html");
        } else {
            PartyFacade.checkAndVerify(getActivity());
        }
    }

    final void showGuideIfNeeded() {
        if (SharedPrefs.getBoolean("IS_GUIDE_MINE", true)) {
            GuideDialog guideDialog = new GuideDialog();
            final int[] array = new int[2];

            array[0] = R.drawable.guide_mine_first;
            array[1] = R.drawable.guide_mine_second;
            guideDialog.setGuideImages(array);

            guideDialog.showGuide(getFragmentManager(), getClass().getSimpleName());
            SharedPrefs.putBoolean("IS_GUIDE_MINE", false);
        }
    }

    /**
     * 注册事件订阅
     */
    private void registerEventBus() {
        LifecycleDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onResumed() {
        try {
            fetchUnreadCount();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onEvent(Object e) {

    }

    private void fetchUnreadCount() {
        MessageManager.getInstance().loadAllConversations(new UnreadBadgeCallback(this, this));
    }


    private void fetchUserLevel() {
        final String partyId = AppSessionUtils.getPartyId();
        UserLevelManager.getInstance().loadUserLevel(partyId, new UserLevelCallback(this, this));
    }

    private void showLargeAvatar(String uriString) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_large_icon, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.LargeIconDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.iv_large_icon);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_image_placeholder));
        hierarchy.setFailureImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_image_failure));
        ImageLoader.getInstance().displayImage(imageView, uriString, null);
        imageView.setOnClickListener(new DialogDismissListener(this, dialog));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        lp.width = (int) (display.getWidth() * 0.6); // 宽度
        lp.height = (int) (display.getWidth() * 0.6); // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void fetchAuthInfo() {
        // 加载系统登录用户基本信息
        avatarUrl = "";
        PartyAuthInfoEntity cache = PartyFacade.getAuthInfo();
        showAuthInfo(cache);
        PartyFacade.bindInfoCallback(getActivity(), new PartyAuthCallback(this));
    }

    void showAuthInfo(PartyAuthInfoEntity entity) {
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getImagepath()) || TextUtils.isEmpty(entity.getRealpicimageurl())) {
                ImageLoader.getInstance().displayResource(avatarView, R.drawable.ic_default_avatar, null);
            } else {
                avatarUrl = entity.getImagepath() + entity.getRealpicimageurl();
                ImageLoader.getInstance().displayImage(avatarView, avatarUrl, null);
            }
            realName = entity.getRealname();
            realNameTv.setText(TextUtils.isEmpty(realName) ? entity.getPartyname() : realName);
        } else {
            ImageLoader.getInstance().displayResource(avatarView, R.drawable.ic_default_avatar, null);
            realNameTv.setText(AppSessionUtils.getDisplayName());
        }
    }

    private void fetchWalletBalance() {
        walletLoadingView.post(new HideBalanceTask(this));
        WalletHelper.queryBalance(getActivity(), new BalanceCallback(this));
    }

    private void fetchCouponSum() {
        couponLoadingView.post(new HideCouponTask(this));
        CouponManager.getInstance().loadCouponTotal(new CouponCallback(this, this));
    }

    private void fetchWaybillCounts() {
        RouteProofService.getInstance().loadWaybillState(new WayBillStateCallback(this, this));
    }

    final void fetchCreditInfo() {
        DriverStatusManager.getInstance().fetchPlan(new CreditCallback(this, this));
    }

    // 前往运单列表
    private void openWayBillList(int tab) {
        Intent intent = new Intent(getActivity(), WayBillListActivity.class);
        intent.putExtra("tab", tab);
        startActivityForResult(intent, REQUEST_WAYBILL_LIST);
    }

    private void openInviteFriends() {
        Intent intent = new Intent(getActivity(), WebViewPureActivitu.class);
        intent.putExtra("title", "邀请好友");
        intent.putExtra("url", AppConfig.burryPointBaseUrl + "activities/aprilActivitie/invitefriends/index.html");
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WAYBILL_LIST && Activity.RESULT_OK == resultCode) {
            fetchData();
        }
    }

}
