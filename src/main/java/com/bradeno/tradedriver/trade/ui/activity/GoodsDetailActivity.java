/*
 * Shows the detail page of one goods source and lets the user call its publisher, pay the
 * information fee, open a route map or send feedback. onCreate either forwards a "paycomfirm"
 * launch to the waybill page, or builds the views and starts four requests (goods detail,
 * guarantee list, feedback status, call-time receiver registration) whose callback objects are
 * handed this activity. The fields hold shared state: the route fields feed openMap, phoneBean
 * collects the publisher's contact data for the call page, and called/reported decide whether the
 * title's feedback button shows. Results from the call, pay and feedback pages come back through
 * onActivityResult and trigger reloads or finish.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.GeoCodeListener;
import com.bradeno.map.route.RouteSearcher;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyInfoUtil;
import com.bradeno.pratylibrary.utils.PartyStateListener;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.listener.PartyActionListener;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.PartyDetail;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;
import com.bradeno.tradedriver.trade.model.entity.TradeMounts;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.tradedriver.trade.view.FromAndToAddressView;
import com.bradeno.view.ConfirmDialog;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener,
        CallActionListener, PartyActionListener {
    /**
     * Only action the local receiver listens for; it must match the action of the in-app broadcast
     * that CallTimeReceiver handles.
     */
    private static final String ACTION_CALL_KEEP_TIME = "com.bradeno.tradedriver.trade.ui.callkeeptime";

    /**
     * 货源编号
     */
    public static final String EXTRA_GOODS_SOURCE_ID = "goodsSourceId";
    /**
     * 货源唯一码
     */
    public static final String EXTRA_ONLY_CODE = "onlyCode";
    /**
     * 发布者ID
     */
    public static final String EXTRA_FROM_PARTY_ID = "fromPartyId";
    /**
     * 发起呼叫的请求码
     */
    private static final int REQUEST_CALL = 21;
    /**
     * 反馈请求码
     * */
    private static final int REQUEST_FEEDBACK = 23;
    /**
     * 缴费请求码
     */
    private static final int REQUEST_PAY = 24;

    private TextView goodsLocationDetails; // 货物位置 描述
    FromAndToAddressView fromToAddressView; // 起始地 目的地;

    private TextView updateTimeText; // 更新时间时间
    private RelativeLayout driverMessageLayout; // 货主信息

    private SimpleDraweeView partyIcon; //货主头像
    private TextView driverName; // 货主  名称
    private ImageView callIcon; // 拨打

    private TextView deliverGoodsNum;
    private TextView tradeGoodsNum;
    private TextView goodEvaluationNum;
    private Button payButton;

    private TextView inputTimeText;
    TextView identifyText; // 认证信息
    private TextView customerCallText;
    private LinearLayout customerTipLayout;

    private LinearLayout identifyLayout; //显示认证判断

    private String driverRealName;
    String fromCity = "";
    String fromRegion = "";
    String toCity = "";
    String toRegion = "";
    String fromProvince = "";
    String toProvince = "";

    private RelativeLayout goodsLocationLayout; //货物位置
    ViewGroup fangxinLayout; //放心付保障

    TextView tradeGoodsText; // 成交记录
    ViewGroup tradeGoodsArrow;

    private String phone = ""; // 货主电话
    private String telephone = ""; // 货主固定电话

    private LinearLayout mapGoLayout; //地图路线
    private RelativeLayout marketingLocationLayout; //营销地址

    private TextView marketingLocationDetails; //营销地址详情
    private ViewGroup guaranteeLayout; //奖惩
    String dialedPhone; // 已拨打电话号码
    LJTitleBar titleBar; //头部
    /**
     * Set by StateListener and consumed once in onResume, where it triggers a full initData
     * reload.
     */
    private boolean resumeRefresh;

    String goodsSourceId; // 货源编号
    String fromPartyId; // 发布方ID
    private String remainTime = ""; // 剩余免费电话次数
    private String inputDate = ""; // 货源录入时间
    String partyType; // 发布方 类型

    // 跳转呼叫页面 所需信息
    PhoneBean phoneBean;
    /**
     * Set on the first call click while logged in; with reported it drives updateFeedbackButton.
     */
    boolean called; // 是否已经 已经拨打电话
    /**
     * Once true, updateFeedbackButton leaves the title button alone and a feedback result no
     * longer reloads the report state.
     */
    boolean reported; // 是否反馈
    private String myPhone;
    private LocalBroadcastManager broadcastManager;
    /**
     * Created with the field, but registered only in registerReceiver, so it is live only when
     * onCreate gets past the redirect.
     */
    private BroadcastReceiver receiver = new CallTimeReceiver(this);
    /**
     * Kept so onDestroy can tell the redirect path, where no receiver was registered, from a
     * normal launch.
     */
    private String fromType;


    /**
     * Inner (non-static) so it can write the activity's resumeRefresh flag; it is registered with
     * ListenerManager in initCustomerService.
     */
    public class StateListener extends PartyStateListener {

        @Override
        public void onStateChanged(boolean needRefresh) {
            resumeRefresh = needRefresh;
        }
    }

    /**
     * Held so the same instance can be unregistered in onDestroy.
     */
    private PartyStateListener stateListener;
    private String onlyCode; // 唯一码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "paycomfirm" launch only forwards tradeid and tradenumber to WayBillDetailActivity and
        // finishes before any layout or listener is set up, which is why onDestroy checks
        // fromType.
        if (null != getIntent()) {
            String tradeid = getIntent().getStringExtra("tradeid");
            String tdno = getIntent().getStringExtra("tradenumber");
            fromType = getIntent().getStringExtra("fromtype");
            if ("paycomfirm".equals(fromType)) {
                Intent _intent = new Intent(this, WayBillDetailActivity.class);
                _intent.putExtra("tradeid", tradeid);
                _intent.putExtra("tradenumber", tdno);
                startActivity(_intent);
                finish();
                return;
            }
        }
        // Order matters: views must exist and extras must be read before initData uses
        // goodsSourceId, onlyCode, fangxinLayout and tradeGoodsText.
        setContentView(R.layout.activity_goods_detail);
        initTitle();
        initView();
        readIntentExtras();
        initData();
        initCustomerService();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = findView(R.id.detail_title);
        titleBar.setTitle("货源详情");
        // The right view starts empty; updateFeedbackButton later labels it "反馈" or hides it.
        titleBar.getRightView().setText("");
        titleBar.setOnBackClickListener(new GoodsDetailBackClickListener(this));
        titleBar.setOnRightClickListener(new AccusationClickListener(this));
    }

    private void loadPartyDetail() {
        // Requests the guarantee list for the publishing party; the reply is handled by
        // GuaranteeDetailCallback.
        TradeService.getInstance().loadGuaranteeList(fromPartyId, new GuaranteeDetailCallback(this, this));
    }

    /**
     * 显示线上付信息费布局样式
     */
    final void showOnlineFeeTip() {
        String text = "线上付信息费，放空最高赔偿1000元!";
        int length = text.length();
        // The 19-character text ends in "1000元!", so start 13 and end 17 highlight exactly "1000".
        int start = length - 6;
        int end = length - 2;
        tradeGoodsText.setText(TradeStringUtils.highlight(this, text,
                start, end, R.color.text_highlight));
    }

    SpannableStringBuilder buildCompensateText(
            GuaranteeEntity guarEntity,
            boolean addPrefixSemicolon) {
        // Builds the highlighted compensation line, or returns null when the entity is null, the
        // message is empty, or the message does not contain the whole-number amount.
        if (guarEntity == null) {
            return null;
        }

        String msg = guarEntity.getMsg();
        String amountOri = guarEntity.getCompensateamount();
        int amount = -1;
        if (!TextUtils.isEmpty(amountOri)) {
            // The amount is truncated to an int, so "1000.00" becomes 1000 and the message is
            // searched for "1000"; an empty amount stays -1.
            amount = (int) AppUtil.strToDouble(amountOri);
        }

        String amountStr = String.valueOf(amount);

        if (TextUtils.isEmpty(msg) || !msg.contains(amountStr)) {
            return null;
        }

        if (addPrefixSemicolon) {
            // The full-width semicolon prefix shifts every index by one, so indexStart is taken
            // after it is added.
            msg = "；" + msg;
        }

        int indexStart = msg.indexOf(amountStr);

        // Rewrites the original amount text to its whole-number form; for "赔偿1000.00元" the result
        // is "赔偿1000元", and "1000" still starts at indexStart.
        msg = msg.replace(amountOri, amountStr);

        return TradeStringUtils.highlight(this, msg,
                indexStart, indexStart + amountStr.length(), R.color.text_highlight);
    }

    /**
     * A guarantee package with nothing to pay (no amount or 0) is the free one.
     */
    boolean isGuaranteeFree(GuaranteeEntity guarantee) {
        // For example "0.00" counts as free, while "5" does not.
        String amount = guarantee.getGuaranteemoney();
        return TextUtils.isEmpty(amount) || AppUtil.strToDouble(amount) <= 0;
    }

    private void registerReceiver() {
        // The manager is stored in the field so onDestroy can unregister from the same instance.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CALL_KEEP_TIME);
        broadcastManager.registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering on the redirect path, where registerReceiver never ran and
        // broadcastManager stays null.
        if (null != receiver && null != broadcastManager && !"paycomfirm".equals(fromType)) {
            broadcastManager.unregisterReceiver(receiver);
        }
        ListenerManager.unregister(stateListener);

    }

    @Override
    public void initView() {
        goodsLocationDetails = findView(R.id.goods_location_details);
        fromToAddressView = findView(R.id.view_fromto_address);

        updateTimeText = findView(R.id.tv_update_time);
        driverMessageLayout = findView(R.id.rl_driver_message);
        partyIcon = findView(R.id.partyicon);
        driverName = findView(R.id.driver_name);
        callIcon = findView(R.id.iv_call);
        deliverGoodsNum = findView(R.id.tv_deliver_goods_num);
        tradeGoodsNum = findView(R.id.tv_trade_goods_num);
        goodEvaluationNum = findView(R.id.tv_good_ev_num);
        payButton = findView(R.id.btn_pay);
        inputTimeText = findView(R.id.tv_inpute_time);
        identifyText = findView(R.id.tv_identify);
        customerCallText = findView(R.id.tv_customer_call);
        customerTipLayout = findView(R.id.ll_customer_tip);
        identifyLayout = findView(R.id.ll_identify);
        goodsLocationLayout = findView(R.id.relative_goods_location);
        fangxinLayout = findView(R.id.rl_fangxin);
        tradeGoodsArrow = findView(R.id.trade_goods_arrow);
        tradeGoodsText = findView(R.id.trade_goods_text);
        mapGoLayout = findView(R.id.gooddetail_mapgo);
        marketingLocationLayout = findView(R.id.relative_marketing_location);
        marketingLocationDetails = findView(R.id.marketing_location_details);
        guaranteeLayout = findView(R.id.lay_grantee);
    }

    @Override
    protected void initData() {
        // Also rerun from onResume, so the goods detail, feedback state and guarantee area are all
        // reloaded after a state change.
        loadGoodsDetail(goodsSourceId, onlyCode);
        loadTradeCount();
        //登录时候才能查看成交记录
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            // Logged in: load the guarantee list and make the guarantee area clickable; otherwise
            // show the fixed online-fee tip, hide the arrow and drop the click listener.
            loadPartyDetail();
            fangxinLayout.setOnClickListener(this);
        } else {
            showOnlineFeeTip();
            tradeGoodsArrow.setVisibility(View.GONE);
            fangxinLayout.setOnClickListener(null);
        }
    }

    /**
     * 读取 上一界面所传递 的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // The three extras may be absent; the load calls then receive null ids.
        goodsSourceId = intent.getStringExtra(EXTRA_GOODS_SOURCE_ID);
        onlyCode = intent.getStringExtra(EXTRA_ONLY_CODE);
        fromPartyId = intent.getStringExtra(EXTRA_FROM_PARTY_ID);
        phoneBean = new PhoneBean();
        // Pre-fills the call data with the publisher id; name, phones and remaining calls are
        // added later by bindGoodsInfo and bindPartyDetail.
        if (!TextUtils.isEmpty(fromPartyId)) {
            phoneBean.setFrompartyid(fromPartyId);
        }
    }

    private void initCustomerService() {
        //客户热线 设置
        customerCallText.setText(TradeStringUtils.appendColored("客服热线: ", getString(R.string.customer_service_phone), getResources().getColor(R.color.customer_phone)));
        // Shows the report guide at most once per install, gated by a stored flag.
        showGuideDialog(); //用户第一次进入前的指示图
        stateListener = new StateListener();
        // Registered here and unregistered in onDestroy.
        ListenerManager.register(stateListener);
        registerReceiver();
        // Stored for openFeedback, which sends it with the report.
        myPhone = CallLogUtil.getMyPhone();
    }

    @Override
    protected void initListener() {
        // The distance text and the map row both open the route map through onClick.
        fromToAddressView.getDistanceView().setOnClickListener(this); //查看路径
        driverMessageLayout.setOnClickListener(this); //进入货主界面
        callIcon.setOnClickListener(this); // 拨打电话
        payButton.setOnClickListener(this);
        customerTipLayout.setOnClickListener(this);
        mapGoLayout.setOnClickListener(this);
    }

    /**
     * 加载货源详情
     *
     * @param goodssourceid
     * @param onlycode
     */
    private void loadGoodsDetail(String goodssourceid, String onlycode) {
        // The progress dialog is shown before the async request; GoodsInfoCallback receives the
        // reply.
        showProgressDialog("加载数据中", null);
        GoodsInfoActions.getInstance().loadGoodsDetail(goodssourceid, onlycode, new GoodsInfoCallback(this, this));
    }

    /**
     * 绑定货源信息
     *
     * @param goodsInfo
     */
    void bindGoodsInfo(final GoodsInfo goodsInfo) {
        // The route parts are cached in fields because openMap builds its geocode query from
        // toProvince, toCity and toRegion.
        fromProvince = goodsInfo.getFromprovince();
        fromCity = goodsInfo.getFromcity();
        fromRegion = goodsInfo.getFromregion();
        toProvince = goodsInfo.getToprovince();
        toCity = goodsInfo.getTocity();
        toRegion = goodsInfo.getToregion();

        fromToAddressView.setFromCity(fromCity);
        fromToAddressView.setFromArea(fromRegion);
        fromToAddressView.setToCity(toCity);
        fromToAddressView.setToArea(toRegion);
        int textSize = DensityUtils.dip2px(this, 24);
        int align = DensityUtils.dip2px(this, 20);
        // Route text sizes are 24dp, spacing 20dp, and the last size is half the text size (12dp).
        fromToAddressView.setItemSizes(textSize, align, textSize, textSize / 2);
        partyType = goodsInfo.getPartytype();
        String fromtown = goodsInfo.getFromtown();
        if (!TextUtils.isEmpty(fromtown)) {
            goodsLocationLayout.setVisibility(View.VISIBLE);
            goodsLocationDetails.setText(fromtown);
        } else {
            goodsLocationLayout.setVisibility(View.GONE);
        }

        String fromcontactaddress = goodsInfo.getFromcontactaddress();
        if (!TextUtils.isEmpty(fromcontactaddress)) {

            marketingLocationLayout.setVisibility(View.VISIBLE);
            marketingLocationDetails.setText(fromcontactaddress);

        } else {
            marketingLocationLayout.setVisibility(View.GONE);
        }

        if ("个人".equals(partyType)) { // 个人 显示实名信息
            driverRealName = goodsInfo.getRealname();
        } else if ("企业".equals(partyType)) {
            driverRealName = goodsInfo.getOrganization();
            if (TextUtils.isEmpty(driverRealName)) {
                driverRealName = goodsInfo.getRealname();
            }
            // setCompoundDrawables draws nothing without bounds, so they are set to the icon's
            // intrinsic size first.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_enterprise);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            driverName.setCompoundDrawables(drawable, null, null, null);
            driverName.setCompoundDrawablePadding(DensityUtils.dip2px(this, 6));

        }
        // For a party type other than 个人 or 企业, driverRealName keeps whatever value it already
        // had.
        driverName.setText(driverRealName);

        phoneBean.setFromrealname(driverRealName);

        fromToAddressView.setThreeDescriptions(goodsInfo.getGoodsinfo(), goodsInfo.getCarstructrequire(), goodsInfo.getDescription(), null);

        updateTimeText.setText(formatShortDate(goodsInfo.getUpdatedate())); //设置刷新时间
        inputDate = goodsInfo.getInputdate();
        inputTimeText.setText(formatShortDate(inputDate)); //设置发布时间

        // 设置电话号码
        phone = CryptoUtils.decrypt(goodsInfo.getTrademobilenumber(), CryptoUtils.DEFAULT_KEY);
        // The mobile number is decrypted before use; an empty result is not copied into phoneBean,
        // so any earlier value stays.
        if (!TextUtils.isEmpty(phone)) {
            phoneBean.setPhone(phone);
        }
        telephone = goodsInfo.getTradetelephonenumber();
        if (!TextUtils.isEmpty(telephone)) {
            phoneBean.setTelephone(telephone);
        }
        // Without a distance the view reads "里程计算", inviting a tap that opens the route map.
        String distance = goodsInfo.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            fromToAddressView.getDistanceView().setText("约" + distance + "公里");
        } else {
            fromToAddressView.getDistanceView().setText("里程计算");
        }
        String transportamount = goodsInfo.getTransportamount();
        int dip2px = DensityUtils.dip2px(this, 20);
        fromToAddressView.setTransAmountSize(dip2px);
        double transportAmount;
        if (!TextUtils.isEmpty(transportamount)) {
            transportAmount = AppUtil.strToDouble(transportamount);
            // A parsed value of -1 hides the fare, as does an empty string; any other value is
            // shown through TradeStringUtils.formatAmount.
            if (transportAmount != -1) {
                String feeText = "运费≈ ￥" + TradeStringUtils.formatAmount(transportAmount);
                fromToAddressView.getTransAmountView().setText(feeText);
                fromToAddressView.getTransAmountView().setVisibility(View.VISIBLE);
            } else {
                fromToAddressView.getTransAmountView().setVisibility(View.GONE);
            }
        } else {
            fromToAddressView.getTransAmountView().setVisibility(View.GONE);
        }
    }

    //转换日期, 截取为 MM-dd HH:mm
    private String formatShortDate(String inputTime) {
        // The time is rendered as "yyyy-MM-dd HH:mm:ss" (19 characters); substring(5, 16) keeps
        // "MM-dd HH:mm". A null or short result gives "".
        String inputTimeLong = TimeFormatter
                .format(AppUtil.strToLong(inputTime), "yyyy-MM-dd HH:mm:ss");
        return (inputTimeLong == null || inputTimeLong.length() <= 9) ?
                "" : inputTimeLong.substring(5, inputTimeLong.length() - 3);
    }


    /**
     * 查询发布信息部信息
     *
     * @param partyId
     */
    void loadPartyInfo(String partyId) {
        // Without a network only a toast is shown and the remaining-call count is not refreshed.
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
        } else {
            GoodsInfoActions.getInstance().loadPartyDetail(partyId, new PartyDetailCallback(this, this));
        }
    }

    void bindPartyDetail(PartyDetail data) {
        // The avatar is drawn as a circle, with the default head image used both while loading and
        // on failure.
        GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.default_head));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.default_head));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));

        ImageLoader.getInstance().displayImage(partyIcon,
                data.getHeadimgurl(), null);

        remainTime = data.getRemaintime();
        // 剩余免费电话次数
        if (!TextUtils.isEmpty(remainTime) && remainTime != null) {
            phoneBean.setRemaintime(remainTime); //保存免费电话次数
            // The remaining free-call count is saved in prefs; an empty value is stored as "0".
            SharedPrefs.putString("REMAIN_CALL_TIME", remainTime);
        } else {
            SharedPrefs.putString("REMAIN_CALL_TIME", String.valueOf(0));
        }

        // A null operator id becomes "" so the call data never carries null here.
        phoneBean.setFromoperatorid(data.getFromoperatorid() == null ? "" : data
                .getFromoperatorid()); //发布员工ID

        TradeMounts tradeMount = data.getAmounts();
        // The three counters are left unchanged when the reply has no amounts.
        if (tradeMount != null) {
            tradeGoodsNum.setText(tradeMount.getTradeamount());
            deliverGoodsNum.setText(tradeMount.getDeliveramount());
            goodEvaluationNum.setText(tradeMount.getGoodevaluationsrate());
        }

        bindAuthState(data);
        bindCredit(data);
    }

    // 信用等级
    private void bindCredit(PartyDetail result) {
        CreaditInfo credit = result.getCredit();
        // Stays -1 when the level is missing or invalid, so showCreditStars adds no icons and only
        // clears the layout.
        int creditType = -1;

        if (null != credit) {
            String type = credit.getCredittype();
            String level = credit.getCreditlevel();
            if (TradeStringUtils.isValid(level)) {
                creditType = AppUtil.strToInt(level);
            }

            if (TradeStringUtils.isValid(type)) {
                int padding = DensityUtils.dip2px(this, 1);
                // Only 星, 冠 and 钻 pick an icon (star, crown, diamond); any other type leaves the
                // credit row untouched.
                if (type.equals("星")) {
                    showCreditStars(creditType, padding, R.drawable.credit_star);
                } else if (type.equals("冠")) {
                    showCreditStars(creditType, padding, R.drawable.credit_crown);
                } else if (type.equals("钻")) {
                    showCreditStars(creditType, padding, R.drawable.credit_diamond);
                }
            }
        }
    }

    /**
     * @param level   认证数量
     * @param padding 星星之间的间距
     * @param resId   星星类型
     */
    private void showCreditStars(int level, int padding, int resId) {
        // Clears old icons first so repeated loads do not stack them. For level 3, three icons are
        // added: the first padded on the right only, the others on both sides.
        identifyLayout.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setPadding(0, 0, padding, 0);
            } else {
                imageView.setPadding(padding, 0, padding, 0);
            }
            imageView.setImageResource(resId);
            identifyLayout.addView(imageView);
        }
    }

    //设置用户的完全认证或者部分认证 和 认证查看
    private void bindAuthState(PartyDetail result) {
        identifyText.setTextColor(getResources().getColor(R.color.identify_text));
        identifyText.setBackgroundResource(R.drawable.bg_identify);
        // Fully and partly certified parties get different click actions; any other type shows
        // "暂无认证" with no click.
        final String state = result.getType();
        if ("完全认证".equals(state)) {
            identifyText.setText(result.getType());
            identifyText.setOnClickListener(
                    new ShareClickListener(this));
        } else if ("部分认证".equals(state)) {
            identifyText.setText(result.getType());
            identifyText.setOnClickListener(
                    new ActionClickListener(this));
        } else {
            identifyText.setText("暂无认证");
            identifyText.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the distance text and the map row open the route map, unless
            // AppUtil.clickFilter() filters the click.
            case R.id.tv_distance: // 里程计算
            case R.id.gooddetail_mapgo:
                if (!AppUtil.clickFilter()) {
                    openMap();

                    onEvent("goodsCountMileage", "里程计算");
                    StatisticsApi.uploadStatistic(this, 544, new JSONObject(), true);
                }
                break;
            // Passes the party id, fixed telephone, goods id and input time to the party detail
            // page.
            case R.id.rl_driver_message: // 货主详情
                if (!AppUtil.clickFilter()) {
                    StatisticsApi.uploadStatistic(this, 545, new JSONObject(), true);
                    Intent intent = new Intent();
                    intent.putExtra("partyid", fromPartyId);
                    intent.putExtra("telephone", telephone);
                    intent.putExtra("goodssourceid", goodsSourceId);
                    intent.putExtra("inputdate", inputDate);
                    intent.setClass(this, PartyInfoDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_call:
                // 拨打电话
                if (!called && TradeStringUtils.isValid(PartyInfoUtil.getToken())) {
                    // This runs before the click filter, so even a filtered click marks the call
                    // and shows the feedback button.
                    called = true;
                    updateFeedbackButton();

                    CallLogUtil.saveCalledGoods(goodsSourceId);
                }

                // A logged-out user gets the login prompt and nothing is dialed.
                if (!AppUtil.clickFilter()) {
                    if (!TradeStringUtils.isValid(PartyInfoUtil.getToken())) { //判断是否登录
                        ListenerManager.login((Context) this, (TFPartyClient.LoginListener) null);
                        break;
                    }
                    // The call is logged before the right check, so it is recorded even if the
                    // right query later denies it.
                    CallLogUtil.saveCallLog(fromPartyId, phone, goodsSourceId,
                            driverRealName, "04", "货主", null);

                    // The dial right is checked asynchronously; AuthResponseListener handles the
                    // reply.
                    AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA,
                            new AuthResponseListener(this));
                }
                break;
            // No click filter here; a logged-out user is sent to login, a logged-in one to the web
            // help page.
            case R.id.rl_fangxin:
                if (!TradeStringUtils.isValid(PartyInfoUtil.getToken())) {
                    ListenerManager.login((Context) this, (TFPartyClient.LoginListener) null);
                } else {
                    // 跳转至关于放心付保障界面
                    Intent i = new Intent(this, OnlineHtmlActivity.class);
                    i.putExtra("url", UrlConfig.BASE_URL + "h5/view/safe_pay_help.html");
                    i.putExtra("title", "放心付保障");
                    startActivity(i);
                }
                break;
            case R.id.ll_customer_tip:
                if (!AppUtil.clickFilter()) {
                    CallLogUtil.callCustomerService(this);
                }
                break;
            case R.id.btn_pay:
                if (!AppUtil.clickFilter()) {

                    // Return and break end the click the same way here, since nothing follows the
                    // switch.
                    if (!TradeStringUtils.isValid(PartyInfoUtil.getToken())) {
                        ListenerManager.login((Context) this, (TFPartyClient.LoginListener) null);
                        return;
                    }
                    onEvent("goodsDetailPayClick", "付信息费");
                    StatisticsApi.uploadStatistic(this, 547, new JSONObject(), false);
                    Intent intent = new Intent();
                    intent.setClass(this, TradePayActivity.class);
                    intent.putExtra("goodssourceid", goodsSourceId);
                    // 付信息费: no waybill yet, so the first order (driverPreDeal) is placed
                    intent.putExtra("isinitailor", true);
                    intent.putExtra("topartyid", fromPartyId);
                    intent.putExtra("fromtype", "goodsdetail");
                    intent.putExtra("onlycode", onlyCode);
                    // A RESULT_OK reply for REQUEST_PAY closes this page in onActivityResult.
                    startActivityForResult(intent, REQUEST_PAY,
                            RightCode.GOODS_FABUCHENGJIAO, fromPartyId, "002", false);
                }
                break;
        }
    }


    @Override
    public void onLoginRequired() {
        // The call listener asks for login through ListenerManager.startLogin, while the click
        // paths use ListenerManager.login.
        ListenerManager.startLogin(this);
    }

    @Override
    public void onSubmitted(final String username, final String pwd,
                            final String permittedParty, final String channelId, final String userId) {
    }

    @Override
    public void uploadCallStatistic(boolean haveRight) {
        // phonetype is "freecall" when the user holds the right and "normalcall" otherwise, sent
        // with the goods id and input time.
        JSONObject jsonObject = new JSONObject();
        if (haveRight) {
            JsonUtil.putJson(jsonObject, "phonetype", "freecall");
        } else {
            JsonUtil.putJson(jsonObject, "phonetype", "normalcall");
        }
        JsonUtil.putJson(jsonObject, "goodssourceid", goodsSourceId);
        JsonUtil.putJson(jsonObject, "inputdate", inputDate);

        StatisticsApi.uploadStatistic(this, 546, jsonObject, true);
    }

    @Override
    public void onOperatorInfo(int i, String operatorName, String operatorId,
                               String phone, String tradeId, String to) {
        // Kept for openFeedback and also saved through CallLogUtil.
        dialedPhone = phone;
        CallLogUtil.saveDialedPhone(phone);
    }

    @Override
    public void startCall(String operatorPhone, String operatorPartyId,
                          String operatorId, String realName) {
        // CallActivity is started for REQUEST_CALL, so returning from it reloads the party info
        // and the remaining-call count.
        Intent callIntent = new Intent();

        callIntent.putExtra("callee", operatorPhone);
        callIntent.putExtra("topartyid", operatorPartyId);
        callIntent.putExtra("tooperatorid", operatorId);
        callIntent.putExtra("name", realName);
        callIntent.setClass(this, CallActivity.class);
        startActivityForResult(callIntent, REQUEST_CALL);
    }

    /**
     * 还回来之后, 接受的相应操作.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CALL == requestCode) {//电话回调
            // 重新刷新拨打电话的次数
            loadPartyInfo(fromPartyId);
        } else if (REQUEST_PAY == requestCode && resultCode == RESULT_OK) { //代表缴费成功
            // Only a successful payment closes the page; a cancelled one leaves it open.
            finish();
        }

        // After a feedback result, the report state is queried again unless it is already marked
        // as reported.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FEEDBACK && !reported) {
            loadTradeCount();
        }
    }

    /**
     * 打开地图.
     */
    void openMap() {
        // Builds "province-city-region", drops the region when it is empty, and uses the province
        // alone when there is no city.
        String city;
        if (!TextUtils.isEmpty(toCity)) {
            city = toProvince + "-" + toCity;
            if (!TextUtils.isEmpty(toRegion)) {
                city = city + "-" + toRegion;
            }
        } else {
            city = toProvince;
        }

        // The geocode result decides the destination; on failure empty coordinates are passed on.
        CallLogUtil.locate(city, new GeoCodeListener() {
            @Override
            public void onGeocodeResult(boolean success, LatLng latLng) {
                // Not found: the route search answers that the distance can't be worked out.
                showRoute(success ? String.valueOf(latLng.latitude) : "", success ? String.valueOf(latLng.longitude) : "");
            }
        });
    }

    private void showRoute(String latitudeDest,
                           String longitudeDest) {
        // A new searcher is created for each request; RouteCallback receives the route.
        RouteSearcher mapManager = new RouteSearcher();
        mapManager.searchRoute(latitudeDest, longitudeDest, new RouteCallback(this));
    }

    private String joinAddress(String province, String city, String region) {
        if (TradeStringUtils.isValid(province)) {
            if (TradeStringUtils.isValid(city)) {
                if (TradeStringUtils.isValid(region)) {
                    province = province + "-" + city + "-" + region;
                } else {
                    province = province + "-" + city;
                }
            }
        } else {
            province = "";
        }
        return province;
    }

    final void refreshMessageCount() {
        // Reloads the party detail, which refreshes the stored remaining-call count.
        loadPartyInfo(fromPartyId);
    }

    private void loadTradeCount() {
        // Skipped when logged out, so reported keeps its value.
        if (TradeStringUtils.isValid(PartyInfoUtil.getToken())) {
            GoodsInfoActions.getInstance().isGoodsReported(goodsSourceId, new GoodsDetailFeedbackCallback(this, this));
        }
    }


    final void updateFeedbackButton() {
        // Called and not reported enables the "反馈" button; called and reported changes nothing;
        // not called hides the button.
        if (called) {
            if (!reported) {
                titleBar.getRightView().setClickable(true);
                titleBar.getRightView().setText("反馈");
                titleBar.setRightEnabled(true);
            }
        } else {
            titleBar.getRightView().setVisibility(View.GONE);
        }
    }

    //第一次运行时候指示
    private void showGuideDialog() {
        // The flag is set before the dialog is built, so if inflating fails the guide is never
        // tried again.
        if (!SharedPrefs.getBoolean("IS_REPORT_GOOD",
                false)) {
            SharedPrefs.putBoolean("IS_REPORT_GOOD", true);
            final Dialog dialog = new Dialog(this, R.style.guide_dialog);
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_report_guide, null);
                view.findViewById(R.id.iv_guide_2).setOnClickListener(
                        new DismissDialogClickListener(this, dialog));
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Touching outside does not close it; only tapping iv_guide_2 dismisses it.
            dialog.show();
        }
    }

    final void refreshGoodsSourceCache() {
        // Delegates to CallRecordManager with false; no state on this page changes.
        CallRecordManager.getInstance().uploadCallRecord(false);
    }

    final void openFeedback() {
        // An unknown dialed number is sent as "", so the report never carries null for it.
        ReportGoodInfo info = new ReportGoodInfo();
        info.setDialedPhone(dialedPhone == null ? "" : dialedPhone);
        info.setGoodssourceid(goodsSourceId);
        info.setMyPhone(myPhone);
        Intent i = new Intent(GoodsDetailActivity.this, FeedBackActivity.class);
        i.putExtra("report", info);
        startActivityForResult(i, REQUEST_FEEDBACK);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before reloading so the next resume does not reload again unless a new
        // state change sets it.
        if (resumeRefresh) {
            resumeRefresh = false;
            initData();
        }
    }


    void showOrderDialog(String goodsSourceId) {
        // The message shows the passed string, not the goodsSourceId field; the dialog cannot be
        // cancelled, so the user must pick a button.
        ConfirmDialog dialog = new ConfirmDialog(GoodsDetailActivity.this);
        dialog.builder().setMsg(goodsSourceId)
                .setCancelable(false).setNegativeButton("取消", new CloseClickListener(this))
                .setPositiveButton("去订购", new SignedSelectClickListener(this)).show();
    }

    /**
     * Both the call listener and the party listener report a failed call; the page takes it as
     * the party listener does.
     */
    @Override
    public void onFailure() {
        // The Interface.super form explicitly runs PartyActionListener's default onFailure.
        PartyActionListener.super.onFailure();
    }
}
