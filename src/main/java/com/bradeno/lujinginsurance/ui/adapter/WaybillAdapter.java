/*
 * Binds freight waybill entries into rows of item_goods_waybill. Each bind hides the divider on
 * the first row, configures the avatar's drawee hierarchy and loads its image through ImageLoader,
 * and fills in the name, trade status, goods info, date and a route built by joinAddress. It also
 * shows the select marker for entries that are selected but not insured. getItems exposes the
 * backing list to callers.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 货运订单
 */
public class WaybillAdapter extends CommonAdapter<GoodsWaybillListInfo> {
	
	public WaybillAdapter(Context context, List<GoodsWaybillListInfo> datas) {
		super(context, datas);

	}
	
	@Override
	public int getLayoutResId() {
		return R2.Layout.item_goods_waybill;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {

		View line = holder.getView(R2.Id.view_line);

		SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R2.Id.iv_avatar);
	    TextView realNameText = (TextView) holder.getView(R2.Id.tv_real_name);
		TextView orderStatusText = (TextView) holder.getView(R2.Id.tv_trade_status);

		TextView addressText = (TextView) holder.getView(R2.Id.tv_route);
		TextView goodsInfoText = (TextView) holder.getView(R2.Id.tv_goods_info);
		TextView takedateText = (TextView) holder.getView(R2.Id.tv_date);
		ImageView selectimg=(ImageView) holder.getView(R2.Id.iv_select);

		//第一条数据隐藏头部横线
		if(position==0){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}

		GoodsWaybillListInfo bean = dataList.get(position);
		
		String imageurl = bean.getImageurl();
		String topartyrealname = bean.getTopartyrealname();
		String tradestatus = bean.getTradestatus();
		String goodsinfo = bean.getGoodsinfo();
		String takedate = bean.getTakedate();
		boolean isselect=bean.isselect();
		boolean isInsurance=bean.isInsurance();

		String fromcity=bean.getFromcity();
		String fromprovince=bean.getFromprovince();
		String fromregion=bean.getFromregion();
		String tocity=bean.getTocity();
		String toprovince=bean.getToprovince();
		String toregion=bean.getToregion();

		// The hierarchy is configured again on every bind: round as a circle, center-crop, the
		// default avatar as both placeholder and failure image, and a 300 ms fade.
		GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
		Drawable placeholderImage = context.getResources().getDrawable(R2.Drawable2.ic_default_avatar);
		hierarchy.setFailureImage(placeholderImage, ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setFadeDuration(300);
		RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(true);
		hierarchy.setRoundingParams(roundingParams);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(R2.Drawable2.ic_default_avatar),ScalingUtils.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imageView, imageurl, null);
		
		// An empty name, status or goods info clears that TextView; an empty date leaves it
		// as it was.
		if(!TextUtils.isEmpty(topartyrealname)) {
			realNameText.setText(topartyrealname);
		}else{
			realNameText.setText("");
		}
		
		if(!TextUtils.isEmpty(tradestatus)) {
			orderStatusText.setText(tradestatus);
		}else{
			orderStatusText.setText("");
		}
		
		if(!TextUtils.isEmpty(goodsinfo)){
			goodsInfoText.setText(goodsinfo);
		}else{
			goodsInfoText.setText("");
		}
		
		if(!TextUtils.isEmpty(takedate)){
			// takedate must be a numeric string, since Long.valueOf throws on anything else; the
			// pattern shows month, day, hour and minute.
			takedateText.setText(TimeFormatter.format(Long.valueOf(takedate), "MM月dd日 HH:mm"));
		}

		String address=joinAddress(fromprovince,fromcity,fromregion,toprovince,tocity,toregion);
		addressText.setText(address);

		// The marker shows only when the entry is selected and not insured; every other
		// combination hides it.
		if(isselect && !isInsurance){
			selectimg.setVisibility(View.VISIBLE);
		}else{
			selectimg.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Concatenates province, city and region on each side, with a dash between the two sides and
	 * no separator within a side. Example: ("A","B","C","D","E","F") gives "ABC-DEF";
	 * StringBuilder appends a null part as the text "null".
	 */
	private String joinAddress(String fromprovince,String fromcity,String fromregion,
							   String toprovince,String tocity,String toregion){

		StringBuilder sb = new StringBuilder();
		sb.append(fromprovince);
		sb.append(fromcity);
		sb.append(fromregion);
		sb.append("-");
		sb.append(toprovince);
		sb.append(tocity);
		sb.append(toregion);

		return sb.toString();
	}

	/**
	 * Returns the inherited list itself, not a copy, so changes made through it alter the rows
	 * this adapter binds.
	 */
	public List<GoodsWaybillListInfo> getItems() {
		return dataList;
	}
}
