/*
 * Shows one merchant's detail screen. It reads the merchant code from the launching intent,
 * requests a combined record of merchant, coupons and combos, fills the header views, coupon set
 * and combo widget from it, and then requests the first page of that merchant's goods. Both
 * requests report back through onDataResult, which tells them apart by the action code sent with
 * each request. The merchant shown is kept in the merchant field, which navigation, calling and
 * sharing read, and which stays null until a detail response containing a merchant arrives. Coming
 * back from login, order or pay with RESULT_REFRESH reloads the details, and a successful share is
 * reported as an event.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.goods.adapter.GoodsDetailAdapter;
import com.bradeno.lbc.app.merchant.view.MerchantComboWidget;
import com.bradeno.lbc.app.model.CouponFormatter;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.app.widget.MerchantCoupleItemWidget;
import com.bradeno.lbc.app.widget.MerchantCoupleSetWidget;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsListResponse;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.MerchantDetailCoverComboEntity;
import com.bradeno.lbc.biz.lbcApi.merchantcs.response.MerchantDetailCoverComboResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantDetailCouponEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MerchantDetailActivity extends BaseActivity {
    public static final String EXTRA_MERCHANT_CODE = "merchantCode";


    /**
     * Action codes sent with the API requests and handed back as onDataResult's action. They are
     * separate from the activity request codes below, which arrive through onActivityResult.
     */
    private static final int REQUEST_CODE_MERCHANT_DETAIL = 16;
    private static final int REQUEST_CODE_GOODS_LIST = 17;
    /**
     * Only the first page of this size is fetched. The total count decides whether the more-goods
     * button shows: a count of 8 shows it, a count of 5 does not.
     */
    private static final int GOODS_PAGE_SIZE = 5;
    /**
     * Activity request codes. Login, order and pay results trigger a reload when the result code
     * equals RESULT_REFRESH, and share results are turned into an event report.
     */
    public static final int REQUEST_CODE_LOGIN = 32;
    public static final int REQUEST_CODE_ORDER = 33;
    public static final int REQUEST_CODE_PAY = 34;
    public static final int REQUEST_CODE_SHARE = 35;

    public static final int RESULT_REFRESH = 0x30;

    private LJTitleBar titleBar = null;
    private ScrollView scrollView = null;
    private SimpleDraweeView logoImage = null;
    private TextView picCountText = null;
    private TextView nameText = null;
    private TextView perConsumeText = null;
    private TextView operateTimeText = null;
    private TextView addressText = null;
    private TextView phoneText = null;
    private TextView bookButton = null;
    private LinearLayout summaryLayout = null;
    private MerchantCoupleSetWidget couponSetWidget = null;
    private MerchantComboWidget comboWidget = null;
    private LinearLayout goodsLayout = null;
    private TextView moreGoodsButton = null;
    LJExpandListView goodsListView = null;
    LJEmptyView emptyView = null;
    private TextView summaryText;
    /**
     * Set only by showMerchant after the views are filled. While it is null, navigateToMerchant,
     * callMerchant and shareMerchant return without doing anything.
     */
    MerchantEntity merchant = null;
    String merchantCode = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);

        onEvent("merchantDetail","进入商户详情");

        // Every request depends on merchantCode, so the screen finishes when there is no intent or
        // no code. Views are bound only in the valid case.
        Intent i = getIntent();
        if (i != null) {
            merchantCode = i.getStringExtra(EXTRA_MERCHANT_CODE);
            if (TextUtils.isEmpty(merchantCode)) {
                finish();
            } else {
                // initViews must run before requestMerchantDetail, because onDataResult writes
                // into the bound views.
                initViews();

                requestMerchantDetail();
            }
        } else {
            finish();
        }
    }

    /**
     * Binds views and attaches listeners, each built with this activity. The logo uses the same
     * empty drawable as placeholder and as failure image, all center-cropped.
     */
    private void initViews() {

        titleBar = (LJTitleBar) findViewById(R.id.titleBar);
        scrollView = (ScrollView) findViewById(R.id.svScroll);
        logoImage = (SimpleDraweeView) findViewById(R.id.ivLogo);
        GenericDraweeHierarchy hierarchy = logoImage.getHierarchy();
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_empty), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.ic_empty), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        picCountText = (TextView) findViewById(R.id.tvPicCount);

        nameText = (TextView) findViewById(R.id.tvName);
        perConsumeText = (TextView) findViewById(R.id.tvPerConsume);
        operateTimeText = (TextView) findViewById(R.id.tvOperateTime);
        addressText = (TextView) findViewById(R.id.tvAddress);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        summaryLayout = (LinearLayout) findViewById(R.id.llSummary);
        couponSetWidget = (MerchantCoupleSetWidget) findViewById(R.id.couponSet);
        comboWidget = (MerchantComboWidget) findViewById(R.id.comboWidget);
        summaryText = (TextView) findViewById(R.id.tvSummary);

        titleBar.setLeftIcon(getResources().getDrawable(R.drawable.navi_back_btn));
        titleBar.setOnLeftClickListener(new DetailTitleLeftClickListener(this));

        bookButton = (TextView) findViewById(R.id.tvBook);
        bookButton.setOnClickListener(new MerchantBuyClickListener(this));

        // A null list hides the coupon widget until detail data arrives.
        showCoupons(null);

        addressText.setOnClickListener(new MerchantDetailClickListener(this));
        phoneText.setOnClickListener(new MerchantDetailReloadClickListener(this));
        logoImage.setOnClickListener(new MerchantPhotoClickListener(this));
        comboWidget.setListener(new MerchantComboListener(this));

        goodsLayout = (LinearLayout) findViewById(R.id.llGoods);
        moreGoodsButton = (TextView) findViewById(R.id.tvMoreGoods);
        moreGoodsButton.setOnClickListener(new MerchantGoodsClickListener(this));
        goodsListView = (LJExpandListView) findViewById(R.id.elvList);
        goodsListView.setOnItemClickListener(new MerchantGoodsItemClickListener(this));
        emptyView = (LJEmptyView) findViewById(R.id.emptyView);
        emptyView.setIconResource(R.drawable.ic_network_err);
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setOnClickListener(new MerchantCommentHideClickListener(this));
    }

    /**
     * 请求商户详情
     */
    final void requestMerchantDetail() {
        showLoading("");

        // The result comes through handler with action REQUEST_CODE_MERCHANT_DETAIL. The call
        // reuses the stored merchantCode, so it can be repeated for a refresh.
        MerchantApi.getInstance().getMerchantDetailCoverCombo(
                this, merchantCode,
                new MerchantDetailCoverComboResponse(),
                handler, REQUEST_CODE_MERCHANT_DETAIL);
    }

    @Override
    protected void onDataResult(boolean isSuccess, int action, String resultMsg, BaseResponse data) {
        super.onDataResult(isSuccess, action, resultMsg, data);
        // On failure only the detail request fills and shows the empty view. A failed goods
        // request just shows a toast.
        if (!isSuccess) {
            if (action == REQUEST_CODE_MERCHANT_DETAIL) {
                emptyView.setMessage(resultMsg);
                emptyView.setVisibility(View.VISIBLE);
            }
            showToast(resultMsg);

        } else {
            if (action == REQUEST_CODE_MERCHANT_DETAIL) {
                MerchantDetailCoverComboResponse responseEntity = (MerchantDetailCoverComboResponse) data;
                MerchantDetailCoverComboEntity mcpEntity = responseEntity.getData();

                // A null payload shows the empty view with the price icon. A payload whose
                // merchant is null still binds coupons and combos, but showMerchant returns early
                // and goods are not requested.
                if (mcpEntity != null) {
                    emptyView.setVisibility(View.GONE);
                    showMerchant(mcpEntity.getMerchant());//显示商户信息

                    if (mcpEntity.getMerchant() != null) {
                        // Goods are requested with the merchant code from the response rather than
                        // the one from the intent.
                        requestGoodsList(mcpEntity.getMerchant().getMerchantcode());//请求商品
                    }

                    showCoupons(mcpEntity.getMerchantCouponList());//显示优惠券

                    //显示套餐
                    comboWidget.bindCombos(mcpEntity.getComboList(), merchant);

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setIconResource(R.drawable.ic_price_empty);
                    emptyView.setMessage("数据内容异常");
                }
            } else if (action == REQUEST_CODE_GOODS_LIST) {
                GoodsListResponse goodsResponse = (GoodsListResponse) data;
                List<GoodsDetailEntity> goodsList = goodsResponse.getData();
                // Returns without touching goodsLayout, so its visibility stays as set by the
                // layout or by an earlier response.
                if (goodsList == null || goodsList.isEmpty()) {
                    return;
                }
                showGoods(goodsList, goodsResponse.getCount());
            }
        }
    }

    private void requestGoodsList(String code) {
        // Always asks for page 1 with GOODS_PAGE_SIZE items; the empty string argument is passed
        // as it is.
        GoodsApi.getInstance().getGoodsPageList(this, code, "", 1, GOODS_PAGE_SIZE, new GoodsListResponse(), handler, REQUEST_CODE_GOODS_LIST);
    }

    private void showGoods(List<GoodsDetailEntity> goodsList, int count) {
        goodsLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        moreGoodsButton.setVisibility(count > GOODS_PAGE_SIZE ? View.VISIBLE : View.INVISIBLE);
        goodsListView.setAdapter(new GoodsDetailAdapter(this, goodsList, false, true));
    }

    /**
     * A null list hides the widget, while an empty non-null list shows it with no items. Each
     * entity is wrapped in a CouponEntity, and the selection listener is set again on every call.
     */
    private void showCoupons(List<MerchantDetailCouponEntity> merchantDetailCouponList) {
        if (merchantDetailCouponList != null) {
            couponSetWidget.setVisibility(View.VISIBLE);
            List<MerchantCoupleItemWidget.CouponInfo> infoList = new ArrayList<>();
            for (MerchantDetailCouponEntity entity : merchantDetailCouponList) {
                infoList.add(new CouponEntity(entity));
            }
            couponSetWidget.setItems(infoList);
            couponSetWidget.setOnSelectionListener(new MerchantCouponSelectListener(this));
        } else {
            couponSetWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before touching any view or the merchant field when merchant is null, so earlier
     * content stays.
     */
    private void showMerchant(MerchantEntity merchant) {
        if (null == merchant) {
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        // The displayed address is reduced through DisplayUtils, while shareMerchant uses the full
        // address.
        addressText.setText(DisplayUtils.substringAfterFirstMark(merchant.getAddress()));
        nameText.setText(merchant.getName());
        perConsumeText.setText(CouponFormatter.formatPricePerPerson(merchant.getPerconsume()));
        // The picture count becomes the badge text; for example, 3 pictures show "3", and no
        // pictures hide the badge.
        if (merchant.getPics().length > 0) {
            picCountText.setVisibility(View.VISIBLE);
            picCountText.setText(merchant.getPics().length + "");
        } else {
            picCountText.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(logoImage, merchant.getPic(), null);
        operateTimeText.setText(getString(R.string.operate_time) + merchant.getOperatetime());

        this.merchant = merchant;
        //商户类型不为2时预定按钮置灰
        if (!merchant.getMerchanttype().equals("2")) {
            Drawable btnDrawableDis = getResources().getDrawable(R.drawable.ic_orderdis_me);
            bookButton.setCompoundDrawablesWithIntrinsicBounds(btnDrawableDis, null, null, null);
            bookButton.setTextColor(getResources().getColor(R.color.color9));
        }
        //如果电话和手机号都为空按钮置灰
        String telephone = merchant.getTelephone();
        String mobilenumber = merchant.getMobilenumber();
        // The phone button is greyed only when both numbers are empty, which is the same case in
        // which callMerchant shows a toast.
        if (StringUtils.isEmpty(telephone) && StringUtils.isEmpty(mobilenumber)) {
            Drawable phoneDrawableDis = getResources().getDrawable(R.drawable.ic_call_dis);
            phoneText.setCompoundDrawablesWithIntrinsicBounds(phoneDrawableDis, null, null, null);
            phoneText.setTextColor(getResources().getColor(R.color.color9));
        }
        //如果简介为空隐藏
        if (TextUtils.isEmpty(merchant.getSummary())) {
            summaryLayout.setVisibility(View.GONE);
        } else {
            summaryLayout.setVisibility(View.VISIBLE);
            summaryText.setText(merchant.getSummary());
        }
    }

    /**
     * 跳转到导航
     */
    final void navigateToMerchant() {
        if (merchant == null) {
            return;
        }
        // The merchant name is URI-encoded so that characters such as spaces or & in it cannot
        // break the query string; the URL is then handed to openUrl.
        String url = "lujing://map/viewPath?goLat=" + merchant.getLatitude() + "&goLng=" + merchant.getLongitude() + "&vendor=" + Uri.encode(merchant.getName());
        openUrl(url);
    }

    final void callMerchant() {
        String targetPhone;
        if (merchant == null) {
            return;
        }
        String telephone = merchant.getTelephone();
        String mobilenumber = merchant.getMobilenumber();
        // When both numbers exist they are joined with a comma, so telephone "A" and mobile "B"
        // become "A,B". Otherwise whichever one exists is used, and with neither a toast is shown.
        if (!StringUtils.isEmpty(telephone) && !StringUtils.isEmpty(mobilenumber)) {
            targetPhone = telephone + "," + mobilenumber;
            showCallDialog(targetPhone, AuthConfig.authCode07);
        } else if (!StringUtils.isEmpty(telephone)) {
            targetPhone = telephone;
            showCallDialog(targetPhone, AuthConfig.authCode07);
        } else if (!StringUtils.isEmpty(mobilenumber)) {
            targetPhone = mobilenumber;
            showCallDialog(targetPhone, AuthConfig.authCode07);
        } else {
            showToast(getResources().getString(R.string.service_not_tel));
        }
    }

    /**
     * 分享
     */
    final void shareMerchant() {
        if (merchant == null) {
            return;
        }
        String shareContent = merchant.getName() + "\n" + merchant.getAddress() + "\n" + "更多优惠券请登录APP查看";
        // The merchant code travels as the value query parameter, alongside key=merchantCode.
        String shareUrl = ApiConfig.emptyValue + "mobile.html?source=lujingopen&goto=shanghuxiangqing&key=merchantCode&value=" + merchant.getMerchantcode();

        Intent shareIntent = new Intent();
        // Targets the share screen by class name. Its result returns under REQUEST_CODE_SHARE to
        // onActivityResult.
        shareIntent.setClassName(this, "com.bradeno.share.ui.ShareActivity");
        shareIntent.putExtra("shareUrl", shareUrl);
        shareIntent.putExtra("shareTitle", "我在示例客户端发现这个店不错哦！更多优惠券请登录APP查看");
        shareIntent.putExtra("shareContent", shareContent);
        shareIntent.putExtra("sharePlugin", "true");
        shareIntent.putExtra("source", ApiConfig.getAppType());
        shareIntent.putExtra("merchantname", merchant.getName());
        shareIntent.putExtra("sharemodule", "商户");
        shareIntent.putExtra("shareContentId", merchant.getMerchantcode());
        shareIntent.putExtra("shareTradeEventUrl", ApiConfig.webUrl + "lbcApi/sharegoverncs/addShare");
        shareIntent.putExtra("app_stoken", ApiConfig.getChannelCode());
        startActivityForResult(shareIntent, REQUEST_CODE_SHARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SHARE) {
            // An event is reported only when the share screen returned success and a platform
            // name; the platform goes in the sharedir field.
            if (data != null) {
                boolean shareResult = data.getBooleanExtra("shareResult", false);
                String sharePlatform = data.getStringExtra("sharePlatform");
                if (shareResult && sharePlatform != null) {
                    JSONObject transData = new JSONObject();
                    JsonUtil.put(transData, "sharedir", sharePlatform);
                    reportEvent(572, transData);
                }
            }
        }
        // super runs for every request code, after any share handling.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN || requestCode == REQUEST_CODE_ORDER
                || requestCode == REQUEST_CODE_PAY) {
            // Reloads the details with the stored code and scrolls back to the top.
            if (resultCode == RESULT_REFRESH) {
                requestMerchantDetail();
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Adapts MerchantDetailCouponEntity to the coupon widget's CouponInfo interface. Default
     * serialization also writes the wrapped entity field, so serialization succeeds only if that
     * entity is serializable.
     */
    public static class CouponEntity implements MerchantCoupleItemWidget.CouponInfo, Serializable {
        MerchantDetailCouponEntity entity = null;

        public CouponEntity(MerchantDetailCouponEntity e) {
            entity = e;
        }

        @Override
        public String getCouponType() {
            return entity.getCoupontype();
        }

        @Override
        public String getCoupon() {
            // The value text and the description are both derived by CouponFormatter from the
            // coupon type, quota and quota note; the description also uses the note value.
            return CouponFormatter.buildCouponValueText(
                    entity.getCoupontype(), entity.getQuota(), entity.getQuotanote());
        }

        @Override
        public String getCoupoinDesc() {
            return CouponFormatter.buildCouponDesc(
                    entity.getCoupontype(), entity.getQuota(), entity.getQuotanote(), entity.getQuotanotevalue());
        }

        public String getCouponCode() {
            return entity.getId();
        }
    }
}
