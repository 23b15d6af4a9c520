/*
 * Shows one product. onCreate reads the goods ID from the intent and builds a list whose header
 * holds the banner pager, name, price, spec row and merchant block, then requests the product
 * detail. onResponse handles both replies. A successful detail reply fills the header, splits the
 * images into banner and detail images, and only then requests the merchants that sell the
 * product. The merchant reply fills the merchant block and finally reveals the buy button.
 * Listener objects are handed this activity, and showSpecDialog and goToCommitOrder depend on
 * goodsDetail, which only a successful detail reply sets.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.authlib.Strings;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.goods.adapter.GoodsImageAdapter;
import com.bradeno.lbc.app.goods.dialog.GoodsModelDialog;
import com.bradeno.lbc.app.goods.util.GoodsImages;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsImageEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsDetailResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.PageIndicatorView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.MerchantsResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    /** 接口请求码 */
    private static final int REQUEST_GOODS_DETAIL = 16;
    /**
     * Code for the merchant-list request, which is sent only after a successful detail reply;
     * onResponse uses it to route that reply.
     */
    private static final int REQUEST_MERCHANTS = 20;

    /** 商品ID 传递字段 */
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String DEFAULT_GOODS_ID = "80012736";
    /** 头部布局 */
    private LJTitleBar titleBar;

    /** 整体布局 */
    private LinearLayout contentLayout;
    /** 内容容器 */
    private LJRefreshListView listView;

    /** 商品详情 */
    GoodsDetailEntity goodsDetail;
    /** banner图片 */
    private List<GoodsImageEntity> bannerImages;
    /** 详情图片 */
    private List<GoodsImageEntity> detailImages;
    /** 详情图片适配器 */
    private GoodsImageAdapter goodsAdapter;
    /** 空数据展示 */
    LJEmptyView emptyView;
    /** 商品ID */
    String goodsId;
    /** 轮播图 */
    private RelativeLayout bannerContainer;
    /** 轮播图滑动图 */
    private ViewPager bannerPager;
    /** 轮播图滚动指示器 */
    PageIndicatorView pageIndicator;
    /** 无图展示 */
    private ImageView noImageView;
    /** 商品名称 */
    private TextView goodsNameText;
    /** 配送类型 */
    private TextView deliveryTypeText;
    private TextView subtitleText;
    /** 商品销量 */
    private TextView salesText;
    /** 商品价格 */
    private TextView priceText;
    /** 订金信息 */
    private TextView depositText;
    /** 商品商家详情 */
    private LinearLayout merchantLayout;
    TextView promoText;
    /** 商品商家名称 */
    private TextView merchantNameText;
    /** 旗舰店标示 */
    private TextView flagshipBadge;
    /** 商家联系按钮 */
    private ImageView callButton;
    /** 商品商家距离 */
    private TextView distanceText;
    /** 商品商家地址 */
    private TextView addressText;
    /** 查看更多商家 */
    private LinearLayout moreShopsLayout;
    /** 更多门店分隔线 */
    private View moreDetailDivider;
    /**
     * Label and arrow of the more-shops row; both are shown only when more than one merchant sells
     * the product.
     */
    private TextView moreShopsText;
    private TextView moreShopsArrow;
    /** 商品详情图片墙上方横线 */
    private View detailDivider;
    /** 商品详情图片墙上方空白间距 */
    private View detailSpacer;
    /** 购买按钮 */
    private TextView buyButton;
    /**
     * Spec selection row, shown only when the product has more than one SKU and a stock above
     * zero.
     */
    private LinearLayout skuLayout;
    private LinearLayout priceLayout;
    private LinearLayout salesLayout;
    /** 商品型号 */
    GoodsModelEntity selectedModel;
    /**
     * Passed to GoodsModelDialog as the current choice; this class's own methods only read these
     * two fields.
     */
    String selectedModelId;
    /** 商品商家信息 */
    MerchantEntity merchant;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests hardware acceleration for this window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.lbc_activity_goods_detail);
        Intent intent = getIntent();
        // Without an intent there is no goods ID to load, so the screen closes without building
        // any views.
        if (intent == null) {
            finish();
        } else {
            // Order matters: initData must set goodsId and the image lists before the request, and
            // initViews must find every view before bindListeners attaches listeners to them.
            initData();
            initViews();
            bindListeners();
            loadGoodsDetail();
        }

    }

    /**
     * Creates the two lists that splitImages appends to and reads the goods ID; a missing extra
     * leaves goodsId null, and that null is still sent with the detail request.
     */
    private void initData() {
        bannerImages = new ArrayList<GoodsImageEntity>();
        detailImages = new ArrayList<GoodsImageEntity>();
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
    }

    /** 初始化控件 */
    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.tb_base_title);
        titleBar.setTitle("商品详情");
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        listView = (LJRefreshListView) findViewById(R.id.lv_refresh);
        // The product header is inflated without a parent and added below as a list header, so it
        // scrolls together with the detail images the adapter shows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
        bannerContainer = (RelativeLayout) view.findViewById(R.id.rl_banner);
        bannerPager = (ViewPager) view.findViewById(R.id.vp_banner);
        pageIndicator = (PageIndicatorView) view.findViewById(R.id.piv_page_indicator);
        pageIndicator.setDrawables(R.drawable.lbc_dot_selected, R.drawable.lbc_dot_disabled);
        noImageView = (ImageView) view.findViewById(R.id.iv_no_image);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Banner height is three quarters of the screen width, a 4:3 box; a 1080-pixel-wide screen
        // gives 1080 * 3 / 4 = 810 pixels.
        int itemHeight = screenWidth * 3 / 4;
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(screenWidth, itemHeight);
        bannerContainer.setLayoutParams(itemParams);

        goodsNameText = (TextView) view.findViewById(R.id.tv_goods_name);
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
        deliveryTypeText = (TextView) view.findViewById(R.id.tv_delivery_type);
        subtitleText = (TextView) view.findViewById(R.id.tv_sub_title);
        salesLayout = (LinearLayout) view.findViewById(R.id.ll_sales);
        salesText = (TextView) view.findViewById(R.id.tv_total_sales);
        priceText = (TextView) view.findViewById(R.id.tv_sale_price);
        depositText = (TextView) view.findViewById(R.id.tv_deposit_info);
        skuLayout = (LinearLayout) view.findViewById(R.id.ll_sku);
        promoText = (TextView) view.findViewById(R.id.tv_promo_text);
        merchantLayout = (LinearLayout) view.findViewById(R.id.ll_location);
        merchantNameText = (TextView) view.findViewById(R.id.tv_merchant_name);
        flagshipBadge = (TextView) view.findViewById(R.id.tv_flagship_badge);


        moreShopsArrow = (TextView) view.findViewById(R.id.tv_more_shops_arrow);
        distanceText = (TextView) view.findViewById(R.id.tv_distance);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        callButton = (ImageView) view.findViewById(R.id.iv_contact_phone);

        moreShopsLayout = (LinearLayout) view.findViewById(R.id.ll_more_shops);
        moreDetailDivider = view.findViewById(R.id.divider_last_line);
        moreShopsText = (TextView) view.findViewById(R.id.tv_more_shops);
        detailDivider = view.findViewById(R.id.divider_line);
        detailSpacer = view.findViewById(R.id.detail_spacer);

        listView.addHeaderView(view);
        // The adapter starts with an empty list; onResponse hands it the detail images once the
        // detail reply arrives.
        goodsAdapter = new GoodsImageAdapter(this, new ArrayList<GoodsImageEntity>());
        listView.setAdapter(goodsAdapter);

        buyButton = (TextView) findViewById(R.id.tv_buy);
        // The empty view belongs to the activity layout rather than the header, and its refresh
        // sub-message gets the click listener bound in bindListeners.
        emptyView = (LJEmptyView) findViewById(R.id.ev);
        emptyView.setIconResource(R.drawable.empty_no_goods);
        emptyView.setSubMessage("点击刷新");
    }

    private void bindListeners() {
        bannerPager.addOnPageChangeListener(new GoodsDetailPageChangeListener(this));
        skuLayout.setOnClickListener(new GoodsDetailToggleClickListener(this));
        callButton.setOnClickListener(new ContactPhoneClickListener(this));
        merchantLayout.setOnClickListener(new MerchantDetailClickListener(this));
        moreShopsLayout.setOnClickListener(new BelongMerchantClickListener(this));
        buyButton.setOnClickListener(new GoodsBuyClickListener(this));
        emptyView.getSubMessageView().setOnClickListener(new DismissTipClickListener(this));
    }

    /** 规格弹框 */
    void showSpecDialog(final boolean currentChecked) {
        GoodsModelDialog detailDialog = new GoodsModelDialog(this, selectedModel, selectedModelId, goodsDetail.getGoodsSkuList(), new GoodsModelSelectCallback(this, currentChecked));
        Window dialogWindow = detailDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect only once the attributes are written back to
        // the dialog window before show.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
        detailDialog.show();
    }

    /** 去订单确认 */
    void goToCommitOrder(final GoodsDetailEntity goodsEntity, final MerchantEntity merchantEntity,
            final String goodsCount, final GoodsModelEntity goodsModel) {
        Map<String, String> params = new HashMap<>();
        params.put("lbcGoodsSortId", goodsDetail.getLbcGoodsSortId());
        trackEvent("goodsDetailToBuy", "购买商品");
        Intent intent = new Intent(GoodsDetailActivity.this, GoodsCommitOrderActivity.class);
        // When the product has more than two images, the list is cut down to the one image
        // GoodsImages.findFirstImage returns, or left empty if that is null, before the entity is
        // put into the intent. Lists of two or fewer pass unchanged.
        List<GoodsImageEntity> goodsImgList = goodsEntity.getGoodsImgList();
        if (goodsImgList.size() > 2) {
            GoodsImageEntity goodsImageEntity = GoodsImages.findFirstImage(goodsImgList);
            goodsImgList.clear();
            if (null != goodsImageEntity)
                goodsImgList.add(goodsImageEntity);
        }
        intent.putExtra("goodsEntity", goodsEntity);
        intent.putExtra("merchantEntity", merchantEntity);
        intent.putExtra("goodsCounts", goodsCount);
        intent.putExtra("goodsModel", goodsModel);
        startAuthActivity(intent, 34, Strings.AUTH_LOGIN, true);
    }

    /** 获取商品详情 */
    final void loadGoodsDetail() {
        // Shows the loading indicator; the reply comes back to onResponse under
        // REQUEST_GOODS_DETAIL.
        showLoading("");
        GoodsApi.getInstance().getGoods(this, goodsId, new GoodsDetailResponse(), callback, REQUEST_GOODS_DETAIL);
    }

    /** 获取可购买该商品的商家列表 */
    private void loadMerchants(final String goodsId) {
        // Sends the current GPS latitude and longitude from ApiConfig along with the goods ID;
        // onResponse reads only the first merchant of the reply and its total count.
        MerchantApi.getInstance().getMerchantListByGoods(this, new MerchantsResponse(), callback, REQUEST_MERCHANTS,
                ApiConfig.getGpsLatitude(), ApiConfig.getGpsLongitude(), goodsId, "1", "0");
    }

    @Override
    protected void onResponse(final boolean success, final int callbackID, final String message,
            final BaseResponse response) {
        super.onResponse(success, callbackID, message, response);
        // A failed request of either kind only shows the error message; the buy button stays
        // hidden because only the merchant branch reveals it.
        if (!success) {
            showError(message);
        } else if (callbackID == REQUEST_GOODS_DETAIL) {
            GoodsDetailResponse detailResponse = (GoodsDetailResponse) response;
            // A successful reply without data shows the empty view with the data-exception icon,
            // and no merchant request follows.
            if (detailResponse.getData() == null) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setIconResource(R.drawable.empty_data_exception);
                emptyView.setMessage("数据内容异常");
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                goodsDetail = detailResponse.getData();
                // More than 10 detail-type images are reported to Bugly as a caught exception
                // tagged with the goods ID; the page still renders all of them.
                if (countDetailImages(goodsDetail.getGoodsImgList()) > 10) {
                    String goodsId = "商品ID " + goodsDetail.getGoodsId();
                    CrashReport.putUserData(this, "商品描述图片过多 ", goodsId);
                    CrashReport.postCatchedException(new Throwable(GoodsDetailActivity.class.getName() + "商品描述图片过多" + goodsId));
                }
                salesText.setText(goodsDetail.getTotalSales());
                // INVISIBLE, so the sales row keeps its space when there is no sales figure.
                salesLayout.setVisibility(TextUtils.isEmpty(goodsDetail.getTotalSales()) ? View.INVISIBLE : View.VISIBLE);
                goodsNameText.setText(goodsDetail.getGoodsName());
                // The text is '￥ ' plus the price range, and the span over index 0 to 1 styles
                // only the currency sign with tv_money_unit.
                SpannableString priceSpannableString = new SpannableString("￥ " + goodsDetail.getPriceRange());
                priceSpannableString.setSpan(new TextAppearanceSpan(this, R.style.tv_money_unit), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(priceSpannableString);

                List<GoodsImageEntity> images = goodsDetail.getGoodsImgList();
                // The product counts as sold out when its status is not '1' or its stock is empty
                // or at most zero; for example, stock '0' disables the buy button and replaces the
                // price with the sold-out text.
                if (!"1".equalsIgnoreCase(goodsDetail.getStatus()) || TextUtils.isEmpty(goodsDetail.getGoodsStock()) || Integer.parseInt(goodsDetail.getGoodsStock()) <= 0) {
                    disableBuyButton(getString(R.string.sold_empty));
                    priceText.setText("已售罄");
                }

                // The merchant request is chained here so it runs only once the detail is known;
                // with no goods ID no merchant reply arrives and the buy button stays hidden.
                if (!TextUtils.isEmpty(goodsDetail.getGoodsId())) {
                    loadMerchants(goodsDetail.getGoodsId());
                }
                // For example, three SKUs with stock '5' show the spec row, while a single SKU or
                // stock '0' hides it.
                if (goodsDetail.getGoodsSkuList().size() > 1 && !TextUtils.isEmpty(goodsDetail.getGoodsStock()) && Integer.parseInt(goodsDetail.getGoodsStock()) > 0) {
                    skuLayout.setVisibility(View.VISIBLE);
                } else {
                    skuLayout.setVisibility(View.GONE);
                }

                try {
                    // The deposit notice appears only when the deposit parses to a value above
                    // zero; a value that fails to parse is caught and the notice is left as it
                    // was.
                    if (!TextUtils.isEmpty(goodsDetail.getDepositMoney()) && Double.parseDouble(goodsDetail.getDepositMoney()) > 0) {
                        depositText.setVisibility(View.VISIBLE);
                        depositText.setText("该商品支持预定，预付定金￥" + goodsDetail.getDepositMoney() + "，定金不可退");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Type '1' images go to the banner and type '2' images to the detail list. With no
                // images at all, the pager and indicator are hidden and the no-image placeholder
                // is shown instead.
                if (null != images && !images.isEmpty()) {
                    splitImages(images);
                    if (!bannerImages.isEmpty()) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        // The indicator's page count matches the number of pager views because
                        // both come from bannerImages.
                        pageIndicator.setPageCount(bannerImages.size());
                        bannerPager.setAdapter(new ImagePagerAdapter(createBannerViews(bannerImages)));
                    } else {
                        bannerContainer.setVisibility(View.GONE);
                    }
                    // The divider and spacer above the picture wall appear only when there are
                    // detail images to show.
                    if (!detailImages.isEmpty()) {
                        detailDivider.setVisibility(View.VISIBLE);
                        detailSpacer.setVisibility(View.VISIBLE);
                        goodsAdapter.setItems(detailImages);
                    } else {
                        detailDivider.setVisibility(View.GONE);
                        detailSpacer.setVisibility(View.GONE);
                    }
                } else {
                    bannerPager.setVisibility(View.GONE);
                    pageIndicator.setVisibility(View.GONE);
                    noImageView.setVisibility(View.VISIBLE);
                }
            }
        } else if (callbackID == REQUEST_MERCHANTS) {
            MerchantsResponse merchantsResponse = (MerchantsResponse) response;
            // A null or empty merchant list disables the buy button with the off-shelf text,
            // overwriting any sold-out text set earlier, and delivery falls back to self pickup.
            if (merchantsResponse.getData() == null || merchantsResponse.getData().isEmpty()) {
                disableBuyButton("商品已下架");
                deliveryTypeText.setText("上门自提");
            } else {
                // Only the first merchant in the reply is displayed and kept in merchant.
                merchant = (MerchantEntity) merchantsResponse.getData().get(0);
                merchantLayout.setVisibility(View.VISIBLE);
                deliveryTypeText.setText(merchant.getDeliveryType());
                merchantNameText.setText(merchant.getName());
                addressText.setText(merchant.getAddress());
                // The flagship badge is shown only for business type '2'.
                flagshipBadge.setVisibility("2".equalsIgnoreCase(merchant.getBusinessType()) ? View.VISIBLE : View.GONE);
                distanceText.setText(DisplayUtils.formatCount(merchant.getDistancecurrent()));
                // With neither a mobile number nor a telephone number, the call button is greyed
                // out and disabled.
                if (TextUtils.isEmpty(merchant.getMobilenumber()) && TextUtils.isEmpty(merchant.getTelephone())) {
                    callButton.setImageResource(R.drawable.lbc_call_disabled);
                    callButton.setEnabled(false);
                }
                // The more-shops row appears when getCount is above one; for 3 it reads
                // 更多门店(当前3家在售).
                if (merchantsResponse.getCount() > 1) {
                    moreShopsLayout.setVisibility(View.VISIBLE);
                    moreShopsArrow.setVisibility(View.VISIBLE);
                    final String labelCount = "更多门店" + "(当前" + merchantsResponse.getCount() + "家在售)";
                    moreShopsText.setText(labelCount);
                    moreDetailDivider.setVisibility(detailImages == null || detailImages.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    moreShopsLayout.setVisibility(View.GONE);
                    moreShopsArrow.setVisibility(View.GONE);
                }
            }
            // Every successful merchant reply shows the buy button, whether or not the steps above
            // disabled it.
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /** 统计详情图片数量 */
    private int countDetailImages(final List<GoodsImageEntity> images) {
        if (images != null && !images.isEmpty()) {
            int detailNum = 0;
            for (GoodsImageEntity image : images) {
                if ("2".equalsIgnoreCase(image.getGoodsImagetype())) {
                    ++detailNum;
                }
            }
            return detailNum;
        } else {
            return 0;
        }
    }

    /** 禁用购买按钮 */
    private void disableBuyButton(final String text) {
        // Greys out the button and swaps its text; the callers pass either the sold-out text or
        // the off-shelf text.
        buyButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
        buyButton.setText(text);
        buyButton.setEnabled(false);
    }

    /** 区分轮播图和详情图数据 */
    private void splitImages(final List<GoodsImageEntity> images) {
        // Images of any other type go into neither list.
        for (GoodsImageEntity image : images) {
            if ("1".equalsIgnoreCase(image.getGoodsImagetype())) {
                bannerImages.add(image);
            } else if ("2".equalsIgnoreCase(image.getGoodsImagetype())) {
                detailImages.add(image);
            }
        }
    }

    /**
     * Builds one Fresco view per banner image, all sharing one full-size layout params object.
     * Each view crops to fill and shows the default background as placeholder and on failure while
     * ImageLoader fetches its URL.
     */
    private List<ImageView> createBannerViews(final List<GoodsImageEntity> images) {
        List<ImageView> views = new ArrayList<ImageView>();
        if (images != null && !images.isEmpty()) {
            ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (GoodsImageEntity image : images) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                simpleDraweeView.setLayoutParams(itemParams);
                GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.lbc_default_background), ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setFailureImage(getResources().getDrawable(R.drawable.lbc_default_background), ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(simpleDraweeView, image.getViewGoodsImageUrl(), null);
                simpleDraweeView.setBackgroundColor(getResources().getColor(R.color.img_loading_bg));
                views.add(simpleDraweeView);
            }
        }
        return views;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the order screen started with request code 34 returns result 48, that result is
        // passed on to this screen's caller and the screen closes.
        if (requestCode == 34 && resultCode == 48) {
            setResult(48);
            finish();
        }
    }

    /** Banner适配器 */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> views;

        ImagePagerAdapter(final List<ImageView> newViews) {
            views = newViews;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;

        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView view = views.get(position);
            container.addView(view);
            return view;
        }

    }
}
