/*
 * Binds insurance records into rows of item_insurance. Each row gets a formatted entry date, a
 * status colored and enabled according to its value, origin and destination split into city and
 * region lines by setAddressLines, a flow layout of tag views rebuilt from the goods name, weight
 * or volume and source, the fee, and the insured amount in units of ten thousand.
 * formatTwoDecimals trims weight and volume before they become tags.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.ui.view.XFlowLayout;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class InsuranceAdapter extends CommonAdapter<InsuranceInfo> {

	public InsuranceAdapter(Context context, List<InsuranceInfo> datas) {
		super(context, datas);
	}
	
	@Override
	public int getLayoutResId() {
		return R2.Layout.item_insurance;
	}

	@Override
	public View getView(int position, View convertView, ItemHolder holder) {
		TextView mInputDate = (TextView) holder.getView(R2.Id.tv_date);
		TextView mStatus = (TextView) holder.getView(R2.Id.tv_status);
		TextView mStartAddr = (TextView) holder.getView(R2.Id.tv_from_city);
		TextView mStartDist = (TextView) holder.getView(R2.Id.tv_from_region);
		TextView mEndAddr = (TextView) holder.getView(R2.Id.tv_to_city);
		TextView mEndDist = (TextView) holder.getView(R2.Id.tv_to_region);
		XFlowLayout mFlLayout = (XFlowLayout) holder.getView(R2.Id.flow_layout);
		TextView mFee = (TextView) holder.getView(R2.Id.tv_fee);
		TextView mInsureAmount = (TextView) holder.getView(R2.Id.tv_insure_amount);
		
		// A null record leaves every view in the row untouched.
		InsuranceInfo info = getItem(position);
		if(info != null) {
			try {
				// Parse or format failures clear the date text.
				mInputDate.setText(TimeFormatter.format(TimeFormatter.parse(info.getInputDate()), true));//录入时间
			} catch (Exception e) {
				mInputDate.setText("");
			}
			// Only "等待支付" (awaiting payment) leaves the status view enabled, in the normal color;
			// "投保成功" uses the success color and any other status the normal color, and both of
			// those are disabled.
			String status = info.getStatus();//投保状态
			if("等待支付".equals(status)) {
				mStatus.setText(status);
				mStatus.setTextColor(context.getResources().getColor(R2.Color2.insurance_status_normal));
				mStatus.setEnabled(true);
			}else if("投保成功".equals(status)) {
				mStatus.setText(status == null ? "" : status);
				mStatus.setTextColor(context.getResources().getColor(R2.Color2.insurance_status_success));
				mStatus.setEnabled(false);
			}else {
				mStatus.setText(status);
				mStatus.setTextColor(context.getResources().getColor(R2.Color2.insurance_status_normal));
				mStatus.setEnabled(false);
			}
			// Origin and destination go through the same splitter, each into a city view and a
			// region view.
			setAddressLines(mStartAddr, mStartDist, info.getFromAddr());//出发地址
			setAddressLines(mEndAddr, mEndDist, info.getToAddr());//目的地址
			
			String goodsWeight = info.getGoodsWeight();//货物重量
			String goodsVolume = info.getGoodsVolume();//货物体积
			// The trimmed strings decide which size tag appears: weight wins over volume, and
			// neither shows when both are empty or null.
			String goodsWeightNew=formatTwoDecimals(goodsWeight);
			String goodsVolumeNew=formatTwoDecimals(goodsVolume);

			String source = info.getSource();//货物来源

			// Tags are spaced 10dp apart; each tag gets 2dp vertical and 4dp horizontal padding.
			int horizontalSpacing = DensityUtils.dp2px(context, 10.0F);


			int padding = DensityUtils.dp2px(context, 2.0F);

				// Both branches clear the flow layout first so a reused row does not keep tags
				// from an earlier record; they differ only in whether the goods-name tag is added
				// before the size and source tags.
				if(!TextUtils.isEmpty(info.getGoodsName())){
					mFlLayout.removeAllViews();

					TextView goodsView1 = new TextView(context);
					goodsView1.setText(info.getGoodsName());
					goodsView1.setBackgroundResource(R2.Drawable2.bg_goods_tag);
					goodsView1.setPadding(padding*2, padding, padding*2, padding);
					goodsView1.setTextColor(context.getResources().getColor(R2.Color2.goods_tag_text));
					mFlLayout.setHorizontalSpacing(horizontalSpacing);
					mFlLayout.addView(goodsView1);

                    if(!TextUtils.isEmpty(goodsWeightNew)){
                        TextView goodsView2 = new TextView(context);
                        goodsView2.setText(goodsWeightNew+"吨");
                        goodsView2.setBackgroundResource(R2.Drawable2.bg_goods_tag);
                        goodsView2.setPadding(padding*2, padding, padding*2, padding);
                        goodsView2.setTextColor(context.getResources().getColor(R2.Color2.goods_tag_text));
                        mFlLayout.setHorizontalSpacing(horizontalSpacing);
                        mFlLayout.addView(goodsView2);
                    }else if(!TextUtils.isEmpty(goodsVolumeNew)){
                        TextView goodsView2 = new TextView(context);
                        goodsView2.setText(goodsVolumeNew+"方");
                        goodsView2.setBackgroundResource(R2.Drawable2.bg_goods_tag);
                        goodsView2.setPadding(padding*2, padding, padding*2, padding);
                        goodsView2.setTextColor(context.getResources().getColor(R2.Color2.goods_tag_text));
                        mFlLayout.setHorizontalSpacing(horizontalSpacing);
                        mFlLayout.addView(goodsView2);
                    }

					// The bidding tag "竞价货源" is added only for this one source value.
					if("旺载".equals(source)){
						TextView goodsView3 = new TextView(context);
						goodsView3.setText("竞价货源");
						goodsView3.setBackgroundResource(R2.Drawable2.bg_bidding_tag);
						goodsView3.setPadding(padding*2, padding, padding*2, padding);
						goodsView3.setTextColor(context.getResources().getColor(R2.Color2.bidding_tag_text));
						mFlLayout.setHorizontalSpacing(horizontalSpacing);
						mFlLayout.addView(goodsView3);
					}
				}else {
					mFlLayout.removeAllViews();

					if(!TextUtils.isEmpty(goodsWeightNew)){
						TextView goodsView2 = new TextView(context);
						goodsView2.setText(goodsWeightNew+"吨");
                        goodsView2.setBackgroundResource(R2.Drawable2.bg_goods_tag);
                        goodsView2.setPadding(padding*2, padding, padding*2, padding);
						goodsView2.setTextColor(context.getResources().getColor(R2.Color2.goods_tag_text));
						mFlLayout.setHorizontalSpacing(horizontalSpacing);
						mFlLayout.addView(goodsView2);
					}else if(!TextUtils.isEmpty(goodsVolumeNew)){
						TextView goodsView2 = new TextView(context);
						goodsView2.setText(goodsVolumeNew+"方");
                        goodsView2.setBackgroundResource(R2.Drawable2.bg_goods_tag);
                        goodsView2.setPadding(padding*2, padding, padding*2, padding);
						goodsView2.setTextColor(context.getResources().getColor(R2.Color2.goods_tag_text));
						mFlLayout.setHorizontalSpacing(horizontalSpacing);
						mFlLayout.addView(goodsView2);
					}

					if("旺载".equals(source)){
						TextView goodsView3 = new TextView(context);
						goodsView3.setText("竞价货源");
						goodsView3.setBackgroundResource(R2.Drawable2.bg_bidding_tag);
						goodsView3.setPadding(padding*2, padding, padding*2, padding);
						goodsView3.setTextColor(context.getResources().getColor(R2.Color2.bidding_tag_text));
						mFlLayout.setHorizontalSpacing(horizontalSpacing);
						mFlLayout.addView(goodsView3);
					}
				}


			
			// The fee is shown raw behind a yuan sign; null shows empty text.
			String receivableInsureFee = info.getReceivableInsureFee();//保费
			mFee.setText(receivableInsureFee == null ? "" : ("¥" + receivableInsureFee));
			
			String goodsValue = info.getGoodsValue();//保险金额
			try {
				// Values of -1 or 0 skip the update and leave the earlier text; otherwise the
				// amount is divided by 10000 before formatting, so 250000 is passed as 25.0 and
				// shown in 万元.
				double mgoodsValue = AppUtil.toDouble(goodsValue);
				if(-1 != mgoodsValue && 0 != mgoodsValue) {
					mInsureAmount.setText("保额" + InputUtils.formatAmount(mgoodsValue / 10000) + "万元");
					}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		
		return convertView;
	}

	/**
	 * Splits on dashes and uses the second part as the title and the third as the content.
	 * Example: "P-C-R" gives C and R, "P-C" gives C and empty text, and "P" clears both; an empty
	 * or null address leaves both views as they were.
	 */
	private void setAddressLines(TextView addressTitle, TextView addressContent, String address) {
		if(!TextUtils.isEmpty(address)) {
			String[] addr = address.split("-");
			if(addr.length >= 2) {
				addressTitle.setText(addr[1]);
				if(addr.length >= 3) {
					addressContent.setText(addr[2]);
				}else {
					addressContent.setText("");
				}
			}else {
				addressTitle.setText("");
				addressContent.setText("");
			}
		}
	}

	/**
	 * Truncates rather than rounds to two decimal places, and only when the string has exactly one
	 * dot. Example: "3.14159" becomes "3.14", while "3.1" and "1.2.3" stay unchanged and null is
	 * returned as null.
	 */
	private String formatTwoDecimals(String oldString){
		//保留两位小数
		if(oldString!=null){
			String[] yuString = oldString.split("\\.");
			if(yuString.length == 2){
				int index = oldString.indexOf(".");
				if (yuString[1].length()>2){
					oldString = oldString.substring(0, index + 3);
				}
			}
		}
		return oldString;
	}
}
