/*
 * Shows a cargo owner's profile page. The owner's details sit in a non-selectable header above a
 * list of the owner's published goods: avatar, name, follow state, remark, address, trade counts,
 * credit icons and verification badge. Intent extras are read first, because the title, the header
 * layout and the phone bean all depend on them; then views are built, data is loaded and listeners
 * are registered. Party info is fetched by party id or, failing that, by operator id. When a reply
 * brings a party id, the goods list is loaded once, guarded by partyIdLoaded. Chat, calling and
 * following need a login token; returning from a call or a successful login reloads the party
 * info, and a state listener's flag makes onResume reload everything.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.utils.StateChangeListener;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.bradeno.tradedriver.trade.adapter.GoodsAddressAdapter;
import com.bradeno.tradedriver.trade.listener.PartyActionListener;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;
import com.bradeno.tradedriver.trade.model.entity.PartyInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.entity.RelationshipBean;
import com.bradeno.tradedriver.trade.model.entity.TradeMounts;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

public class PartyInfoDetailActivity extends BaseActivity implements View.OnClickListener, CallActionListener, PartyActionListener {

    /**
     * Request code for the login flow; onActivityResult reloads party info for it only when the
     * result is RESULT_OK.
     */
    private final static int REQUEST_LOGIN = 5;
    /**
     * Written by PartyStateListener and read in onResume, which clears it before reloading so that
     * one state change causes one reload.
     */
    private boolean needsRefresh;
    /**
     * 通话界面
     */
    private static final int REQUEST_CALL = 7;
    /**
     * Its right view opens the remark editor and is visible only while the owner is followed, as
     * set by showRelationship and showUnfollowed.
     */
    LJTitleBar titleBar;
    //货主id
    String partyId;
    //操作员id
    private String operatorId;
    //是否为基础主页，"1"时显示详情布局
    private String basicHomepage;
    //主页显示的货主头像
    private SimpleDraweeView partyIcon;
    //主页显示的货主名称
    private TextView ownerNameView;
    //主页显示的备注
    TextView remarkView;
    //主页显示的已关注和未关注
    TextView attentionView;
    //货主发货量
    private TextView deliverGoodsNumView;
    //货主交易量
    private TextView tradeGoodsNumView;
    //货主好评率
    private TextView goodEvaluationNumView;
    //货主联系地址
    private TextView addressView;
    //货主信用星级
    private LinearLayout creditStarContainer;
    private TextView creditView;
    TextView identifyView;
    /**
     * Remaining call time from the latest party info; bindPartyInfo copies it into the phone bean
     * and into shared preferences.
     */
    String remainTime;
    /**
     * Only this action is added to the filter in registerCallKeepTimeReceiver, so
     * callKeepTimeReceiver gets no other local broadcasts.
     */
    private static final String CALL_KEEP_TIME_ACTION = "com.bradeno.tradedriver.trade.ui.callkeeptime";
    private LocalBroadcastManager localBroadcastManager;
    private PartyStateListener partyStateListener;

    /**
     * Registered with ListenerManager during onCreate and unregistered in onDestroy. It only
     * records the flag, so any reload waits until the page is resumed.
     */
    public class PartyStateListener extends StateChangeListener {
        @Override
        public void onStateChanged(boolean needsRefresh) {
            // The flag is stored exactly as reported, so a later false report before onResume
            // cancels a pending reload.
            PartyInfoDetailActivity.this.needsRefresh = needsRefresh;
        }
    }

    //货主发布货源列表显示
    ListView publishingGoodsList;
    //货主打电话的按钮
    private LinearLayout phoneLayout;
    //无货源显示的layout
    LinearLayout noGoodsLayout;
    //入库时间
    private String inputDate = "";
    //货主头像地址
    private String headImgUrl = "";
    //货主显示昵称
    private String displayName = "";
    //关注的id
    String relationshipId = "";
    //备注内容
    String remark = "";
    //货源列表是否已按货主id加载
    private boolean partyIdLoaded = false;
    //货源id
    String goodsSourceId = "";
    /**
     * 发布货源适配器
     */
    GoodsAddressAdapter goodsAdapter;
    /**
     * 打电话使用
     */
    PhoneBean phoneBean;
    /**
     * 是否关注
     */
    boolean isFollowed = false;
    /**
     * 货主电话
     */
    String phoneNumber = "";
    /**
     * 关注来源
     */
    private String focusSource = "";
    //聊天按钮
    private LinearLayout chatLayout;

    //货源列表页码
    int pageNumber = 0;
    int loadCount;
    private static final int REQUEST_CHAT = 10;
    /**
     * Callee of the most recent call result, set in onCallResult.
     */
    String dialTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.C);
        // Must run before initTitle and initView, which choose the title text and header layout
        // from basicHomepage, and before initData, which needs partyId or operatorId.
        readIntentExtras();
        initTitle();
        initView();
        initData();
        // Registered after the first loads are started; it also registers the call-keep-time
        // receiver.
        registerPartyListener();
        initListener();
    }

    @Override
    public void initView() {
        // Only the exact value "1" selects the detail header; null, empty or any other value gives
        // the cargo-owner header.
        View headView = null;
        //标题显示是货主详情还是个人详情
        if (!TextUtils.isEmpty(basicHomepage) && "1".equals(basicHomepage)) {
            headView = View.inflate(this, R.g.fD, null);
        } else {
            headView = View.inflate(this, R.g.ex, null);
        }

        //货主icon
        partyIcon = (SimpleDraweeView) headView.findViewById(R.id.partyicon);
        //货主名字
        ownerNameView = (TextView) headView.findViewById(R.id.tv_owner_name);
        //货主备注
        remarkView = (TextView) headView.findViewById(R.id.tv_remark);
        //货主关注
        attentionView = (TextView) headView.findViewById(R.id.tv_attention);
        //货主信息，星级显示
        creditStarContainer = (LinearLayout) headView.findViewById(R.id.ll_identify);
        //货主发货量
        deliverGoodsNumView = (TextView) headView.findViewById(R.id.tv_deliver_goods_num);
        //交易量
        tradeGoodsNumView = (TextView) headView.findViewById(R.id.tv_trade_goods_num);
        //货主好评率
        goodEvaluationNumView = (TextView) headView.findViewById(R.id.tv_good_ev_num);
        //货主联系地址
        addressView = (TextView) headView.findViewById(R.id.tv_address);
        //等级
        creditView = (TextView) headView.findViewById(R.id.tv_credit);
        //货主的认证信息
        identifyView = (TextView) headView.findViewById(R.id.tv_identify);
        //无货源提示
        noGoodsLayout = (LinearLayout) headView.findViewById(R.id.ll_no_goods);
        //货源信息
        publishingGoodsList = (ListView) findView(R.id.publishing_goods);
        //聊天按钮
        chatLayout = (LinearLayout) findView(R.id.ll_chat);
        //打电话按钮
        phoneLayout = (LinearLayout) findView(R.id.ll_phone);

        // 货主头像
        GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
        // Placeholder and failure images use the same drawable, so a missing avatar and a broken
        // one look alike. The image is cut to a circle with a white border of 2 dp converted to
        // pixels.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.f.dC));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.f.dC));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setBorder(Color.WHITE,
                DensityUtils.dip2px(this, 2)));

        //货源列表的head
        publishingGoodsList.addHeaderView(headView, null, false);
        //货源列表适配器
        goodsAdapter = new GoodsAddressAdapter(this, null);
        //货源列表的适配器
        publishingGoodsList.setAdapter(goodsAdapter);
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.partyInfo_title);
        if (!TextUtils.isEmpty(basicHomepage) && "1".equals(basicHomepage)) {
            titleBar.setTitle("详情");
        } else {
            titleBar.setTitle("货主详情");
        }
        titleBar.setRightImage(R.f.ng);
        // The remark button starts hidden; it becomes visible only when showRelationship finds a
        // non-empty relationship id.
        titleBar.getRightView().setVisibility(View.INVISIBLE);
        // Both title listeners receive this activity; the back listener is separate from the
        // system back key handling.
        titleBar.setRightClickListener(new GoToRemarkClickListener(this));
        titleBar.setBackListener(new TitleBarBackListener(this));
    }


    /**
     * 加载货主的数据
     */
    @Override
    protected void initData() {
        //如果传进来主id不为空，则执行
        if (!TextUtils.isEmpty(partyId)){
            // 获得货主信息
            loadPartyInfo(partyId, null);
            // 获得货源列表
            loadGoodsList(partyId);
            //货源列表已按主id加载
            partyIdLoaded = true;
        } else {
            // 没有货主id时按操作员id加载货主信息
            if (!TextUtils.isEmpty(operatorId) && (!partyIdLoaded)) {
                // Reached only when no party id was passed. The reply's party id is then stored by
                // bindPartyInfo, which also starts the goods list load.
                loadPartyInfo(null, operatorId);
            }
        }
    }

    /**
     * 把货主主页需要的数据填充
     */
    private void readIntentExtras() {
        //是否为基础主页
        basicHomepage = getIntent().getStringExtra("basichomepage");
        //货主id
        partyId = getIntent().getStringExtra("partyid");
        //操作员id
        operatorId = getIntent().getStringExtra("operatorid");
        //货源id
        goodsSourceId = getIntent().getStringExtra("goodssourceid");
        //入库时间
        inputDate = getIntent().getStringExtra("inputdate");
        //关注来源
        focusSource = getIntent().getStringExtra("focussource");
        //点击打电话使用，里面包含打电话各个参数
        phoneBean = new PhoneBean();
        // A fresh phone bean is made on each read. Only the goods source id is set here; phone,
        // ids, name and remaining time are filled in by bindPartyInfo once data arrives.
        if (!TextUtils.isEmpty(goodsSourceId)) {
            phoneBean.setGoodssourceid(goodsSourceId);
        }
    }

    /**
     * Pairs with onDestroy, which unregisters both the party state listener and the broadcast
     * receiver.
     */
    private void registerPartyListener() {
        partyStateListener = new PartyStateListener();
        ListenerManager.register(partyStateListener);
        registerCallKeepTimeReceiver();
    }

    @Override
    protected void initListener() {
        //货源列表点击
        publishingGoodsList.setOnItemClickListener(new GoodsItemClickListener(this));
        // The avatar, chat, phone and follow views share this activity as their listener and are
        // told apart by view id in onClick.
        partyIcon.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        //货主拨打电话
        phoneLayout.setOnClickListener(this);
        //关注
        attentionView.setOnClickListener(this);
        //货源信息列表滚动监听
        publishingGoodsList.setOnScrollListener(new GoodsListScrollListener(this));
    }

    /**
     * 获得货主详细信息
     *
     * @param partyId    货主ID
     * @param operatorId 操作员ID
     */
    private void loadPartyInfo(String partyId, String operatorId) {
        // Every call site passes exactly one id and null for the other: initData and
        // onActivityResult use the party id, and the operator-id path is used only when no party
        // id exists. The activity is passed twice to the callback.
        showProgressDialog("加载数据中", null);
        GoodsInfoActions.getInstance().loadPartyInfo(partyId, operatorId, new PartyInfoCallback(this, this));
    }

    /**
     * 填充货主info数据
     *
     * @param partyInfo 货主信息
     */
    void bindPartyInfo(PartyInfo partyInfo) {
        // A null reply changes nothing, so the previous header content and ids stay.
        if (partyInfo != null) {
            headImgUrl = partyInfo.getHeadimgurl();
            ImageLoader.getInstance().displayImage(partyIcon, headImgUrl, null);
            // The mobile number arrives encrypted and is decrypted with CryptoUtils.KEY before it
            // is used for calls and the call log.
            phoneNumber = CryptoUtils.decrypt(partyInfo.getMobilenumber(), CryptoUtils.KEY);
            // The phone bean gets the decrypted number, and the same value goes into the call log
            // in onClick.
            phoneBean.setPhone(phoneNumber);
            String operatorId = partyInfo.getOperatorid();
            String partyId = partyInfo.getPartyid();
            // Ids from the reply replace the current ones only when non-empty, so an empty field
            // keeps the id the page was opened with.
            if (!TextUtils.isEmpty(operatorId)) {
                this.operatorId = operatorId;
                phoneBean.setFromoperatorid(operatorId);
            }
            if (!TextUtils.isEmpty(partyId)) {
                this.partyId = partyId;
                phoneBean.setFrompartyid(partyId);
                // On the party-id path, initData has already loaded the goods and set the flag, so
                // this branch only loads goods for a page opened by operator id.
                if (!partyIdLoaded) {
                    loadGoodsList(this.partyId);
                    partyIdLoaded = true;
                }
            }
            //用户是个人还是企业
            String partyType = partyInfo.getPartytype();
            String partyName = partyInfo.getPartyname();
            String org = partyInfo.getOrganization();
            // For a personal account the real name is used, then the party name, then an empty
            // string. For a company the organization wins. Failing that, the party name is used
            // only while displayName is still empty, so a name from an earlier bind is kept.
            // Example: company, empty organization, party name "ABC" and displayName "" gives
            // "ABC". Any other type keeps the previous displayName.
            if ("个人".equals(partyType)) {
                displayName = !TextUtils.isEmpty(partyInfo.getRealname()) ? partyInfo.getRealname() : (partyName != null ? partyName : "");
            } else if ("企业".equals(partyType)) {
                if (!TextUtils.isEmpty(org)) {
                    displayName = org;
                } else if(TextUtils.isEmpty(displayName)) {
                    displayName = partyName != null ? partyName : "";
                }
                Drawable drawable = getResources().getDrawable(R.f.sw);
                // setCompoundDrawables draws a drawable only within bounds that are already set,
                // so the intrinsic size is applied first. This company icon is never removed on a
                // later bind.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ownerNameView.setCompoundDrawables(drawable, null, null, null);
                ownerNameView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 6));
            }
            // Names longer than six characters show their first six plus "..."; for example, an
            // eight-character name loses its last two. The full name still goes to the phone bean
            // and to chat.
            if (displayName.length() > 6) {
                ownerNameView.setText(displayName.substring(0, 6) + "...");
            } else {
                ownerNameView.setText(displayName);
            }
            phoneBean.setFromrealname(displayName);
            //显示关注关系
            showRelationship(partyInfo.getRelationship());
            remainTime = partyInfo.getRemaintime();
            // When the reply has no remaining time, the preference is overwritten with "0". The
            // phone bean's remaining time is then left as it was.
            if (!TextUtils.isEmpty(remainTime)) {
                phoneBean.setRemaintime(remainTime);
                SharedPrefs.putString("REMAIN_CALL_TIME", remainTime);
            } else {
                SharedPrefs.putString("REMAIN_CALL_TIME", String.valueOf(0));
            }
            // 货主联系地址
            String provice = partyInfo.getFromcontactaddress();
            // A filled address is shown at 16 sp. A missing one shows a 14 sp hint in a different
            // color.
            if (!TextUtils.isEmpty(provice)) {
                addressView.setText(provice);
                addressView.setTextSize(16);
                addressView.setTextColor(getResources().getColor(R.d.x));
            } else {
                addressView.setText("该用户没有填写联系地址");
                addressView.setTextSize(14);
                addressView.setTextColor(getResources().getColor(R.d.eD));
            }
            TradeMounts tradeMounts = partyInfo.getAmounts();
            // If the amounts object is null, the three counts keep whatever they showed before.
            if (tradeMounts != null) {
                tradeGoodsNumView.setText(tradeMounts.getTradeamount());
                deliverGoodsNumView.setText(tradeMounts.getDeliveramount());
                goodEvaluationNumView.setText(tradeMounts.getGoodevaluationsrate());
            }
            showCreditInfo(partyInfo);
            showIdentifyStatus(partyInfo, partyType);
        }
    }

    /**
     * 星级处理
     *
     * @param partyInfo 货主信息
     */
    private void showCreditInfo(PartyInfo partyInfo) {
        // A null credit object leaves both the icons and the credit label untouched.
        CreaditInfo creaditInfo = partyInfo.getCredit();
        //等级设置为-1
        int num = -1;
        // The level defaults to -1, so a missing level draws no icons but still shows the "诚信等级"
        // label when the type is known. For example, type "星" with level "3" draws three star
        // icons.
        if (creaditInfo != null) {
            //等级类型
            String type = creaditInfo.getCredittype();
            String res = creaditInfo.getCreditlevel();
            //判断信用等级是否为空
            if (TradeStringUtils.isNotEmpty(res)) {
                //有信用等级，转换为int
                num = AppUtil.strToInt(res);
            }
            if (TradeStringUtils.isNotEmpty(type)) {
                int margin = DensityUtils.dip2px(this, 1);
                // The three known types differ only in the icon resource; any other non-empty type
                // is shown as having no credit level.
                if (type.equals("星")) {
                    //有展示的信用等级,展示信用等级icon
                    showCreditStars(num, margin, R.f.tf);
                } else if (type.equals("冠")) {
                    //有展示的信用等级,展示信用等级icon
                    showCreditStars(num, margin, R.f.tb);
                } else if (type.equals("钻")) {
                    //有展示的信用等级,展示信用等级icon
                    showCreditStars(num, margin, R.f.th);
                } else {
                    //未知的信用类型
                    showCreditLevel(false);
                }
            } else {
                showCreditLevel(false);
            }
        }
    }

    /**
     * 显示星级
     *
     * @param num    等级
     * @param margin 间距
     * @param res    图标资源
     */
    private void showCreditStars(int num, int margin, int res) {
        // Clearing first keeps repeated binds, after a call or a resume, from stacking icons.
        creditStarContainer.removeAllViews();
        showCreditLevel(true);
        for (int i = 0; i < num; i++) {
            ImageView view = new ImageView(this);
            // The first icon has no left padding, so the row starts flush. Each later icon has 1
            // dp on both sides, which puts 2 dp between neighbours, converted to pixels by dip2px.
            if (i == 0) {
                view.setPadding(0, 0, margin, 0);
            } else {
                view.setPadding(margin, 0, margin, 0);
            }
            view.setImageResource(res);
            creditStarContainer.addView(view);
        }
    }

    /**
     * 身份认证信息
     *
     * @param partyInfo 货主信息
     * @param partyType 货主类型
     */
    private void showIdentifyStatus(PartyInfo partyInfo, String partyType) {
        // Only full verification passes the party type to its click listener. Unknown types clear
        // the listener so that one from an earlier bind does not stay.
        if ("完全认证".equals(partyInfo.getType())) {
            identifyView.setText(partyInfo.getType());
            identifyView.setTextColor(getResources().getColor(R.d.N));
            identifyView.setBackgroundResource(R.f.nj);
            identifyView.setOnClickListener(new CopyTextClickListener(this, partyType));
        } else if ("部分认证".equals(partyInfo.getType())) {
            identifyView.setText(partyInfo.getType());
            identifyView.setTextColor(getResources().getColor(R.d.ae));
            identifyView.setBackgroundResource(R.f.nk);
            identifyView.setOnClickListener(new DetailActionClickListener(this));
        } else {
            identifyView.setText("暂无认证");
            identifyView.setTextColor(getResources().getColor(R.d.ek));
            identifyView.setBackgroundResource(R.f.nZ);
            identifyView.setOnClickListener(null);
        }
    }

    /**
     * 设置等级
     *
     * @param flag true,有信用等级，显示诚信等级  false,无信用信息，显示暂无诚信等级
     */
    private void showCreditLevel(boolean flag) {
        // The two states differ in text, size (14 vs 12) and color resource only.
        if (flag) {
            creditView.setText("诚信等级");
            creditView.setTextSize(14);
            creditView.setTextColor(getResources().getColor(R.d.ek));
        } else {
            creditView.setText("暂无诚信等级");
            creditView.setTextSize(12);
            creditView.setTextColor(getResources().getColor(R.d.dq));
        }
    }

    /**
     * 显示关注货主按钮
     *
     * @param relationship 货主关系
     */
    private void showRelationship(RelationshipBean relationship) {
        // A null relationship resets to unfollowed. A relationship with a remark but an empty id
        // still sets the remark text, yet showUnfollowed then hides it.
        if (relationship == null) {
            showUnfollowed();
            remarkView.setVisibility(View.GONE);
        } else {
            String id = relationship.getRelationshipid();
            remark = relationship.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                remarkView.setText(remark);
            } else {
                remarkView.setText("尚未添加备注");
            }
            if (!TextUtils.isEmpty(id)) {
                isFollowed = true;
                attentionView.setText("已关注");
                attentionView.setBackgroundResource(R.f.nm);
                remarkView.setVisibility(View.VISIBLE);
                // unfollowParty sends this id; showUnfollowed leaves the last value in place.
                relationshipId = id;
                titleBar.getRightView().setVisibility(View.VISIBLE);
                // Removes the icon that showUnfollowed puts on the follow button.
                attentionView.setCompoundDrawables(null, null, null, null);
            } else {
                showUnfollowed();
            }
        }

    }

    /**
     * 当前货主没有关注
     */
    private void showUnfollowed() {
        // Also runs during a bind, so a relationship that disappears between reloads flips the
        // page back to unfollowed and hides the remark button.
        isFollowed = false;
        //关注
        attentionView.setText("关注");
        //关注背景
        attentionView.setBackgroundResource(R.f.no);
        //隐藏备注
        remarkView.setVisibility(View.GONE);
        titleBar.getRightView().setVisibility(View.INVISIBLE);
        Drawable drawable = getResources().getDrawable(R.f.kt);
        // Bounds use the drawable's minimum size; without bounds setCompoundDrawables would draw
        // nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        attentionView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获得货源信息列表
     *
     * @param id 货主id
     */
    void loadGoodsList(String id) {
        // Without a network only a toast is shown and no request is sent. Otherwise the current
        // pageNumber is sent as a string, for example "0" on the first load.
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.i.al));
        } else {
            showProgressDialog("加载数据中", null);
            GoodsInfoActions.getInstance().loadGoodsByParty(id, String.valueOf(pageNumber), new GoodsListCallback(this, this));
        }
    }

    /**
     * 货主基本信息点击
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
        // Handles the four views registered in initListener; any other id is ignored.
        switch (view.getId()) {
            case R.id.partyicon:
                //查看大头像
                if (!TextUtils.isEmpty(headImgUrl)) {
                    showLargeIcon(headImgUrl);
                }
                break;
            case R.id.ll_chat:
                // When clickFilter reports true, the tap is dropped before the login check; the
                // phone case does the same.
                if (AppUtil.clickFilter()) {
                    return;
                }
                //判断是否登录
                if (!TradeStringUtils.isNotEmpty(AppSessionUtils.getToken())) {
                    ListenerManager.startLogin(this, null);
                } else {
                    // Reports statistic 550 with an empty JSON object before opening the chat.
                    StatisticsApi.uploadStatistic(this, 550, new JSONObject(), true);
                    String value = "clickChatInDetails";
                    onEvent(value, null);
                    //跳转到聊天界面
                    startChat(operatorId, displayName, headImgUrl);

                }
                break;
            case R.id.ll_phone:
                if (AppUtil.clickFilter()) {
                    return;
                }
                //如果没有登录跳转到登录界面
                if (!TradeStringUtils.isNotEmpty(AppSessionUtils.getToken())) {
                    ListenerManager.startLogin(this, null);
                } else {
                    //记录拨打电话信息
                    CallLogUtil.saveCallLog(partyId, phoneNumber, goodsSourceId, displayName, "06", "货主", null);
                    //检查拨打电话权限
                    AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA, new FocusResponseListener(this));
                    String value = "goToCall";
                    onEvent(value, null);
                }
                break;
            case R.id.tv_attention:
                StatisticsApi.uploadStatistic(this, 548, new JSONObject(), true);
                // Unfollowing needs no token check, while following sends the user to login first
                // when no token is present. Both report statistic 548.
                if (isFollowed) {
                    unfollowParty();
                    String value = "goToCanceFocus";
                    onEvent(value, null);
                } else {
                    if (!TradeStringUtils.isNotEmpty(AppSessionUtils.getToken())) {
                        //未登录
                        ListenerManager.startLogin(this, null);
                    } else {
                        followParty();
                        String value1 = "goToAddFocus";
                        onEvent(value1, null);
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void closePage() {
        ListenerManager.onPageClosed(this);
        finish();
    }

    /**
     * 返回页面callActivity, 拨打电话之后回复页面
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        附加数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a call reloads party info whatever the result code, which refreshes the
        // remaining call time stored by bindPartyInfo.
        if (REQUEST_CALL == requestCode) {
            loadPartyInfo(partyId, null);
        }
        // Login reloads only on RESULT_OK. The request codes differ (7 and 5), so at most one
        // reload runs per result.
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN) {
            loadPartyInfo(partyId, null);
        }

    }

    /**
     * 跳转到聊天界面
     *
     * @param operatorId 操作id
     * @param name       名字
     * @param headImg    头像
     */
    private void startChat(String operatorId, final String name, final String headImg) {
        // Nothing happens while the name is empty, for example before party info arrives or when
        // the reply had no usable name.
        if (!TextUtils.isEmpty(name)) {
            int conversationId = ConversationManager.getInstance().getConversationId(operatorId, name, headImg);
            // 开启聊天界面
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("conversationId", conversationId);
            // Uses BaseActivity's three-argument overload, passing the chat right code with
            // REQUEST_CHAT.
            startActivityForResult(intent, REQUEST_CHAT, RightCode.GOODS_LIAOTIAN);
        }
    }

    /**
     * 关注货主
     */
    private void followParty() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            //网络不通
            showToast(getString(R.i.al));
        } else {
            showProgressDialog("加载数据中", null);
            // Sends the owner's party id, operator id and the focus source from the intent. The
            // result is passed to FollowCallback along with this activity.
            GoodsInfoActions.getInstance().follow(partyId, operatorId, focusSource, new FollowCallback(this, this));
        }
    }

    /**
     * 取消关注
     */
    private void unfollowParty() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.i.al));
        } else {
            showProgressDialog("加载数据中", null);
            // Relies on relationshipId, which is set only when showRelationship finds a non-empty
            // relationship id.
            GoodsInfoActions.getInstance().cancelFocus(relationshipId, new CancelAttentionCallback(this, this));
        }
    }

    private void showLargeIcon(String iconUrl) {
        View iconView = LayoutInflater.from(this).inflate(R.g.bg, null);
        // The dialog can be dismissed by an outside touch or, through the listener set below, by
        // tapping the image.
        final Dialog dialog = new Dialog(this, R.j.ax);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(iconView);
        SimpleDraweeView iv = (SimpleDraweeView) iconView.findViewById(R.id.iv_large_icon);
        ImageLoader.getInstance().displayImage(iv, iconUrl, null);
        iv.setOnClickListener(new DismissPartyDialogClickListener(this, dialog));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //屏幕占比0.6
        lp.width = (int) (d.getWidth() * 0.6);
        lp.height = (int) (d.getWidth() * 0.6);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void onCallEvent(String name, String number, String content, String extContent, String type) {
    }

    @Override
    public void onCallResult(int error, String callNo, String callee, String name, String from, String fromName) {
        // Keeps the callee and passes it to CallLogUtil to update the entry saved when the call
        // was placed.
        dialTarget = callee;
        CallLogUtil.updateCallLog(callee);
    }

    @Override
    public void startCall(String callee, String toPartyId, String toOperatorId, String name) {
        // The call screen is started for a result with REQUEST_CALL, so returning from it reloads
        // the owner's info.
        Intent floatIntent = new Intent();
        floatIntent.putExtra("callee", callee);
        floatIntent.putExtra("topartyid", toPartyId);
        floatIntent.putExtra("tooperatorid", toOperatorId);
        floatIntent.putExtra("name", name);
        floatIntent.setClass(this, CallActivity.class);
        startActivityForResult(floatIntent, REQUEST_CALL);

    }

    /**
     * 上报拨打电话类型统计
     *
     * @param freecall 是否免费电话
     */
    @Override
    public void onCallTypeSelected(boolean freecall) {
        // Statistic 551 carries the call type ("freecall" or "normalcall") plus the goods source
        // id and input date from the intent.
        JSONObject json = new JSONObject();
        if (freecall) {
            JsonUtil.putJson(json, "phonetype", "freecall");
        } else {
            JsonUtil.putJson(json, "phonetype", "normalcall");
        }
        JsonUtil.putJson(json, "goodssourceid", goodsSourceId);
        JsonUtil.putJson(json, "inputdate", inputDate);
        StatisticsApi.uploadStatistic(this, 551, json, true);
    }

    /**
     * Built with the activity when the object is created, so it exists before
     * registerCallKeepTimeReceiver runs.
     */
    private BroadcastReceiver callKeepTimeReceiver = new CallKeepTimeReceiver(this);

    /**
     * 注册通话时长广播
     */
    private void registerCallKeepTimeReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CALL_KEEP_TIME_ACTION);
        localBroadcastManager.registerReceiver(callKeepTimeReceiver, filter);
    }

    /**
     * 拨打电话后，同步通话记录
     */
    final void refreshGoodsSourceCache() {
        // Despite the name, this only asks CallRecordManager to upload call records, with false as
        // the argument.
        CallRecordManager.getInstance().uploadCallRecord(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is set only when registration ran, so this check skips
        // unregistering a receiver that was never registered.
        if (callKeepTimeReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(callKeepTimeReceiver);
        }
        ListenerManager.unregister(partyStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing partyIdLoaded lets initData load again. On the operator-id path, it also lets
        // bindPartyInfo reload the goods list with the current pageNumber.
        if (needsRefresh) {
            needsRefresh = false;
            partyIdLoaded = false;
            initData();
        }
    }

    /**
     * Both the call listener and the party listener report a failed call; the page takes it as
     * the party listener does.
     */
    @Override
    public void onFailure() {
        PartyActionListener.super.onFailure();
    }
}
