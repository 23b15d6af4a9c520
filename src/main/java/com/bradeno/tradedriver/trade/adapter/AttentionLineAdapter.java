/*
 * Binds followed-route rows, each showing an origin and a destination built from province, city
 * and region. Each row is drawn in one of two modes, held in a static flag that every instance
 * shares. In edit mode a row shows the attention block, plus the oval overlay when
 * TradeUtil.isAttentionLine accepts its id. In delete mode it shows a delete block, and a click
 * there goes through AttentionLineDeleteClickListener to the CountCallback. setEditMode affects
 * only rows bound after the call, so rows already on screen keep their look until they are bound
 * again.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.service.CountCallback;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class AttentionLineAdapter extends BaseListAdapter<GoodsAttentionLineInfo> {

	/**
	 * Static, so a mode switch made through any adapter applies to every instance; it starts in
	 * edit mode.
	 */
	private static Boolean editMode = true;// 展示编辑模式

	CountCallback listener;

	public AttentionLineAdapter(Context mContext, List<GoodsAttentionLineInfo> mListDatas) {
		super(mContext, mListDatas);
	}

	public AttentionLineAdapter(Context mContext, List<GoodsAttentionLineInfo> mListDatas, CountCallback listener) {
		super(mContext, mListDatas);
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_attention_line;
	}

	/**
	 * 切换模式
	 * 
	 * @param state 编辑Or删除状态
	 */
	public static void setEditMode(boolean state) {
		editMode = state;
	}

	@Override
	public View convert(final int position, View convertView, BaseListAdapter<GoodsAttentionLineInfo>.ViewHolder holder) {
		final GoodsAttentionLineInfo goodsAttentionLineInfo = getItem(position);

		TextView fromSomewhere = (TextView) holder.getView(R.id.form_somewhere); // 出发地
		RelativeLayout attention = (RelativeLayout) holder.getView(R.id.attention_rl); // 关注
		TextView toSomewhere = (TextView) holder.getView(R.id.to_somewhere); // 目的地
		RelativeLayout delete = (RelativeLayout) holder.getView(R.id.attention_delete); // 删除
		ImageView ivRight = (ImageView) holder.getView(R.id.attention_right); // 关注对号
		ImageView ivOval = (ImageView) holder.getView(R.id.attention_oval); // 关注椭圆蒙层

		if (goodsAttentionLineInfo != null) {
			fromSomewhere.setText(getFormatCityRegion(goodsAttentionLineInfo.getFromprovince(), goodsAttentionLineInfo.getFromcity(), goodsAttentionLineInfo.getFromregion()));
			toSomewhere.setText(getFormatCityRegion(goodsAttentionLineInfo.getToprovince(), goodsAttentionLineInfo.getTocity(), goodsAttentionLineInfo.getToregion()));
			if (editMode) { // 编辑
				// Rows are recycled, so a delete listener left over from delete mode is cleared
				// before the row is shown in edit mode.
				delete.setOnClickListener(null);
				attention.setVisibility(View.VISIBLE);
				delete.setVisibility(View.GONE);
				if(TradeUtil.isAttentionLine(goodsAttentionLineInfo.getAttentionlineid())) { // 已关注的
					ivOval.setVisibility(View.VISIBLE);
				}else { // 未关注的
					ivOval.setVisibility(View.GONE);
				}
			} else { // 删除
				attention.setVisibility(View.GONE);
				delete.setVisibility(View.VISIBLE);
				// A new listener is attached on each bind so it carries this row's item and
				// current position.
				delete.setOnClickListener(new AttentionLineDeleteClickListener(this, goodsAttentionLineInfo, position));
			}
		}
		return convertView;

	}

	/**
	 * An empty province gives an empty string whatever else is set. With a region the result is
	 * city plus region, so (A, B, C) gives BC. With only a city it is province plus city, so (A,
	 * B, empty) gives AB. Otherwise it is just the province.
	 */
	private String getFormatCityRegion(String province,String city,String region){
		String str=province;
		if(TextUtils.isEmpty(province)){
			str="";
		}else if(!TextUtils.isEmpty(region)){
			str= city+region;
		}else if(!TextUtils.isEmpty(city)){
			str= province+city;
		}else if(TextUtils.isEmpty(province)){
			str= "";
		}
		return str;
	}

}
