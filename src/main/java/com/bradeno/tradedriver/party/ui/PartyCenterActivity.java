/*
 * Shows a membership center screen whose 16-cell privilege grid and header views depend on the
 * user's level "V1" to "V5". Level, avatar URL and real name come from the launching Intent. An
 * empty level triggers a PartyLevelManager query behind a progress dialog, and an empty avatar or
 * name falls back to cached or requested cert info. setupPrivileges turns the level into
 * PowerEntity rows by indexing the parallel name, icon and checked arrays, and then refreshes
 * PowerGridAdapter. For V5 it also loads bought items into comboItems and the signed status; the
 * identify tips row then opens signing selection or paid history, and a RESULT_OK return reloads
 * the bought items.
 */
package com.bradeno.tradedriver.party.ui;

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
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.adapter.CommonAdapter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.party.business.manager.PartyLevelManager;
import com.bradeno.tradedriver.mine.business.entity.PowerEntity;
import com.bradeno.tradedriver.party.ui.view.LimitMaxHeightListView;
import com.bradeno.tradedriver.trade.manager.BuyedItemManager;
import com.bradeno.tradedriver.trade.manager.SignedStatusManager;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedItem;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.CommonDialog;
import tf56.wallet.component.wallet_grid.ViewHolders;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Listens for clicks on the identify tips row and, only at V5, on the header user info row.
 */
