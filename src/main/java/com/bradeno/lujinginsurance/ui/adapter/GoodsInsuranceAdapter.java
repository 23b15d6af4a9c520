/*
 * Binds cargo insurance orders into rows of item_goods_insurance. For each entry it shows the
 * update time as relative time, picks a company logo, shortens the from and to addresses, formats
 * the premium and goods value, and colors the status text by the order status code.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;
import com.bradeno.lujinginsurance.utils.TimeFormatter;
import com.bradeno.view.adapter.CommonAdapter;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 货运保险Adapter
 */
public class GoodsInsuranceAdapter extends CommonAdapter<GoodsInsuranceInfo> {
	
	public GoodsInsuranceAdapter(Context context, List<GoodsInsuranceInfo> datas) {
		super(context, datas);
	}
	
	@Override
	public int getLayoutResId() {
		return R2.Layout.item_goods_insurance;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder){
		ImageView bg = (ImageView) holder.getView(R2.Id.iv_company_logo);
		TextView company = (TextView) holder.getView(R2.Id.tv_company);
		TextView updateDate = (TextView) holder.getView(R2.Id.tv_update_date);
		TextView status = (TextView) holder.getView(R2.Id.tv_status_description);
		TextView addressProv = (TextView) holder.getView(R2.Id.tv_address);
		TextView money = (TextView) holder.getView(R2.Id.tv_premium);
		TextView title = (TextView) holder.getView(R2.Id.tv_goods_name);
		TextView title1 = (TextView) holder.getView(R2.Id.tv_goods_value);
		
		GoodsInsuranceInfo info = dataList.get(position);

		// updatedate is parsed with AppUtil.toLong and set as the Date's time value before
		// relative formatting; an empty value clears the text.
		if(!TextUtils.isEmpty(info.getUpdatedate())){
			Date date = new Date();
			date.setTime(AppUtil.toLong(info.getUpdatedate()));
			String s = TimeFormatter.formatRelativeTime(date);
			updateDate.setText(s);
		}else{
			updateDate.setText("");
		}
		
		if(!TextUtils.isEmpty(info.getInsurancecompany())){
			company.setText(info.getInsurancecompany());
			// Only this one company code gets its own logo; any other non-empty company shows the
			// generic logo, and an empty company clears both the text and the image.
			if("picc".equals(info.getInsurancecompanycode())){
				bg.setImageResource(R2.Drawable2.ic_picc);
			}else{
				bg.setImageResource(R2.Drawable2.ic_insurance_company);
			}
		}else{
			company.setText("");
			bg.setImageDrawable(null);
		}


		// Each address is shortened by its dash-separated parts: three parts keep the last two,
		// two parts keep both, and any other count keeps the whole string. Example: from "P-C-R"
		// and to "X-Y" gives "CR-XY". If either address is empty, the two are joined as they are.
		if(!TextUtils.isEmpty(info.getFromaddress()) && !TextUtils.isEmpty(info.getToaddress())){
			String fromaddr = "";
			String toaddr = "";
			if(info.getFromaddress().contains("-")){
				String[] addr =  info.getFromaddress().split("-");
				if(addr.length==3){
					fromaddr = addr[1]+addr[2];
				}else if(addr.length==2){
					fromaddr = addr[0]+addr[1];
				}else{
					fromaddr = info.getFromaddress();
				}
			}else{
				fromaddr = info.getFromaddress();
			}

			if(info.getToaddress().contains("-")){
				String[] addr =  info.getToaddress().split("-");
				if(addr.length==3){
					toaddr = addr[1]+addr[2];
				}else if(addr.length==2){
					toaddr = addr[0]+addr[1];
				}else{
					toaddr = info.getToaddress();
				}
			}else{
				toaddr = info.getToaddress();
			}
			addressProv.setText(fromaddr + "-" + toaddr);
		}else{
			addressProv.setText(info.getFromaddress() + info.getToaddress());
		}

		title.setText(info.getGoodsname());
		status.setText(info.getStatusdescription());

		if(!TextUtils.isEmpty(String.valueOf(info.getPremium()))) {
			// Two fixed decimals: a premium of 12.5 shows as "¥12.50".
			DecimalFormat df = new DecimalFormat("0.00");
			money.setText("¥" + df.format(info.getPremium()));
		}else{
			money.setText("" + info.getPremium());
		}

		if(!TextUtils.isEmpty(String.valueOf(info.getGoodsvalue()))) {
			// The value is shown with a ten-thousand unit suffix, so 5 becomes "5万".
			title1.setText(info.getGoodsvalue() + "万");
		}else{
			title1.setText("" + info.getGoodsvalue());
		}

		// Order statuses "1" and "3" get their own colors; every other value, including null, uses
		// the fallback color.
		if("1".equals(info.getOrderstatus())){
			status.setTextColor(context.getResources().getColor(R2.Color2.order_status_1));
		}else if("3".equals(info.getOrderstatus())){
			status.setTextColor(context.getResources().getColor(R2.Color2.order_status_3));
		}else{
			status.setTextColor(context.getResources().getColor(R2.Color2.order_status_other));
		}
		
		return convertView;
	}

}
