/*
 * Binds GoodsDetailEntity items into goods_list_item rows: a rounded, center-cropped product image
 * with a default placeholder, the name, a price whose currency sign gets its own text style, and
 * an optional divider and highlight. Sizes in dp are turned into pixels once in the constructor
 * from the display density and reused in each getView. The showDivider and highlightBackground
 * flags are fixed at construction and control how every row is laid out. Each bind resets image,
 * name and price, so recycled row views show the new item.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * <p>Description:商详页，商品列表的适配器 </p>
 */
public class GoodsDetailAdapter extends BaseListAdapter<GoodsDetailEntity>
{
    /**
     * Display density factor; for example 3.0 means 1dp is 3 pixels.
     */
    private float     density;
    private int       dividerHeight;
    private float     cornerRadius;
    private boolean   showDivider;
    private boolean   highlightBackground;

    public static String merchantDetailType  = "MerchantDetail";
    public static String comboDetailType     = "ComboDetail";
    public static String goodsListType       = "goodsList";

    public GoodsDetailAdapter(Context context, List<GoodsDetailEntity> list)
    {
        // Without the flags, rows get no divider and no highlight.
        this(context, list, false, false);
    }

    public GoodsDetailAdapter(Context context, List<GoodsDetailEntity> list,
                              boolean showDivider, boolean highlightBackground)
    {
        super(context, list);

        // Android 屏幕密度系数
        density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: density 2.0 gives (int)1.5 = 1 px,
        // density 3.0 gives (int)2.0 = 2 px.
        dividerHeight = (int) (0.5D + 0.5D * density); // 0.5dp的高度

        this.showDivider = showDivider;
        this.highlightBackground = highlightBackground;

        // For example, density 2.0 gives an 8 px radius.
        this.cornerRadius = 4.0F * density; // 圆角的弧度
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.goods_list_item;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<GoodsDetailEntity>.ViewHolder holder)
    {
        GoodsDetailEntity goodsDetail = getItem(position);

        LinearLayout llMerchantContainer = (LinearLayout) holder.getView(R.id.ll_goods_item);
        SimpleDraweeView logoImage = (SimpleDraweeView) holder.getView(R.id.iv_goods_item_image);
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_goods_price);
        View divider = holder.getView(R.id.goods_item_divider);


        // --------- 加载商品图片 BEGIN ---------
        GenericDraweeHierarchy hierarchy = logoImage.getHierarchy();
        // Placeholder and failure images are set on every bind since the row view may be recycled
        // from another item.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.goods_item_default), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.goods_item_default), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        // Rounding is built only once per image view; a recycled view keeps the params it got
        // first.
        if (hierarchy.getRoundingParams() == null)
        {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius); // 参数是顺时针，从左上角算起
            hierarchy.setRoundingParams(roundingParams);
        }

        // No load listener is passed, so the image keeps the CENTER_CROP sizing set above.
        ImageLoader.getInstance().displayImage(logoImage, goodsDetail.getGoodsImageUrl(), null);
        // --------- 加载商品图片 END ---------

        // 商品名称
        tvGoodsName.setText(goodsDetail.getGoodsName());

        // 商品金额
        if (!TextUtils.isEmpty(goodsDetail.getGoodsPrice()))
        {
            // For example, price "12.50" becomes "￥ 12.50", with a space after the sign.
            SpannableString priceError = new SpannableString("￥ " + goodsDetail.getGoodsPrice());
            priceError.setSpan(new TextAppearanceSpan(context, R.style.goods_price_symbol), 0, 1, 33); // ￥使用单独的文字样式
            tvPrice.setText(priceError);
        }
        else
        {
            // Cleared so a recycled row does not keep the previous item's price.
            tvPrice.setText("");
        }

        if (showDivider) // 是否显示分隔线
        {
            divider.setVisibility(View.VISIBLE);
        }
        else
        {
            divider.setVisibility(View.GONE);
        }

        // Margins only matter when the divider is shown; when it is hidden the layout params stay
        // as they were.
        if (showDivider) // 是否显示分隔线
        {
            if (position == getCount() - 1)
            {   // 最后一条数据的分隔线不留边距
                // The last row keeps its current layout params and only has its margins zeroed.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                divider.setLayoutParams(params);
            }
            else
            {
                // Other rows get fresh params dividerHeight tall, so a view recycled from the last
                // row gets its side margins back.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                // 12dp on each side; for example 36 px at density 3.0.
                int leftMargin = (int) (12 * density);
                dividerParams.setMargins(leftMargin, 0, leftMargin, 0);
                divider.setLayoutParams(dividerParams);
            }
        }

        if (highlightBackground) // 高亮背景
        {
            llMerchantContainer.setBackgroundColor(context.getResources().getColor(R.color.goods_item_highlight));
        }

        // The holder's views were filled in place, so convertView is returned as the row.
        return convertView;
    }
}
