/*
 * Lays out string tags as fixed-size cells and marks a tag as selected in either of two cases: it
 * matches the toggled position while the selected flag is true, or it matches one of up to two
 * preset indexes. setSelectedIndexes and setSelectedPosition only store state. convert applies
 * that state when a row is drawn, so the list must be rebound before a change shows.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class SingleSelectTagAdapter extends BaseListAdapter<String> {

	protected Toast toast;
	private String filterText = null;
	/**
	 * -1 matches no row, and this position counts only while selected is true.
	 */
	private int selectedPosition = -1;
	private boolean selected;
	private int firstIndex = -1;
	private int secondIndex = -1;

	public SingleSelectTagAdapter(Context context,
			List<String> mListDatas) {
		super(context, mListDatas);
	}
	
	/**
	 * A list of one or two entries fills that many slots in order, and any other size changes
	 * nothing. Going from two indexes to one leaves the second slot unchanged.
	 */
	public void setSelectedIndexes(List<Integer> selectedIndexes){
		if (selectedIndexes.size() == 1){
			firstIndex = selectedIndexes.get(0);
		}else if(selectedIndexes.size() == 2){
			firstIndex = selectedIndexes.get(0);
			secondIndex = selectedIndexes.get(1);
		}
	}

	public void setSelectedPosition(int position,boolean selected) {
		this.selectedPosition = position;
		this.selected = selected;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_tag;
	}

	@Override
	public View convert(int position, View convertView, BaseListAdapter<String>.ViewHolder holder) {
		
		final TextView textView = (TextView) holder.getView(R.id.tv_title);
		String text = getItem(position);
		textView.setText(text);
		// 三列等宽，高度 40dp
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				(int) ((com.bradeno.baselib.utils.DensityUtils.getScreenWidth(context.getApplicationContext()) - (com.bradeno.baselib.utils.DensityUtils
						.getDensity(context.getApplicationContext()) * 40f)) / 3f),
				(int) (com.bradeno.baselib.utils.DensityUtils
						.getDensity(context.getApplicationContext()) * 40f));
		// Width is the screen width minus 40dp, split three ways, and height is 40dp. On a 1080px
		// screen at density 3 that gives 320px by 120px.
		textView.setLayoutParams(rp);
		textView.setPadding(0, 0, 0, 0);
		// Every bind sets both background and text colour, so a recycled cell never keeps the
		// previous row's selected look.
		if ((selectedPosition == position && selected) 
				|| firstIndex == position || secondIndex == position) {// 被选中
			textView.setBackgroundResource(R.drawable.bg_tag_selected);
			textView.setTextColor(Color.WHITE);
		} else {
			textView.setBackgroundResource(R.drawable.bg_tag_normal);
			ColorStateList osl = context.getResources().getColorStateList(
					R.color.tag_text_color);
			textView.setTextColor(osl);
		}
		
		return convertView;

	}
	
	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}
	
	/**
	 * Keeps one Toast and replaces its text instead of creating a new Toast on each call.
	 */
	protected void showToast(String content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

}
