/*
 * Shows a list of "name_count" strings as rows with two text fields, splitting each string on
 * underscores when the row is bound.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.baselib.utils.ViewHolderUtil;
import com.bradeno.res.AppResources;

import java.util.ArrayList;

public class SplitTextAdapter extends BaseAdapter {
	
	private Context context ;
	private ArrayList<String> items ;
	
	
	public SplitTextAdapter(Context context , ArrayList<String> items){
		this.context = context ;
		this.items=items ;
	}
	
	
	/**
	 * Swaps the list reference only, so the caller must call notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setItems(ArrayList<String> items ){
		this.items = items ;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused, and only a missing one is inflated.
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.splitTextItem, null) ;
		}
		
		TextView companyNameTextView = (TextView)ViewHolderUtil.get(convertView, AppResources.IdRes.companyNameText) ;
		TextView countTextView = (TextView)ViewHolderUtil.get(convertView, AppResources.IdRes.countText) ;
		// 每项格式为 "名称_数量"
		String splits[]=items.get(position).split("_") ;
		// Only the first two pieces are shown: "Shop_12" puts "Shop" and "12" in the two fields,
		// and "A_B_3" shows "A" and "B".
		companyNameTextView.setText(splits[0]); 
		countTextView.setText(splits[1]);
		return convertView;
	}

}
