/*
 * Binds each GoodsInfo into a row that holds a FromAndToAddressView and a publish-time label. On
 * every bind the address view's margin, padding, alignment and arrow are reset. Cities, areas,
 * description and time then come from the item, and the view's distance part is hidden.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.view.FromAndToAddressView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class GoodsAddressAdapter extends CommonAdapter<GoodsInfo> {
    
    public GoodsAddressAdapter(Context context, List<GoodsInfo> models) {
        super(context, models);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_goods_address;
    }
    
    @Override
    public View getView(int position, View convertView, CommonAdapter<GoodsInfo>.ViewHolder holder) {
        FromAndToAddressView addressView = (FromAndToAddressView) holder.getView(R.id.view_address);
        TextView publishingTimeTextView = (TextView) holder.getView(R.id.tv_publishing_time);
        GoodsInfo goodsInfo = getItem(position);
        // These layout settings run before the null check, so a row whose item is null still gets
        // this styling, while its text stays whatever the reused view last held.
        addressView.setAreaTopMargin(0);
        addressView.setRootPaddingAll(0);
        addressView.alignLeft();
        addressView.setArrowImage(R.drawable.ic_address_arrow);
        // Fonts and sizes are set only for a non-null item, after the text, so a reused view with
        // a null item keeps its earlier fonts.
        if (goodsInfo != null) {
            addressView.setFromCity(goodsInfo.getFromcity());
            addressView.setFromArea(goodsInfo.getFromregion());
            addressView.setToCity(goodsInfo.getTocity());
            addressView.setToArea(goodsInfo.getToregion());
            addressView.setDescriptionsWithColor(goodsInfo.getGoodsinfo(), 0);
            addressView.useDefaultTypeface();
            addressView.setCitySize(16);
            addressView.setAreaSizes(14);
            addressView.getDistanceView().setVisibility(View.GONE);
            publishingTimeTextView.setText(goodsInfo.getPublishtime());
        }
        // Returns the row view supplied by CommonAdapter; the holder's child views were filled in
        // place.
        return convertView;
    }
}
