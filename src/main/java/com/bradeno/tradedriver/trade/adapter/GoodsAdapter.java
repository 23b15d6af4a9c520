/*
 * Renders each goods item as one line of text: the origin, the word 到, the destination, a comma,
 * then any goods description.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class GoodsAdapter extends BaseListAdapter<GoodsInfo> {

	public GoodsAdapter(Context mContext, List<GoodsInfo> mListDatas) {
		super(mContext, mListDatas);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_goods;
	}

	@Override
	public View convert(int position, View convertView, BaseListAdapter<GoodsInfo>.ViewHolder holder) {
		TextView tvGoods = (TextView) holder.getView(R.id.tv_goods);
		GoodsInfo goodsInfo = getItem(position);
		String goodStr = "";
		if (goodsInfo != null) {
			String fromcity = goodsInfo.getFromcity();
			String fromregion = goodsInfo.getFromregion();
			String tocity = goodsInfo.getTocity();
			String toregion = goodsInfo.getToregion();
			// Each side joins its city and region, skipping empty parts, and falls back to 全国 when
			// both are empty. For example, from-city X, from-region Y, no destination and goods Z
			// give XY到全国,Z.
			String fromcity_str = "";
			String tocity_str = "";
			if (!TextUtils.isEmpty(fromcity)){
				fromcity_str += fromcity;
			}
			if (!TextUtils.isEmpty(fromregion)){
				fromcity_str += fromregion;
			}
			
			if (!TextUtils.isEmpty(tocity)){
				tocity_str += tocity;
			}
			if (!TextUtils.isEmpty(toregion)){
				tocity_str += toregion;
			}
			if (TextUtils.isEmpty(fromcity_str)){
				fromcity_str = "全国";
			}
			if (TextUtils.isEmpty(tocity_str)){
				tocity_str = "全国";
			}
			// The comma is appended even when there is no goods description.
			goodStr += fromcity_str + "到" + tocity_str + ",";
			if (!TextUtils.isEmpty(goodsInfo.getGoodsinfo())) {
				goodStr += goodsInfo.getGoodsinfo();
			}

		}

		// A null item sets empty text, clearing what a recycled row showed before.
		tvGoods.setText(goodStr);
		return convertView;
	}

}
