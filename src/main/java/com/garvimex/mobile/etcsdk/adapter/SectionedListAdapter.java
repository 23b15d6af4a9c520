/*
 * Lists card records grouped by the first character of a parallel names array, which must be
 * sorted so that equal first letters sit together. sectionPositions holds the start index of each
 * run and sections its letter. Both serve the section index, the sticky headers and hiding the
 * arrow on a group's last row. names decides the count and the grouping; row and header text come
 * from items at the same position. For names {"Apple","Avocado","Banana","Cherry","Cran"},
 * positions are [0,2,3] and sections [A,B,C].
 */
package com.garvimex.mobile.etcsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garvimex.mobile.etcsdk.entity.EtcCardDetail;
import com.garvimex.mobile.etcsdk.weight.HeaderAdapter;
import com.garvimex.mobile.resources.ResourceIds;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class SectionedListAdapter extends BaseAdapter implements
		SectionIndexer, HeaderAdapter {
	private LayoutInflater inflater;
	// 建立section的位置索引值
	private int[] sectionPositions;
	// 建立分割的索引文字
	private Character[] sections;
	private String[] names=new String[]{};
	private ArrayList<EtcCardDetail> items;

	public SectionedListAdapter(Context context, ArrayList<EtcCardDetail> items ,String[] names) {
		inflater = LayoutInflater.from(context);
		this.names = names;
		// items is assigned after these are computed, since only names is read here; items is
		// first read in getView.
		sectionPositions = computeSectionPositions();
		sections = computeSections();
		this.items=items;
	}

	private int[] computeSectionPositions() {
		ArrayList<Integer> positions = new ArrayList<Integer>();
		// names must be non-empty and each entry at least one character, as entry 0 is read
		// without a check.
		char prevLetter = names[0].charAt(0);
		positions.add(0);
		for (int i = 1; i < names.length; i++) {
			// Only a change from the previous entry starts a group, so an unsorted array such as
			// A,B,A gives three groups.
			if (names[i].charAt(0) != prevLetter) {
				prevLetter = names[i].charAt(0);
				positions.add(i);
			}
		}
		int[] sections = new int[positions.size()];
		for (int i = 0; i < positions.size(); i++) {
			sections[i] = positions.get(i);
		}
		return sections;
	}

	// 去取内容的值.最主要是抓出第一个值来显示上面的索引内容
	private Character[] computeSections() {
		Character[] letters = new Character[sectionPositions.length];
		for (int i = 0; i < sectionPositions.length; i++) {
			letters[i] = names[sectionPositions[i]].charAt(0);
		}
		return letters;
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	class RecordHolder {
		private TextView nameView;
		private TextView priceView;
		private TextView dateView;
		private TextView addressView;
		private ImageView arrowView;
	}
	
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder = null;

		if (convertView == null) {
			holder = new RecordHolder();
			convertView = inflater.inflate(
					ResourceIds.layout.item_record, parent, false);
			
			 holder.nameView=(TextView) convertView
            .findViewById(ResourceIds.id.tv_name); 
            holder.priceView=(TextView) convertView.findViewById(ResourceIds.id.tv_price); 
            holder.dateView=(TextView) convertView.findViewById(ResourceIds.id.tv_date); 
            holder.addressView=(TextView)convertView.findViewById(ResourceIds.id.tv_address);     
            holder.arrowView=(ImageView)convertView.findViewById(ResourceIds.id.iv_arrow);

			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}
		
		DecimalFormat df = new DecimalFormat("#.00");
		
	     holder.nameView.setText(items.get(position).getBankCard());
	     // The ownerName text must parse as a number: "12.5" shows "12.50元", while "0.5" shows
	     // ".50元" because the "#" pattern drops a leading zero.
	     holder.priceView.setText(df.format(Double.valueOf(items.get(position).getOwnerName()))+"元");
	     holder.dateView.setText(items.get(position).getOrderNo());
	     holder.addressView.setText(items.get(position).getPlateNo());
	     // 每个分组的最后一项隐藏箭头
	     holder.arrowView.setVisibility(View.VISIBLE);
	     // Hides the arrow on the row just before each group start after the first; in the
	     // example, positions 1 and 2 lose it, while the final row, at position 4, keeps it.
	     for (int j = 1; j < sectionPositions.length; j++) {
				if (position == sectionPositions[j] - 1) {
					holder.arrowView.setVisibility(View.GONE);
					
				}
			}
	   
		return convertView;
	}

	
	class ConsumeHolder {
		TextView titleView;
		public TextView amountView;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ConsumeHolder holder = null;

		if (convertView == null) {
			holder = new ConsumeHolder();
			convertView = inflater.inflate(
					ResourceIds.layout.item_record_header, parent, false);
			
			 holder.titleView=(TextView) convertView
            .findViewById(ResourceIds.id.tv_header_title); 
            holder.amountView=(TextView) convertView.findViewById(ResourceIds.id.tv_header_amount);     
       
			convertView.setTag(holder);
		} else {
			holder = (ConsumeHolder) convertView.getTag();
		}
		
		DecimalFormat df = new DecimalFormat("#.00");
		
		if(position == 0 ){
		     holder.titleView.setText(items.get(position).getMobile());
		}else{
		     holder.titleView.setText(items.get(position).getMobile());
		}
		
		  // remark must parse as a number and is shown with two decimals after the "消费：" prefix.
		  holder.amountView.setText("消费："+df.format(Double.valueOf(items.get(position).getRemark()))+"元");
     
		return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		// The header id is the first character's code, so 'A' gives 65 and all rows of one group
		// share a header.
		String subname = names[position].subSequence(0, 1).toString();
		return subname.charAt(0);
	}

	/**
	 * 把指定的内容放到对应的sections值上
	 */
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: in the example, section 5 maps to group 2 at position
		// 3, and -1 maps to position 0.
		if (section >= sectionPositions.length) {
			section = sectionPositions.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionPositions[section];
	}

	/**
	 * 取得sections的位置
	 */
	public int getSectionForPosition(int position) {	
		// Returns the group before the first start greater than the position: position 2 stops at
		// start 3 and gives 1, while position 4 passes all starts and gives 2.
		for (int i = 0; i < sectionPositions.length; i++) {
			if (position < sectionPositions[i]) {
				return i - 1;
			}
		}
		return sectionPositions.length - 1;
	}

	public Object[] getSections() {
		return sections;
	}
	public void clear() {
		// items is left as it was; with names empty the count becomes 0, so no row reads it.
		names = new String[] {};
		sectionPositions = new int[] {};
		sections = new Character[] {};
		notifyDataSetChanged();

	}
	
	/**
	 * strings and cardDetails must line up by position, and strings must be non-empty, because
	 * both indexes are rebuilt from it.
	 */
	public void updateData(String[] strings,ArrayList<EtcCardDetail> cardDetails){
		this.names = strings;
		this.items = cardDetails;
		sectionPositions = computeSectionPositions();
		sections = computeSections();
		notifyDataSetChanged();
		
	}
	
	
}
