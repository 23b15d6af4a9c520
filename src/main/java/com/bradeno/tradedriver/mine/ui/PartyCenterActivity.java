/*
 * Shows a member center screen with an avatar, a name, a level badge, a 16-cell feature grid and a
 * bottom tip whose tap target depends on the level. initData reads the avatarUrl, level and
 * realName Intent extras; a missing level is fetched asynchronously through UserLevelManager, and
 * a missing avatar or name falls back to loadCertInfo. updateLevelView maps the level string "V1"
 * to "V5" to a header style and to parallel icon and check arrays, which buildPowerList copies
 * into powerList, the list that PowerGridAdapter renders. For V5 it also requests pay amounts
 * through TradeService, and whether hongBaoList is empty then decides where the bottom tap leads.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.mine.business.entity.PowerEntity;
import com.bradeno.tradedriver.mine.business.manager.UserLevelManager;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedItem;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;
import com.bradeno.baselib.utils.ViewHolderUtil;

/**
 * 会员中心
 */
@NBSInstrumented
public class PartyCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PartyCenterActivity";
    private LJTitleBar titleBar;//标题控件
    SimpleDraweeView avatarIv;//头像
    TextView realNameTv;//姓名
    private GridView partyGrid;//权限列表
    private RelativeLayout bottomLayout;//底部提示
    private ImageView levelIcon;//等级标识
    private ImageView levelSpeedIv;
    TextView tipsTv;
    private PowerGridAdapter powerAdapter;//Grid适配器
    /**
     * Expected as "V1" to "V5"; every branch in this class compares it with equals, so null or any
     * other value matches no level-specific style or action.
     */
    String level;//会员等级
    String avatarUrl;//头像地址
    /**
     * Backing list for PowerGridAdapter; it is appended to by buildPowerList, and until then the
     * grid shows no rows.
     */
    List<PowerEntity> powerList = new ArrayList<>();
    String realName;//姓名
    /**
     * powerNames, every iconsVn array and every checksVn array are parallel and indexed 0..15 by
     * buildPowerList; index 15 is the buy cell, which the adapter draws with its own layout.
     */
    public String[] powerNames = new String[]{"查询货源", "关注路线", "货运圈发言", "浏览商户", "收听电台", "传信聊天",
            "拨打货主电话", "预约保养", "生活买单", "购买商品", "我的钱包", "发起成交", "发布空车", "违章查询", "ETC服务", "立即购买"};
    public String[] powerDescriptions = new String[]{"通过验证可查找具体路线", "通过验证可接收路线货源推送", "曝光无良货主、分享路况、查看新鲜资讯、互帮互助，聊聊家常",
            "查看入驻商户基本信息、商品信息、优惠信息", "为卡车司机专门打造的电台，更有云途独家节目！", "和云途平台上的用户、和你的朋友聊天沟通", "通过验证才可以拨打电话",
            " 在线预约商家服务", "在线向商家付款，可使用优惠券、消费券", "在线购买商品，可使用优惠券、消费券", " 提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
            "通过验证才可以线上成交", "通过验证才可以发布车源信息让货主主动找到你", "随时随地可查询车辆的违章记录", "通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能"};
    /**
     * One icon table per level; each higher level swaps more *_disabled drawables for enabled
     * ones, e.g. index 5 (chat) is disabled only in iconsV1, and index 14 (ETC) is enabled only in
     * iconsV5.
     */
    private int[] iconsV1 = {R.drawable.ic_power_search_goods, R.drawable.ic_power_follow_route, R.drawable.ic_power_freight_circle, R.drawable.ic_power_browse_merchant, R.drawable.ic_power_radio, R.drawable.ic_power_chat_disabled, R.drawable.ic_power_call_owner_disabled, R.drawable.ic_power_maintenance_disabled, R.drawable.ic_power_pay_bill_disabled, R.drawable.ic_power_buy_goods_disabled, R.drawable.ic_power_wallet_disabled, R.drawable.ic_power_deal_disabled, R.drawable.ic_power_publish_empty_truck_disabled, R.drawable.ic_power_violation_query_disabled, R.drawable.ic_power_etc_disabled, R.drawable.ic_power_buy_now};
    private int[] iconsV2 = {R.drawable.ic_power_search_goods, R.drawable.ic_power_follow_route, R.drawable.ic_power_freight_circle, R.drawable.ic_power_browse_merchant, R.drawable.ic_power_radio, R.drawable.ic_power_chat, R.drawable.ic_power_call_owner, R.drawable.ic_power_maintenance, R.drawable.ic_power_pay_bill, R.drawable.ic_power_buy_goods, R.drawable.ic_power_wallet, R.drawable.ic_power_deal_disabled, R.drawable.ic_power_publish_empty_truck_disabled, R.drawable.ic_power_violation_query_disabled, R.drawable.ic_power_etc_disabled, R.drawable.ic_power_buy_now};
    private int[] iconsV3 = {R.drawable.ic_power_search_goods, R.drawable.ic_power_follow_route, R.drawable.ic_power_freight_circle, R.drawable.ic_power_browse_merchant, R.drawable.ic_power_radio, R.drawable.ic_power_chat, R.drawable.ic_power_call_owner, R.drawable.ic_power_maintenance, R.drawable.ic_power_pay_bill, R.drawable.ic_power_buy_goods, R.drawable.ic_power_wallet, R.drawable.ic_power_deal, R.drawable.ic_power_publish_empty_truck_disabled, R.drawable.ic_power_violation_query_disabled, R.drawable.ic_power_etc_disabled, R.drawable.ic_power_buy_now};
    private int[] iconsV4 = {R.drawable.ic_power_search_goods, R.drawable.ic_power_follow_route, R.drawable.ic_power_freight_circle, R.drawable.ic_power_browse_merchant, R.drawable.ic_power_radio, R.drawable.ic_power_chat, R.drawable.ic_power_call_owner, R.drawable.ic_power_maintenance, R.drawable.ic_power_pay_bill, R.drawable.ic_power_buy_goods, R.drawable.ic_power_wallet, R.drawable.ic_power_deal, R.drawable.ic_power_publish_empty_truck, R.drawable.ic_power_violation_query, R.drawable.ic_power_etc_disabled, R.drawable.ic_power_buy_now};
    private int[] iconsV5 = {R.drawable.ic_power_search_goods, R.drawable.ic_power_follow_route, R.drawable.ic_power_freight_circle, R.drawable.ic_power_browse_merchant, R.drawable.ic_power_radio, R.drawable.ic_power_chat, R.drawable.ic_power_call_owner, R.drawable.ic_power_maintenance, R.drawable.ic_power_pay_bill, R.drawable.ic_power_buy_goods, R.drawable.ic_power_wallet, R.drawable.ic_power_deal, R.drawable.ic_power_publish_empty_truck, R.drawable.ic_power_violation_query, R.drawable.ic_power_etc, R.drawable.ic_power_buy_now};
    /**
     * Per-level enabled flags, copied into PowerEntity.isCheck and used by the adapter to pick the
     * name color; e.g. checksV3 enables indices 0 to 11 and 15 and disables 12 to 14, matching the
     * disabled icons at those indices in iconsV3.
     */
    private boolean[] checksV5 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    private boolean[] checksV4 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, true};
    private boolean[] checksV3 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, false, false, false, true};
    private boolean[] checksV2 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, true};
    private boolean[] checksV1 = new boolean[]{true, true, true, true, true, false, false, false, false, false, false, false, false, false, false, true};
    /**
     * Only its emptiness is read in this class: it chooses the V5 bottom-tap destination in
     * handleBottomClick.
     */
    List<HongBaoBuyedItem> hongBaoList = new ArrayList<>();
    /**
     * Request code for TradeSignedSelectActivity; onActivityResult does not compare it and reacts
     * to any RESULT_OK.
     */
    private static final int REQUEST_CODE_TRADE_SIGNED = 256;//请求CODE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_center);
        // initView must run first because initTitle, initListener and initData all use the views
        // it binds.
        initView();
        initTitle();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.mPartyCenterTitleBar);
        avatarIv = findViewById(R.id.mAvatarIv);
        realNameTv = findViewById(R.id.mRealNameTv);
        partyGrid = findViewById(R.id.mPartyCenterHaveRightGrv);
        bottomLayout = findViewById(R.id.mPartyCenterBottomRly);
        levelIcon = findViewById(R.id.mUserLevelIcon);
        levelSpeedIv = findViewById(R.id.mPartyLevelSpeedIv);
        tipsTv = findViewById(R.id.mTipsTv);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("云途会员");
        titleBar.setOnBackClickListener(new PartyCenterCloseListener(this));
        titleBar.setRightImage(R.drawable.ic_party_title_right);
        titleBar.setOnRightClickListener(new PartyVipHelpListener(this));
    }

    @Override
    protected void initData() {
        // Read before the extras because the level request below needs the party id.
        String partyId = PartyPrefs.getPartyId();
        powerAdapter = new PowerGridAdapter(this);
        // The adapter is attached before any data exists, so a later updateLevelView only has to
        // fill powerList and notify it.
        partyGrid.setAdapter(powerAdapter);
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        level = getIntent().getStringExtra("level");
        realName = getIntent().getStringExtra("realName");
        // No level extra: show a progress dialog and ask UserLevelManager for the level, passing a
        // callback that holds this activity; otherwise style the page at once.
        if (TextUtils.isEmpty(level)) {
            showProgressDialog("正在加载");
            UserLevelManager.getInstance().loadUserLevel(partyId, new PartyLevelCallback(PartyCenterActivity.this, PartyCenterActivity.this));
        } else {
            updateLevelView();
        }
        // If both avatarUrl and realName are empty, loadCertInfo runs twice, once from each
        // branch.
        if (TextUtils.isEmpty(avatarUrl)) {
            loadCertInfo();
        } else {
            // Avatar URL given: set up a circular Fresco hierarchy with the default avatar as
            // placeholder and failure image, then load the URL; the later CENTER_CROP call
            // replaces the FIT_XY scale type set first.
            GenericDraweeHierarchy hierarchy = avatarIv.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar_default));
            hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar_default));
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(avatarIv, avatarUrl, null);
        }
        if (TextUtils.isEmpty(realName)) {
            loadCertInfo();
        } else {
            realNameTv.setText(realName);
        }
    }

    /**
     * 更新权限视图样式
     */
    final void updateLevelView() {
        // Reset first so that a non-V5 level shows this tip even after the V5 text was set; a null
        // or empty level changes only this text.
        tipsTv.setText("完善认证信息，点亮更多权限");
        if (!TextUtils.isEmpty(level)) {
            if ("V5".equals(level)) {
                // V5 also starts the pay-amount request; showV5Style then overwrites the tip set
                // above with underlined text.
                loadTradeCertStatus();
                showV5Style();
            } else if ("V4".equals(level)) {
                showV4Style();
            } else if ("V3".equals(level)) {
                showV3Style();
            } else if ("V2".equals(level)) {
                showV2Style();
            } else if ("V1".equals(level)) {
                showV1Style();
            }
            // A non-empty level outside V1 to V5 still gets 16 rows here, but they carry only name
            // and level, with no icon or check value set.
            buildPowerList();
            // Makes the attached grid query getCount again and redraw from the rebuilt powerList.
            powerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        bottomLayout.setOnClickListener(this);
        // Grid cell taps go to PartyItemClickListener, which holds this activity; only the bottom
        // layout uses this class's onClick.
        partyGrid.setOnItemClickListener(new PartyItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Every exit path pairs onClickEventEnter with onClickEventExit, including the early
        // return when AppUtil.isDoubleClick reports a repeated tap.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.mPartyCenterBottomRly:
                handleBottomClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 处理底部点击
     */
    final void handleBottomClick() {
        // Bottom tap by level: V4 calls PartyFacade.openCertify, V3 calls openCenter, V1 and V2
        // call openAuthFlow, and V5 branches on hongBaoList; any other level does nothing.
        if ("V4".equals(level)) {
            PartyFacade.openCertify(this);
        } else if ("V3".equals(level)) {
            PartyFacade.openCenter(this);
        } else if ("V1".equals(level) || "V2".equals(level)) {
            PartyFacade.openAuthFlow(this);
        } else if ("V5".equals(level)) {
            // An empty hongBaoList starts the signed-select screen for a result; a non-empty one
            // dispatches the paid-history URL through openUrl.
            if (hongBaoList.isEmpty()) {
                openSignedSelect();
            } else {
                openUrl("lujing://trade/tradesignedpayedhistorylist");
            }
        }
    }

    /**
     * 构建权限列表
     */
    private void buildPowerList() {
        // The bound 16 matches the length of powerNames and of every icon and check array, so each
        // index is valid.
        for (int i = 0; i < 16; i++) {
            PowerEntity node = new PowerEntity();
            node.setName(powerNames[i]);
            node.setLevel(level);
            // The level is tested again for each row; e.g. at V2, row 11 gets
            // ic_power_deal_disabled and check false, so the adapter draws its name in the
            // disabled color.
            if ("V5".equals(level)) {
                node.setIcon(iconsV5[i]);
                node.setIsCheck(checksV5[i]);
            } else if ("V4".equals(level)) {
                node.setIcon(iconsV4[i]);
                node.setIsCheck(checksV4[i]);
            } else if ("V3".equals(level)) {
                node.setIcon(iconsV3[i]);
                node.setIsCheck(checksV3[i]);
            } else if ("V2".equals(level)) {
                node.setIcon(iconsV2[i]);
                node.setIsCheck(checksV2[i]);
            } else if ("V1".equals(level)) {
                node.setIcon(iconsV1[i]);
                node.setIsCheck(checksV1[i]);
            }
            powerList.add(node);
        }
    }

    /**
     * 显示v1风格UI
     */
    private void showV1Style() {
        // Every showVnStyle makes the bottom tip visible and sets that level's progress background
        // and badge; only the V5 style also changes the tip text.
        bottomLayout.setVisibility(View.VISIBLE);
        levelSpeedIv.setBackgroundResource(R.drawable.bg_party_level_speed_v1);
        levelIcon.setImageResource(R.drawable.ic_user_level_v1);
    }

    /**
     * 显示v2风格UI
     */
    private void showV2Style() {
        bottomLayout.setVisibility(View.VISIBLE);
        levelSpeedIv.setBackgroundResource(R.drawable.bg_party_level_speed_v2);
        levelIcon.setImageResource(R.drawable.ic_user_level_v2);
    }

    /**
     * 显示v3风格UI
     */
    private void showV3Style() {
        bottomLayout.setVisibility(View.VISIBLE);
        levelSpeedIv.setBackgroundResource(R.drawable.bg_party_level_speed_v3);
        levelIcon.setImageResource(R.drawable.ic_user_level_v3);
    }

    /**
     * 显示v4风格UI
     */
    private void showV4Style() {
        bottomLayout.setVisibility(View.VISIBLE);
        levelSpeedIv.setBackgroundResource(R.drawable.bg_party_level_speed_v4);
        levelIcon.setImageResource(R.drawable.ic_user_level_v4);
    }

    /**
     * 显示v5风格UI
     */
    private void showV5Style() {
        bottomLayout.setVisibility(View.VISIBLE);
        levelSpeedIv.setBackgroundResource(R.drawable.bg_party_level_speed_v5);
        // Html.fromHtml turns the u tag into an underline span, so the V5 tip reads like a link
        // that leads to handleBottomClick.
        tipsTv.setText(Html.fromHtml("<u>订购认证货源，查看更多</u>"));
        levelIcon.setImageResource(R.drawable.ic_user_level_v5);
    }

    public void openUrl(String url) {
        // A null url is ignored; otherwise the url travels as the "url" extra to DispatchActivity.
        if (url != null) {
            Intent appJump = new Intent(this, DispatchActivity.class);
            appJump.putExtra("url", url);
            startActivity(appJump);
        }
    }

    /**
     * 权限列表适配器
     */
    class PowerGridAdapter extends BaseAdapter {

        /**
         * Used only for inflating rows; the row data comes from the enclosing activity's
         * powerList, so getCount follows that list directly.
         */
        private Context context;

        public PowerGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return powerList.size();
        }

        @Override
        public Object getItem(int position) {
            return powerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the rows have no other identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when there is no recycled view; ViewHolderUtil.get returns
            // the child views by id from the row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_party_power, parent, false);
            }
            ImageView iconIv = (ImageView) ViewHolderUtil.get(convertView, R.id.mIconIv);
            TextView nameTv = (TextView) ViewHolderUtil.get(convertView, R.id.mNameTv);
            ImageView desIv = (ImageView) ViewHolderUtil.get(convertView, R.id.mTopRightIv);
            LinearLayout vipKy = (LinearLayout) ViewHolderUtil.get(convertView, R.id.mVipRl);
            RelativeLayout normalSShop = (RelativeLayout) ViewHolderUtil.get(convertView, R.id.mNormalRl);
            //最后一项为立即购买
            if (position == 15) {
                normalSShop.setVisibility(View.GONE);
                vipKy.setVisibility(View.VISIBLE);
            } else {
                vipKy.setVisibility(View.GONE);
                normalSShop.setVisibility(View.VISIBLE);
                PowerEntity power = powerList.get(position);
                iconIv.setImageResource(power.getIcon());
                nameTv.setText(power.getName());
                // The name color comes from isCheck: enabled features use party_power_enabled, the
                // rest use party_power_disabled.
                if (power.isCheck()) {
                    nameTv.setTextColor(getResources().getColor(R.color.party_power_enabled));
                } else {
                    nameTv.setTextColor(getResources().getColor(R.color.party_power_disabled));
                }
            }
            return convertView;
        }

    }

    /**
     * 获取认证信息
     */
    private void loadCertInfo() {
        // Cleared first, so avatarUrl stays empty unless a certified photo URL is found below.
        avatarUrl = "";
        PartyCertInfoEntity certInfo = PartyFacade.getCertInfo();
        // The avatar hierarchy is set up in the same way as in initData before any image is shown.
        GenericDraweeHierarchy hierarchy = avatarIv.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar_default));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar_default));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // With no cached cert info, a remote request is made through PartyFacade with a callback,
        // and neither the avatar nor the name is changed here.
        if (certInfo == null) {
            PartyFacade.requestPartyInfo(this, new PartyCertCallback(this));
        } else {
            // A photo URL is used only when getZstxrz equals "已认证" and getUrl is non-empty; an
            // empty status, any other status or an empty URL shows the default avatar resource.
            if (!TextUtils.isEmpty(certInfo.getZstxrz())) {
                if ("已认证".equals(certInfo.getZstxrz())) {
                    avatarUrl = certInfo.getUrl();
                    if (TextUtils.isEmpty(avatarUrl)) {
                        ImageLoader.getInstance().displayResource(avatarIv, R.drawable.ic_avatar_default, null);
                    } else {
                        ImageLoader.getInstance().displayImage(avatarIv, avatarUrl, null);
                    }
                } else {
                    ImageLoader.getInstance().displayResource(avatarIv, R.drawable.ic_avatar_default, null);
                }
            } else {
                ImageLoader.getInstance().displayResource(avatarIv, R.drawable.ic_avatar_default, null);
            }
            // Whenever cert info exists, the name is taken from it, even if the realName extra was
            // already shown; a null or empty name becomes an empty string.
            realName = certInfo.getRealname();
            realNameTv.setText(TextUtils.isEmpty(realName) ? "" : realName);
        }
    }

    private void loadTradeCertStatus() {
        // Called for V5 and after any successful result from the signed-select screen; the
        // response goes to a callback that holds this activity.
        TradeService.getInstance()
                .loadMyPayAmounts(new PartyNoticeCallback(this, this));
    }

    /**
     * 跳转至认证成单选界面
     */
    final void openSignedSelect() {
        // Started for a result, so a RESULT_OK return triggers loadTradeCertStatus in
        // onActivityResult.
        startActivityForResult(new Intent(this, TradeSignedSelectActivity.class),
                REQUEST_CODE_TRADE_SIGNED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadTradeCertStatus();
        }
    }

    /**
     * Binds each HongBaoBuyedItem as HTML: its msg, followed by the remain value in parentheses
     * colored #ff553c when remain is non-empty; e.g. msg "A" and remain "2" render as A(2) with
     * "(2)" in that color.
     */
    private class ComboDetailAdapter extends CommonAdapter<HongBaoBuyedItem> {
        public ComboDetailAdapter(Context context, List<HongBaoBuyedItem> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_combo_detail;
        }

        @Override
        public View bindView(int position, View convertView,
                      CommonAdapter<HongBaoBuyedItem>.ViewHolder holder) {
            HongBaoBuyedItem item = (HongBaoBuyedItem) getItem(position);
            TextView content = (TextView) holder.getView(R.id.combo_detail_tv);
            String remain = !TextUtils.isEmpty(item.getRemain())
                    ? "<font color='#ff553c'>(" + item.getRemain() + ")</font>" : "";
            content.setText(Html.fromHtml(item.getMsg() + remain));
            return convertView;
        }
    }
}