public class PartyCenterActivity extends BaseActivity
        implements View.OnClickListener {

    private static final String TAG = "PartyCenterActivity";

    private LJTitleBar titleBar;
    SimpleDraweeView avatarIv;
    private LinearLayout goUserInfoLayout;
    TextView realNameTv;
    LinearLayout creditBox;
    LinearLayout creditLayout;
    private GridView powerGrid;
    private ImageView levelSpeedIcon;
    private TextView identifyTipsTv;
    private RelativeLayout identifyTipsLayout;
    TextView creditTv;
    private ImageView userLevelIcon;
    ImageView creditArrowIv;
    TextView tipsTv;
    ImageView vipIcon;

    // 标记特权列表
    List<PowerEntity> powers = new ArrayList<>();
    /**
     * Created in initData before any level is known; it reads the powers list live, so each change
     * to powers needs notifyDataSetChanged.
     */
    private PowerGridAdapter adapter;

    // 标记用户等级
    String level;

    // 用户头像和姓名
    String avatarUrl;
    /**
     * Filled from the Intent in initData, or from cert info in loadCertInfo when the extra is
     * empty.
     */
    String realName;

    // 特权名称和特权的描述
    public String[] powerNames = new String[]{
            "查询货源",
            "关注路线",
            "货运圈发言",
            "浏览商户",
            "收听电台",
            "传信聊天",
            "拨打货主电话",
            "预约保养",
            "生活买单",
            "购买商品",
            "我的钱包",
            "发起成交",
            "发布空车",
            "违章查询",
            "ETC服务",
            "立即购买"
    };
    public String[] powerDescriptions = new String[]{
            "通过验证可查找具体路线",
            "通过验证可接收路线货源推送",
            "曝光无良货主、分享路况、查看新鲜资讯、互帮互助，聊聊家常",
            "查看入驻商户基本信息、商品信息、优惠信息",
            "为卡车司机专门打造的电台，更有远航独家节目！",
            "和远航平台上的用户、和你的朋友聊天沟通",
            "通过验证才可以拨打电话",
            " 在线预约商家服务",
            "在线向商家付款，可使用优惠券、消费券",
            "在线购买商品，可使用优惠券、消费券",
            " 提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
            "通过验证才可以线上成交",
            "通过验证才可以发布车源信息让货主主动找到你",
            "随时随地可查询车辆的违章记录",
            "通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能"
    };

    /**
     * Indexed in parallel with powerNames: fillPowerList reads iconsV1[i] for i from 0 to 15, so
     * this array and every other icon and checked array must hold at least 16 entries.
     */
    private int[] iconsV1 = new int[]{
            R.f.iF, R.f.iS, R.f.iU,
            R.f.jb, R.f.jf,
            R.f.iI, R.f.iD,
            R.f.jo, R.f.je,
            R.f.iR, R.f.jm,
            R.f.iO, R.f.iM,
            R.f.jk, R.f.iK, R.f.iP
    };

    /**
     * Differs from iconsV1 at indices 5 to 10, the six privileges from 传信聊天 to 我的钱包.
     */
    private int[] iconsV2 = new int[]{
            // V2会员
            R.f.iF, R.f.iS, R.f.iU,
            R.f.jb, R.f.jf,
            R.f.iH, R.f.iC,
            R.f.jn, R.f.jd,
            R.f.iQ, R.f.jl,
            R.f.iO, R.f.iM,
            R.f.jk, R.f.iK, R.f.iP
    };
    /**
     * Holds the same entries, in the same order, as iconsV2.
     */
    private int[] iconsV3 = new int[]{
            // V3会员
            R.f.iF, R.f.iS, R.f.iU,
            R.f.jb, R.f.jf,
            R.f.iH, R.f.iC,
            R.f.jn, R.f.jd,
            R.f.iQ, R.f.jl,
            R.f.iO, R.f.iM,
            R.f.jk, R.f.iK, R.f.iP
    };
    /**
     * Differs from iconsV3 at indices 11 to 13, the three cells whose checkedV3 flag is false and
     * whose checkedV4 flag is true.
     */
    private int[] iconsV4 = new int[]{
            // V4会员
            R.f.iF, R.f.iS, R.f.iU,
            R.f.jb, R.f.jf,
            R.f.iH, R.f.iC,
            R.f.jn, R.f.jd,
            R.f.iQ, R.f.jl,
            R.f.iN, R.f.iL,
            R.f.jj, R.f.iK, R.f.iP
    };
    /**
     * Differs from iconsV4 only at index 14, ETC服务, the one cell that checkedV4 leaves unchecked.
     */
    private int[] iconsV5 = new int[]{
            // V5会员
            R.f.iF, R.f.iS, R.f.iU, R.f.jb, R.f.jf,
            R.f.iH, R.f.iC,
            R.f.jn, R.f.jd,
            R.f.iQ, R.f.jl,
            R.f.iN, R.f.iL,
            R.f.jj, R.f.iJ, R.f.iP
    };

    /**
     * All 16 flags are true.
     */
    private boolean[] checkedV5 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    /**
     * Only index 14, ETC服务, is false.
     */
    private boolean[] checkedV4 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, true};
    /**
     * Indices 11 to 14, from 发起成交 to ETC服务, are false.
     */
    private boolean[] checkedV3 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, true};
    /**
     * Holds the same flags as checkedV3.
     */
    private boolean[] checkedV2 = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, true};
    /**
     * Indices 5 to 14 are false, which leaves five checked privileges before the last cell, as the
     * V1 tips text says.
     */
    private boolean[] checkedV1 = new boolean[]{true, true, true, true, true, false, false, false, false, false, false, false, false, false, false, true};
    /**
     * Passed by startSignedSelect; onActivityResult does not compare the request code against it.
     */
    private static final int REQUEST_SIGNED_SELECT = 0x100;

    /**
     * initView must run first, because initTitle, initListener and initData all dereference the
     * view fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.A);

        initView();
        initTitle();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mPartyCenterTitleBar);
        avatarIv = (SimpleDraweeView) findViewById(R.id.mAvatarIv);
        goUserInfoLayout = (LinearLayout) findViewById(R.id.mGoUserInfoLl);
        realNameTv = (TextView) findViewById(R.id.mRealNameTv);
        creditBox = (LinearLayout) findViewById(R.id.mCreditBoxLl);
        creditLayout = (LinearLayout) findViewById(R.id.mCreditLl);
        levelSpeedIcon = (ImageView) findViewById(R.id.mPartyLevelSpeedIv);
        powerGrid = (GridView) findViewById(R.id.mPartyCenterHaveRightGrv);
        identifyTipsTv = (TextView) findViewById(R.id.mIdentifyTipsTv);
        identifyTipsLayout = (RelativeLayout) findViewById(R.id.mIdentifyTipsRl);
        creditTv = (TextView) findViewById(R.id.mCreditTv);
        userLevelIcon = (ImageView) findViewById(R.id.mUserLevelIcon);
        creditArrowIv = (ImageView) findViewById(R.id.mCreditArrowIv);
        tipsTv = (TextView) findViewById(R.id.mTipsTv);
        vipIcon = (ImageView) findViewById(R.id.mVipIcon);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("远航会员");
        titleBar.setMenuClickListener(new TitleBarMenuListener(this));
        titleBar.setMenuImage(R.f.it);
        titleBar.setBackClickListener(new TitleBarBackListener(this));
    }

    @Override
    protected void initData() {
        final String userId = UserInfoUtil.getPartyId();
        adapter = new PowerGridAdapter(this);
        powerGrid.setAdapter(adapter);

        // 从Intent获取等级信息和头像、姓名信息
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        level = getIntent().getStringExtra("level");
        realName = getIntent().getStringExtra("realName");

        // A missing level is fetched remotely, so the privileges and grid wait for that query; a
        // level passed in the Intent builds them at once.
        if (TextUtils.isEmpty(level)) {
            showProgressDialog("正在加载");
            PartyLevelManager.getInstance().queryPartyLevel(userId, new PartyLevelCallback(this, this));
        } else {
            setupPrivileges();
        }
        // With a URL the hierarchy gets a placeholder, a failure image and circular rounding
        // before loading; the later CENTER_CROP call overrides the FIT_XY set just before it.
        if (TextUtils.isEmpty(avatarUrl)) {
            loadCertInfo(); // 加载实名认证
        } else {
            GenericDraweeHierarchy hierarchy = avatarIv.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.f.iq));
            hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.f.iq));
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(avatarIv, avatarUrl, null);
        }

        // loadCertInfo sets the name as well as the avatar, so a missing name takes the same
        // fallback as a missing avatar.
        if (TextUtils.isEmpty(realName)) {
            loadCertInfo(); // 加载实名认证
        } else {
            realNameTv.setText(realName);
        }
    }

    /**
     * 根据用户等级情况设置特权列表的显示
     */
    final void setupPrivileges() {

        // A non-empty level that matches no branch, for example "V6", still reaches fillPowerList,
        // which then leaves setIcon and setIsCheck uncalled on every entry.
        if (!TextUtils.isEmpty(level)) {
            // V5 is the only level that starts the bought item and signed status loads, and it
            // leaves the credit box as the layout defines it; V1 to V4 call showNoCreditLevel.
            if ("V5".equals(level)) {
                // 查询v5会员的订单列表
                loadBuyedItems();
                showV5Level();
                loadSignedStatus();// 加载签约状态
            } else if ("V4".equals(level)) {
                showV4Level();
                showNoCreditLevel();
            } else if ("V3".equals(level)) {
                showNoCreditLevel();
                showV3Level();
            } else if ("V2".equals(level)) {
                showNoCreditLevel();
                showV2Level();
            } else if ("V1".equals(level)) {
                showNoCreditLevel();
                showV1Level();
            }
            // fillPowerList appends to powers without clearing it, so each call here adds another
            // 16 cells.
            fillPowerList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        identifyTipsLayout.setOnClickListener(this);
        powerGrid.setOnItemClickListener(new PowerGridItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter()) {
            return;
        }
        switch (v.getId()) {
            // Reachable only at V5, because only showV5Level registers this activity as the row's
            // listener.
            case R.id.mGoUserInfoLl:// h5页面跳转
                openUrl(UrlConfig.BASE_URL + "h5/view/driver_honestlevelDetail.html");
                break;
            case R.id.mIdentifyTipsRl: // 关联实名认证
                handleIdentifyClick();
                break;
            default: break;
        }
    }

    /**
     * 用户点击可实名认证进入对应界面
     */
    final void handleIdentifyClick() {
        // Each level opens its own identification flow; an empty or unknown level does nothing.
        if ("V4".equals(level)) {
            ListenerManager.openV4Identify(this);
        } else if ("V3".equals(level)) {
            ListenerManager.openV3Identify(this);
        } else if ("V1".equals(level) || "V2".equals(level)) {
            ListenerManager.openBasicIdentify(this);
        } else if ("V5".equals(level)) {
            // While comboItems is empty, a V5 user is sent to signing selection; once it has
            // items, the paid history list opens through openUrl.
            if (comboItems.isEmpty()) {
                startSignedSelect();
            } else {
                openUrl("lujing://trade/tradesignedpayedhistorylist");
            }
        }
    }

    /**
     * 填充特权列表
     */
    private void fillPowerList() {

        // The bound 16 matches the length of powerNames and of each icon and checked array.
        for (int i = 0; i < 16; i++) {
            PowerEntity power = new PowerEntity();
            power.setName(powerNames[i]);
            // The level is stored on each entry so that PowerGridAdapter can single out the V2
            // phone cell.
            power.setLevel(level);
            if ("V5".equals(level)) {
                power.setIcon(iconsV5[i]);
                power.setIsCheck(checkedV5[i]);
            } else if ("V4".equals(level)) {
                power.setIcon(iconsV4[i]);
                power.setIsCheck(checkedV4[i]);
            } else if ("V3".equals(level)) {
                power.setIcon(iconsV3[i]);
                power.setIsCheck(checkedV3[i]);
            } else if ("V2".equals(level)) {
                power.setIcon(iconsV2[i]);
                power.setIsCheck(checkedV2[i]);
            } else if ("V1".equals(level)) {
                power.setIcon(iconsV1[i]);
                power.setIsCheck(checkedV1[i]);
            }
            powers.add(power);
        }
    }

    /**
     * The V1 to V4 variants differ only in resources and tips text, and each clears the header row
     * listener so that the row ignores taps below V5.
     */
    private void showV1Level() {
        identifyTipsLayout.setVisibility(View.VISIBLE);
        levelSpeedIcon.setBackgroundResource(R.f.iW);
        identifyTipsTv.setText("V1会员特权共5项");
        userLevelIcon.setImageResource(R.f.ju);
        goUserInfoLayout.setOnClickListener(null);
    }

    private void showV2Level() {
        identifyTipsLayout.setVisibility(View.VISIBLE);
        levelSpeedIcon.setBackgroundResource(R.f.iX);
        identifyTipsTv.setText("V2会员特权共11项");
        userLevelIcon.setImageResource(R.f.jv);
        goUserInfoLayout.setOnClickListener(null);
    }

    private void showV3Level() {
        identifyTipsLayout.setVisibility(View.VISIBLE);
        levelSpeedIcon.setBackgroundResource(R.f.iY);
        identifyTipsTv.setText("V3会员特权共11项");
        userLevelIcon.setImageResource(R.f.jw);
        goUserInfoLayout.setOnClickListener(null);
    }

    private void showV4Level() {
        identifyTipsLayout.setVisibility(View.VISIBLE);
        levelSpeedIcon.setBackgroundResource(R.f.iZ);
        identifyTipsTv.setText("V4会员特权共14项");
        userLevelIcon.setImageResource(R.f.jx);
        goUserInfoLayout.setOnClickListener(null);
    }

    /**
     * Unlike the lower levels, this one registers the header row listener and sets underlined tips
     * text through Html.fromHtml.
     */
    private void showV5Level() {
        identifyTipsLayout.setVisibility(View.VISIBLE);
        goUserInfoLayout.setOnClickListener(this);
        levelSpeedIcon.setBackgroundResource(R.f.ja);
        identifyTipsTv.setText("V5会员特权共16项");
        tipsTv.setText(Html.fromHtml("<u>订购认证货源，查看更多</u>"));
        userLevelIcon.setImageResource(R.f.jy);
    }

    /**
     * 获得当前用户的签约状态
     */
    private void loadSignedStatus() {
        // Started only from the V5 branch of setupPrivileges.
        SignedStatusManager.getInstance().querySignedStatus(new SignedStatusCallback(this, this));
    }

    /**
     * 设置无诚信等级的显示
     */
    private void showNoCreditLevel() {
        creditBox.setVisibility(View.VISIBLE);
        creditTv.setText("暂无诚信等级");
        // View.setPadding takes raw pixels rather than dp, so the inset's visual size changes with
        // screen density.
        creditLayout.setPadding(12, 8, 12, 8);
        // INVISIBLE rather than GONE keeps the arrow's space, so the credit text does not shift.
        creditArrowIv.setVisibility(View.INVISIBLE);
    }

    // 通过分发界面打开链接
    public void openUrl(String url) {
        // A null URL is ignored; otherwise DispatchActivity receives it under the extra key "url".
        if (url != null) {
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 显示头像和姓名
     */
    private void loadCertInfo() {
        // Cleared first, so an uncertified user or a pending request leaves avatarUrl empty rather
        // than holding an Intent value.
        avatarUrl = "";
        PartyCertInfoEntity certEntity = ListenerManager.getCertInfo();
        GenericDraweeHierarchy hierarchy = avatarIv.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.f.iq));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.f.iq));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));// 圆形头像
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // With no cached cert info, the avatar and name stay unset here and a request is passed to
        // CertInfoCallback.
        if (certEntity == null) {
            ListenerManager.requestCertInfo(this, new CertInfoCallback(this));
        } else {
            // 头像图片显示
            if (!TextUtils.isEmpty(certEntity.getZstxrz()) && "已认证".equals(certEntity.getZstxrz())) {

                // The certified URL is used only when zstxrz equals "已认证"; any other value, or an
                // empty URL, shows the default resource.
                avatarUrl = certEntity.getUrl();
                if (TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader.getInstance().displayResource(avatarIv, R.f.iq, null);
                } else {
                    ImageLoader.getInstance().displayImage(avatarIv, avatarUrl, null);
                }
            } else {
                ImageLoader.getInstance().displayResource(avatarIv, R.f.iq, null);
            }
            // 姓名显示
            realName = certEntity.getRealname();
            // A null or empty real name is shown as an empty string.
            realNameTv.setText(TextUtils.isEmpty(realName) ? "" : realName);
        }
    }

    private void loadBuyedItems() {
        // Called for V5 in setupPrivileges and again after any RESULT_OK return in
        // onActivityResult.
        BuyedItemManager.getInstance().queryBuyedItems(new BuyedItemsCallback(this, this));
    }

    /**
     * Read by handleIdentifyClick to choose between signing and history, and given to
     * ComboItemAdapter as the dialog list's data.
     */
    List<HongBaoBuyedItem> comboItems = new ArrayList<>();// 套组详情

    /**
     * 显示会员购买详情弹框.
     */
    private void showComboDialog() {
        // Showing nothing while the activity is finishing avoids attaching a dialog window to an
        // activity that is going away.
        if (!isFinishing()) {
            View comboView = View.inflate(this, R.g.be, null);
            LimitMaxHeightListView



                    comboLsv = (LimitMaxHeightListView) comboView.findViewById(R.id.combo_lsv);
            comboLsv.setMaxHeight(360);
            ComboItemAdapter adapter = new ComboItemAdapter(this, comboItems);
            comboLsv.setAdapter(adapter);

            CommonDialog comboDialog = new CommonDialog(this);
            comboDialog.prepare();
            comboDialog.setContentView(comboView);
            comboDialog.setPositiveButton("继续订购", new ContinueBuyListener(this));
            comboDialog.setNegativeButton("取消", new CancelDialogListener(this, comboDialog));
            comboDialog.setCancelable(false);
            comboDialog.show();
        }
    }

    /**
     * 启动签约选择界面
     */
    final void startSignedSelect() {
        // The result arrives in onActivityResult, where RESULT_OK reloads the bought items.
        startActivityForResult(new Intent(this, TradeSignedSelectActivity.class), REQUEST_SIGNED_SELECT);
    }

    private class ComboItemAdapter extends CommonAdapter<HongBaoBuyedItem> {

        public ComboItemAdapter(Context context, List<HongBaoBuyedItem> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.g.bR;
        }

        @Override
        public View bindView(int position, View convertView, CommonAdapter<HongBaoBuyedItem>.ViewHolder helper) {

            // Both msg and remain are parsed as HTML, so markup inside either one is rendered
            // instead of shown as text.
            HongBaoBuyedItem item = (HongBaoBuyedItem) getItem(position);
            TextView detailTv = (TextView) helper.getView(R.id.combo_detail_tv);
            String remain = "";
            // A non-empty remain is appended in parentheses inside a colored font tag; for
            // example, msg "A" with remain "2" renders as A(2) with "(2)" colored.
            if (!TextUtils.isEmpty(item.getRemain())) {
                remain = "<font color='#ff553c'>(" + item.getRemain() + ")</font>";
            }
            detailTv.setText(Html.fromHtml(item.getMsg() + remain));

            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code with RESULT_OK reloads, but startSignedSelect is the only for-result
        // launch in this activity.
        if (resultCode == RESULT_OK) { // 重新加载会员列表
            loadBuyedItems();
        }
    }

    class PowerGridAdapter extends BaseAdapter {
        private Context context;

        public PowerGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return powers.size();
        }

        @Override
        public Object getItem(int position) {
            return powers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions act as ids, since the list has no stable keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused, so every branch below must reset each visibility
            // and color it touches.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.g.bV, parent, false);
            }
            ImageView iconIv = (ImageView) ViewHolders.get(convertView, R.id.mIconIv);
            TextView nameTv = (TextView) ViewHolders.get(convertView, R.id.mNameTv);
            ImageView topRightIv = (ImageView) ViewHolders.get(convertView, R.id.mTopRightIv);
            LinearLayout vipRl = (LinearLayout) ViewHolders.get(convertView, R.id.mVipRl);
            RelativeLayout normalRl = (RelativeLayout) ViewHolders.get(convertView, R.id.mNormalRl);

            // Position 15 is 立即购买; its cell shows the VIP layout instead of an icon and name, so
            // its icon and checked flag are never drawn.
            if (position == 15) {
                normalRl.setVisibility(View.GONE);
                vipRl.setVisibility(View.VISIBLE);
            } else {
                vipRl.setVisibility(View.GONE);
                normalRl.setVisibility(View.VISIBLE);
                PowerEntity mPower = powers.get(position);
                iconIv.setImageResource(mPower.getIcon());
                nameTv.setText(mPower.getName());
                // The top-right marker shows only on the 拨打货主电话 cell for a V2 user.
                if ("V2".equals(mPower.getLevel()) && "拨打货主电话".equals(mPower.getName())) {
                    topRightIv.setVisibility(View.VISIBLE);
                } else {
                    // Set explicitly because a recycled cell may still show the marker from
                    // another position.
                    topRightIv.setVisibility(View.INVISIBLE);
                }
                // Checked and unchecked privileges differ only in name text color.
                if (mPower.isCheck()) {
                    nameTv.setTextColor(getResources().getColor(R.d.bC));
                } else {
                    nameTv.setTextColor(getResources().getColor(R.d.ap));
                }
            }
            return convertView;
        }
    }
}
