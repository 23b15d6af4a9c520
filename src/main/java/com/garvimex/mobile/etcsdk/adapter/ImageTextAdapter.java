/*
 * Shows parallel arrays of titles, icon resource ids and descriptions as rows of one
 * image-and-text layout. Rows are recycled, with the found views kept in a ViewHolder in each
 * row's tag. The row count comes from names alone, so icons and descriptions need at least as many
 * entries. Every row reports a null item and id 0.
 */
package com.garvimex.mobile.etcsdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.mobile.resources.ResourceIds;

public class ImageTextAdapter extends BaseAdapter {

	private String[] names = new String[] {};
	private int[] icons = new int[] {};
	private String[] descriptions = new String[] {};
	private Activity activity;
	
	public ImageTextAdapter(String[] names, int[] icons, Activity activity,String[] descriptions) {
		super();
		this.names = names;
		this.icons = icons;
		this.descriptions = descriptions;
		this.activity = activity;
	}

	@Override
	public int getCount() {  
		return names.length;
	}
 
	@Override
	public Object getItem(int position) {
		
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		TextView titleView;
		TextView subtitleView;
		ImageView icon;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already holds its ViewHolder in its tag, so the view lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the layout root's own layout parameters are not applied.
			convertView = LayoutInflater.from(activity).inflate(
					ResourceIds.layout.item_image_text, null);
			holder.icon = (ImageView) convertView.findViewById(ResourceIds.id.iv_icon);
			holder.titleView = (TextView) convertView.findViewById(ResourceIds.id.tv_title);
			holder.subtitleView = (TextView) convertView.findViewById(ResourceIds.id.tv_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(names[position]);
		holder.subtitleView.setText(descriptions[position]);
		holder.icon.setImageResource(icons[position]);
 
		return convertView;
	}

}
