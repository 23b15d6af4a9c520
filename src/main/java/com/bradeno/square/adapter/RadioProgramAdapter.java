/*
 * Lists radio programs, with each row showing the name, an optional anchor, the start-end time,
 * and a state chosen by the program's status string. Played programs show the play count label in
 * the played color. The live program shows a play area whose icon or progress bar follows
 * playingState, and all other programs use the normal color with the play area hidden.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.ViewHolderUtil;
import com.bradeno.res.AppResources;
import com.bradeno.square.entity.RadioEntity;

import java.util.List;

public class RadioProgramAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<RadioEntity> radios;
	private Context context;
	/**
	 * Only the value 1 has meaning here: it shows the progress bar instead of the play image on
	 * the live row.
	 */
	private int playingState = 0;

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	public RadioProgramAdapter(Context context, List<RadioEntity> entities) {
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference and must be non-null, since getCount reads its size.
		this.radios = entities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return radios.size();
	}

	/**
	 * The state is read only in getView, so a new value shows once the rows are bound again, for
	 * example after notifyDataSetChanged.
	 */
	public void setPlayingState(int state) {
		playingState = state;
	}

	public RadioEntity getEntity(int position) {
		return radios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused instead of inflated, which is why each status branch below sets
		// the visibilities and colors again.
		if(convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutIds.item_radio_program,
					parent, false);
		}
		TextView nameView = (TextView) ViewHolderUtil.get(convertView,
				AppResources.IdRes.program_name);
		TextView anchorView = (TextView) ViewHolderUtil.get(convertView,
				AppResources.IdRes.anchor_name);
		TextView timeView = (TextView) ViewHolderUtil.get(convertView,
				AppResources.IdRes.program_time);
		RelativeLayout playLayout = (RelativeLayout) ViewHolderUtil.get(convertView,
				AppResources.IdRes.play_layout);
		TextView playNumView = (TextView) ViewHolderUtil.get(convertView,
				AppResources.IdRes.play_num);
		ProgressBar playProgress = (ProgressBar) ViewHolderUtil.get(convertView,
				AppResources.IdRes.play_progress);
		ImageView playImg = (ImageView) ViewHolderUtil.get(convertView,
				AppResources.IdRes.play_image);
		RadioEntity entity = getEntity(position);
		nameView.setText(entity.getProgramname());
		// The anchor line is hidden when the anchor name is null or empty.
		if(!TextUtils.isEmpty(entity.getAnchorname())) {
			anchorView.setVisibility(View.VISIBLE);
			anchorView.setText(entity.getAnchorname());
		}else {
			anchorView.setVisibility(View.GONE);
		}
		// For example, a start of 08:00 and an end of 09:00 read as "08:00-09:00".
		timeView.setText(entity.getStarttime() + "-" + entity.getEndtime());
		if("已播".equals(entity.getStatus())) {
			playNumView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the play area's space in the row layout.
			playLayout.setVisibility(View.INVISIBLE);
			nameView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_played));
			anchorView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_played));
			timeView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_played));
			playNumView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_played));
		}else if("直播中".equals(entity.getStatus())) {
			playNumView.setVisibility(View.GONE);
			playLayout.setVisibility(View.VISIBLE);
			nameView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_live));
			anchorView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_live));
			timeView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_live));
			if(playingState == 1) {
				playImg.setVisibility(View.GONE);
				playProgress.setVisibility(View.VISIBLE);
			}else {
				playProgress.setVisibility(View.GONE);
				playImg.setVisibility(View.VISIBLE);
			}
		}else {
			playNumView.setVisibility(View.GONE);
			playLayout.setVisibility(View.INVISIBLE);
			nameView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_normal));
			anchorView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_normal));
			timeView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_normal));
			playNumView.setTextColor(context.getResources().getColor(
					AppResources.ColorIds.text_normal));
		}
		return convertView;
	}

}
