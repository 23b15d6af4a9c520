/*
 * Shows goods models two per row and tracks which SKU is selected. Each bind attaches
 * ModelOneClickListener and ModelTwoClickListener for the row's entity; they change selectedSkuId,
 * call notifyDataSetChanged and report the pick through OnModelSelectListener. bindModelButton
 * then styles each button as out of stock, selected or normal by comparing its SKU id with
 * selectedSkuId. The second button is shown, hidden with its space kept, or removed, by how many
 * models the row holds.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelListViewItemEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * <p>Description: 组合商品型号适配器 </p>
 */
public class GoodsModelAdapter extends BaseListAdapter<GoodsModelListViewItemEntity>
{
    /**
     * Package-private so the click listeners can write it; an id that matches no model leaves
     * every in-stock button in the normal style.
     */
    int selectedSkuId;

    /**
     * May be null; the click listeners check before calling it.
     */
    OnModelSelectListener selectListener;

    public GoodsModelAdapter(Context context, List<GoodsModelListViewItemEntity> list,
                    int skuId, OnModelSelectListener listener)
    {
        super(context, list);
        selectedSkuId = skuId;
        selectListener = listener;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.goods_model_item;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<GoodsModelListViewItemEntity>.ViewHolder holder)
    {
        GoodsModelListViewItemEntity goodsModelListItemEntity = getItem(position);

        TextView model1 = (TextView) holder.getView(R.id.tv_model_first);
        TextView model2 = (TextView) holder.getView(R.id.tv_model_second);

        // New listeners on each bind, because a recycled row may now hold another entity.
        model1.setOnClickListener(new ModelOneClickListener(this, goodsModelListItemEntity));
        model2.setOnClickListener(new ModelTwoClickListener(this, goodsModelListItemEntity));

        bindModelButton(goodsModelListItemEntity.getModelEntity1(), model1);

        // A size other than 1 or 2 matches no branch, so model2 keeps whatever visibility it had
        // before.
        if (goodsModelListItemEntity.getSize() == 1 && goodsModelListItemEntity.isCanAdd()) // 显示第一个，第二个隐藏但保留位置
        {
            model2.setVisibility(View.INVISIBLE);
        }
        else if (goodsModelListItemEntity.getSize() == 1 && !goodsModelListItemEntity.isCanAdd()) // 只显示一个  == model2隐藏
        {
            model2.setVisibility(View.GONE);
        }
        else if (goodsModelListItemEntity.getSize() == 2) // 显示两个型号
        {
            model2.setVisibility(View.VISIBLE);
            bindModelButton(goodsModelListItemEntity.getModelEntity2(), model2);
        }

        return convertView;
    }

    private void bindModelButton(GoodsModelEntity goodsModelEntity, TextView textView)
    {
        // Zero or negative stock: for example model "XL" with stock 0 shows "XL(缺货)", and the
        // disabled button takes no taps, so it can't be selected.
        if (goodsModelEntity.getStock() <= 0) // 当库存不大于0的时候
        {
            textView.setTextColor(this.context.getResources().getColor(R.color.model_out_of_stock_text)); // 无法点击；文本显示缺货
            textView.setBackgroundResource(R.drawable.model_out_of_stock_bg);
            textView.setEnabled(false);
            textView.setText(goodsModelEntity.getModel() + "(缺货)");
            // Returns early so the plain model text set at the end does not overwrite the suffixed
            // one.
            return;
        }
        else // 默认情况
        {
            // Enabled again because a recycled button may have been disabled for an out-of-stock
            // model.
            textView.setEnabled(true);
            if (this.selectedSkuId == goodsModelEntity.getLbcGoodsSkuId())
            {
                textView.setTextColor(this.context.getResources().getColor(R.color.model_selected_text));  // 选中状态
                textView.setBackgroundResource(R.drawable.model_selected_bg);
            }
            else
            {
                textView.setTextColor(this.context.getResources().getColor(R.color.model_normal_text));  // 未选中状态
                textView.setBackgroundResource(R.drawable.model_normal_bg);
            }
        }
        // 有库存时
        textView.setText(goodsModelEntity.getModel());  // 文本显示型号描述
    }

    /**
     * Implemented by the adapter's owner to learn each newly chosen model; it is not called when
     * the selected model is tapped again.
     */
    public abstract interface OnModelSelectListener
    {
        public abstract void onModelSelected(GoodsModelEntity goodsModelEntity);

    }

}
