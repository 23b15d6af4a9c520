/*
 * Shows one goods row: image, name, model, unit price, quantity and an optional tag and divider.
 * The constructor inflates the layout, reads the showTag and showDivider attributes and sets up
 * the image's placeholder, crop and rounded corners. Each of the three bind methods fills the same
 * views from a different entity: catalogue detail, a chosen model, or an order line. A null entity
 * leaves the views untouched. Padding and margin setters take dp values and scale them by the
 * density captured at construction.
 */
package com.bradeno.lbc.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.goods.util.GoodsImages;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderGoodsDetailEntity;

/**
 * 商品组件，用于展示商品
 */
public class GoodsWidget extends RelativeLayout {

    public GoodsWidget(Context mContext) {
        this(mContext, null);
    }

    public GoodsWidget(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    private RelativeLayout contentLayout;
    private LinearLayout containerLayout;
    private SimpleDraweeView goodsImageView;
    private View dividerView;
    private TextView nameView;
    private TextView priceView;
    private TextView quantityView;
    private ImageView tagImageView;
    private TextView modelView;
    /**
     * Pixels per dp, read once in the constructor and used by the padding and margin setters to
     * convert their dp arguments.
     */
    private float displayDensity;

    /**
     * The tag is hidden and the divider shown unless the XML attributes say otherwise.
     */
    public GoodsWidget(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // 绑定布局文件
        LayoutInflater.from(mContext).inflate(Resources2.Layout.goodsWidget, this, true);

        // 获取控件引用
        containerLayout = (LinearLayout) findViewById(Resources2.ColorRes.goodsContainer);
        contentLayout = (RelativeLayout) findViewById(Resources2.ColorRes.goodsContent);
        goodsImageView = (SimpleDraweeView) findViewById(Resources2.ColorRes.goodsImage);
        nameView = (TextView) findViewById(Resources2.ColorRes.goodsName);
        priceView = (TextView) findViewById(Resources2.ColorRes.goodsPrice);
        quantityView = (TextView) findViewById(Resources2.ColorRes.goodsQuantity);
        modelView = (TextView) findViewById(Resources2.ColorRes.goodsModel);
        tagImageView = (ImageView) findViewById(Resources2.ColorRes.goodsTag);
        dividerView = findViewById(Resources2.ColorRes.goodsDivider);
        // 获取自定义属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, Resources2.Styleable.GoodsWidget);
        // 是否显示标签
        boolean showTag = typedArray.getBoolean(Resources2.Styleable.GoodsWidget_showTag, false);
        // 是否显示分隔符
        boolean showDivider = typedArray.getBoolean(Resources2.Styleable.GoodsWidget_showDivider, true);
        tagImageView.setVisibility(showTag ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // The TypedArray is recycled only after both flags have been read, because values cannot
        // be read from it once it is recycled.
        typedArray.recycle();

        // 获取当前显示密度
        displayDensity = getResources().getDisplayMetrics().density;

        //图片框
        GenericDraweeHierarchy hierarchy = goodsImageView.getHierarchy();
        // Placeholder and failure states use the same drawable and crop, so a load error looks the
        // same as an image that has not loaded yet.
        hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.goodsPlaceholder), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.goodsPlaceholder), ScalingUtils.ScaleType.CENTER_CROP);
        // 默认缩放现实方式
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Corner rounding is only installed when hierarchy.getRoundingParams() returns null, so rounding already
        // on the hierarchy is kept.
        if (hierarchy.getRoundingParams() == null) {
            float dp = getResources().getDisplayMetrics().density;
            RoundingParams b = new RoundingParams();
            // Corner radius is 4 dp. For example, at density 3 it is 12 px on all four corners.
            float rs = 4 * dp;
            b.setCornersRadii(rs, rs, rs, rs);
            hierarchy.setRoundingParams(b);
        }

    }

    /**
     * 绑定商品信息
     */
    public void bindGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        // A null entity is ignored, so the views keep whatever a previous bind put in them.
        if (goodsDetailEntity != null) {
            // 商品图片
            if (goodsDetailEntity.getGoodsImgList() != null && !goodsDetailEntity.getGoodsImgList().isEmpty()) {
                // Only the first image of a non-empty list is shown. With an empty or null list
                // the image view keeps its current or placeholder image.
                String image = GoodsImages.getFirstImageUrl(goodsDetailEntity.getGoodsImgList());
                ImageLoader.getInstance().displayImage(goodsImageView, image, null);
            }
            // 商品名称
            nameView.setText(goodsDetailEntity.getGoodsName());
            // An empty or null price clears the price view rather than leaving a bare currency
            // sign.
            if (!TextUtils.isEmpty(goodsDetailEntity.getGoodsPrice())) {
                priceView.setText("￥ " + goodsDetailEntity.getGoodsPrice());
            } else {
                priceView.setText("");
            }
        }
    }

    /**
     * 绑定商品规格参数
     */
    public void bindGoodsModel(GoodsModelEntity goodsModelEntity, String goodsName) {
        // The name comes from the caller because only the model entity is passed in. The model
        // line is hidden when the entity has no model text.
        if (goodsModelEntity != null) {
            // 商品图片
            if (!TextUtils.isEmpty(goodsModelEntity.getViewGoodsImageUrl())) {
                String image = goodsModelEntity.getViewGoodsImageUrl();
                ImageLoader.getInstance().displayImage(goodsImageView, image, null);
            }
            // 商品名称
            nameView.setText(goodsName);
            // 商品规格
            if (TextUtils.isEmpty(goodsModelEntity.getModel())) {
                modelView.setVisibility(View.GONE);
            } else {
                modelView.setVisibility(View.VISIBLE);
                String modelText = "商品型号:" + goodsModelEntity.getModel();
                modelView.setText(modelText);
            }
            // 商品单价
            if (!TextUtils.isEmpty(goodsModelEntity.getGoodsPrice())) {
                priceView.setText("￥ " + goodsModelEntity.getGoodsPrice());
            } else {
                priceView.setText("");
            }
        }
    }

    /**
     * 根据订单中商品信息信息进行绑定
     */
    public void bindOrderGoods(OrderGoodsDetailEntity orderGoodsDetail) {
        if (orderGoodsDetail != null) {
            // 商品图片
            if (!TextUtils.isEmpty(orderGoodsDetail.getGoodsImg())) {
                String image = orderGoodsDetail.getViewGoodsImg();
                ImageLoader.getInstance().displayImage(goodsImageView, image, null);
            }
            // 商品名称
            nameView.setText(orderGoodsDetail.getGoodsName());
            // 商品规格型号
            if (TextUtils.isEmpty(orderGoodsDetail.getModel())) {
                modelView.setVisibility(View.GONE);
            } else {
                modelView.setVisibility(View.VISIBLE);
                String modelText = "商品型号:" + orderGoodsDetail.getModel();
                modelView.setText(modelText);
            }

            // 商品单价
            if (!TextUtils.isEmpty(orderGoodsDetail.getGoodsPrice())) {
                String goodsPrice = "￥ " + orderGoodsDetail.getGoodsPrice();
                SpannableString spanStr = new SpannableString(goodsPrice);
                // The appearance span covers only index 0 to 1, the currency sign, so the sign can
                // be styled apart from the digits.
                spanStr.setSpan(new TextAppearanceSpan(getContext(), Resources2.Id.priceSymbol), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceView.setText(spanStr);
            } else {
                priceView.setText("");
            }
        }
    }

    /**
     * 设置内边距
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        // Arguments are in dp and are truncated to whole pixels. For example, 10 dp at density 1.5
        // becomes 15 px.
        contentLayout.setPadding((int)(displayDensity * left), (int)(displayDensity * top), (int)(displayDensity * right), (int)(displayDensity * bottom));
    }

    /**
     * 设置点击事件监听
     */
    public void setContainerClickListener(OnClickListener listener) {
        containerLayout.setOnClickListener(listener);
    }

    /**
     * 设置分隔线的可见性
     */
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    /**
     * The cast requires the divider's parent to be a LinearLayout. The dp-to-pixel scaling works
     * as in setContentPadding.
     */
    public void setDividerMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
        params.setMargins((int)(displayDensity * left), (int)(displayDensity * top), (int)(displayDensity * right), (int)(displayDensity * bottom));
    }

    /**
     * 获取内容容器
     */
    public View getContainer() {
        return containerLayout;
    }

    /**
     * 设置商品数量
     */
    public void setQuantity(String quantity) {
        // The count is prefixed with a multiplication sign, so "2" is shown as "× 2".
        quantityView.setText("× " + quantity);
    }

}
