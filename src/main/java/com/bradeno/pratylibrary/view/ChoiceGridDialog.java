/*
 * A bottom-sheet dialog showing a fixed grid of 31 single-character labels, with one entry
 * highlighted through selectedIndex. The inner adapter draws each entry as a 48dp square TextView
 * and styles it by comparing its position with selectedIndex, so any change to that index must be
 * followed by notifyDataSetInvalidated to repaint. Taps go to ChoiceItemClickListener, which sets
 * the index, dismisses and forwards the chosen text. setSelectedItem lets callers preset the
 * highlight.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.pratylibrary.R;

public class ChoiceGridDialog extends Dialog{
	/**
	 * ChoiceItemClickListener writes this directly. It starts at 0, so getSelectedItem returns the
	 * first entry until something else is picked or preset.
	 */
	int selectedIndex = 0;
	private String[] items = new String[] {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",  "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};
	
	private ImageView closeButton;
	private TextView titleView;
	private GridView gridView;
	
	ChoiceGridAdapter adapter;
	
	public ChoiceGridDialog(Context context, View.OnClickListener listener) {
		super(context, R.style.BottomDialogStyle);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		super.setContentView(R.layout.dialog_grid_choice);
		closeButton = (ImageView) findViewById(R.id.iv_grid_close);
		titleView = (TextView) findViewById(R.id.tv_grid_title);
		gridView= (GridView) findViewById(R.id.gv_grid_choice);
		adapter = new ChoiceGridAdapter();
		gridView.setAdapter(adapter);
		
		closeButton.setOnClickListener(new ChoiceDismissListener(this));
		
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		
		// The caller's listener is passed on to the item-click handler, which calls it with the
		// chosen text stored as the view's tag.
		gridView.setOnItemClickListener(new ChoiceItemClickListener(this, listener));
	}
	
	public String getSelectedItem() {
		return items[selectedIndex];
	}
	
	/**
	 * A linear search for an exact match. A value not in the list, or null, leaves selectedIndex
	 * where it was; for example, passing "X" keeps the previous highlight. The adapter is
	 * invalidated in every case.
	 */
	public void setSelectedItem(String value) {
		for (int i=0; i<items.length; i++) {
			if (items[i].equals(value)) {
				selectedIndex = i;
				break;
			}
		}
		adapter.notifyDataSetInvalidated();
	}
	
	public class ChoiceGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.length;
		}
		@Override
		public Object getItem(int pos) {
			return items[pos];
		}
		@Override
		public long getItemId(int pos) {
			return pos;
		}
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// A recycled view is reused as a TextView. Size, text, color and background are all
			// set again on every call, because a recycled cell still carries the styling of its
			// previous position.
			if (convertView == null) {
				convertView = new TextView(getContext());
			}
			// Each cell is a fixed 48dp by 48dp square, converted to pixels for the current screen
			// density.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(DensityUtils.dp2px(getContext(), 48.0F), DensityUtils.dp2px(getContext(), 48.0F));
			convertView.setLayoutParams(params);
			((TextView) convertView).setGravity(Gravity.CENTER);
			((TextView) convertView).setText((String) getItem(pos));
			// Only the cell at selectedIndex gets white text on the selected background; every
			// other cell gets the normal colors.
			if (selectedIndex == pos) {
				((TextView) convertView).setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.drawable.bg_grid_item_selected);
			} else {
				((TextView) convertView).setTextColor(getContext().getResources().getColor(R.color.grid_item_text));
				convertView.setBackgroundResource(R.drawable.bg_grid_item_normal);
			}
			return convertView;
		}
		
	}
	
}
