/*
 * Grid adapter for the smiley picker that shows one MessageExtra per cell. The type field holds
 * the drawable resource that is shown. The delete key is drawn as itself, and entries without a
 * title render as blank cells. Cells are recycled through a view holder kept in each view's tag.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tf56.tradedriver.test.R;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageExtra;

public class SmileyAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MessageExtra> items;
	/**
	 * Fixed at construction, so items added to or removed from the list later do not change
	 * getCount.
	 */
	private int count = 0;

	public SmileyAdapter(Context context, List<MessageExtra> items) {
		inflater =  LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		count = items.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since items carry no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmileyViewHolder viewHolder = null;
		MessageExtra cm = items.get(position);
		// A new view is inflated only when there is none to reuse; otherwise its holder is read
		// back from the tag.
		if(convertView == null) {
			viewHolder = new SmileyViewHolder();
			convertView = inflater.inflate(R.layout.smiley_item, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.smiley_icon);
			viewHolder.iconText = (TextView) convertView.findViewById(R.id.smiley_icon_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SmileyViewHolder)convertView.getTag();
		}
		// The delete key is matched by its drawable id, not by its title.
		if(cm.getType() == R.drawable.smiley_delete) {
			convertView.setBackgroundDrawable(null);
			viewHolder.icon.setImageResource(cm.getType());
		} else {
			// An empty title marks a filler cell, and its recycled icon must be cleared.
			if(TextUtils.isEmpty(cm.getTitle())) {
				convertView.setBackgroundDrawable(null);
				viewHolder.icon.setImageDrawable(null);
			} else {
				// Tags the icon with its entry so the view carries the smiley it shows.
				viewHolder.icon.setTag(cm);
				viewHolder.icon.setImageResource(cm.getType());
			}
		}
		return convertView;
	}

	class SmileyViewHolder {
		ImageView icon;
		TextView iconText;
	}
}
