/*
 * Binds GoodsImageEntity items into goods_image_item rows: a center-cropped image and an optional
 * description line. Each bind first gives the image a 4:3 ratio, then hands a
 * GoodsImageLoadListener to the loader, which replaces that ratio with the image's own after a
 * successful load. The description is removed from the layout when empty.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsImageEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * 商详相关图片列表的适配器
 */
public class GoodsImageAdapter extends BaseListAdapter<GoodsImageEntity>
{
    // 图片显示的宽高比
    private float aspectRatio = 4f / 3f;

    public GoodsImageAdapter(Context context, List<GoodsImageEntity> list)
    {
        super(context, list);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.goods_image_item;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<GoodsImageEntity>.ViewHolder holder)
    {
        GoodsImageEntity imageEntity = dataList.get(position);
        SimpleDraweeView goodsImage = (SimpleDraweeView) holder.getView(R.id.iv_goods_image);
        GenericDraweeHierarchy hierarchy = goodsImage.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.goods_image_default), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.goods_image_default), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        // Reset on each bind so a recycled view does not keep the ratio measured for its previous
        // image while the new one loads; a 600x800 image would have left 0.75.
        goodsImage.setAspectRatio(aspectRatio);

        String imageUrl = imageEntity.getViewGoodsImageUrl();
        // A new listener per bind, tied to this row's image view.
        ImageLoader.getInstance().displayImage(goodsImage, imageUrl, new GoodsImageLoadListener(this, goodsImage));

        TextView goodsImageDesc = (TextView) holder.getView(R.id.tv_goods_image_desc);
        if (TextUtils.isEmpty(imageEntity.getGoodsImageDesc()))
        {
            goodsImageDesc.setVisibility(View.GONE); // 不是占位符，GONE
        }
        else
        {
            goodsImageDesc.setVisibility(View.VISIBLE);
            goodsImageDesc.setText(imageEntity.getGoodsImageDesc());
        }
        return convertView;
    }
}
