/*
 * Binds the list of destination places, giving every row its place name and a delete icon. The
 * icon's tag holds the row position, which EndPlaceDeleteClickListener reads before calling
 * IndexCallback.onProgress. The first row is laid out differently from the rest.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.service.IndexCallback;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarEndPlaceInfo;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class EndPlaceAdapter extends BaseListAdapter<EmptyCarEndPlaceInfo> {

	IndexCallback listener;

	public EndPlaceAdapter(Context mContext, List<EmptyCarEndPlaceInfo> mListDatas, IndexCallback listener) {
		super(mContext, mListDatas);
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_end_place;
	}

	@Override
	public View convert(final int position, View convertView, BaseListAdapter<EmptyCarEndPlaceInfo>.ViewHolder holder) {
		final EmptyCarEndPlaceInfo endPlaceInfo = getItem(position);

		TextView endSiteTv = (TextView) holder.getView(R.id.end_site_tv); // 目的地
		ImageView ivDelete = (ImageView) holder.getView(R.id.delete_endplace); // 删除
		LinearLayout llReplace = (LinearLayout) holder.getView(R.id.end_replace);// 我想去的地方
		TextView tvLine = (TextView) holder.getView(R.id.line); //线

		// The position is stored on the view, so a click reports the index the row was last bound
		// to.
		ivDelete.setTag(new Integer(position));

		TextView ss = (TextView) holder.getView(R.id.endss); // 我想去的地方...
		// Row 0 shows the endss text and hides the replace block and the divider line, while every
		// later row does the opposite. The first-row look therefore belongs to whichever item
		// currently sits at index 0.
		if (position != 0) {
			llReplace.setVisibility(View.VISIBLE);
			ss.setVisibility(View.GONE);
			tvLine.setVisibility(View.VISIBLE);
		} else {
			llReplace.setVisibility(View.GONE);
			ss.setVisibility(View.VISIBLE);
			tvLine.setVisibility(View.GONE);
		}

		endSiteTv.setText(endPlaceInfo.getEndPlace());

		ivDelete.setOnClickListener(new EndPlaceDeleteClickListener(this));

		return convertView;

	}

}
