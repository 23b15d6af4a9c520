/*
 * Shows ETC apply records in a list. getView inflates a new row or reuses a recycled one, and the
 * ViewHolder stored in the row's tag fills it from an IApplyHistoryItem. Every action button
 * shares one click listener, which reports the tapped item through ApplyItemListener.
 * ApplyItemClickListener reads the items and itemClickListener fields directly, so a click sees
 * whatever setItems and setItemClickListener stored last.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  申请ETC记录适配器
 */
public class ApplyListAdapter extends BaseAdapter {

	/**
	 * Review outcome of a record; ViewHolder.bind uses it to choose the status text, its color and
	 * which of the result and reapply areas are shown.
	 */
	public enum ApplyItemStatus {
		TYPE_FALED,
		TYPE_PENDING,
		TYPE_SUCCESSED
	}

	public interface ApplyItemListener {
		void onItemAction(IApplyHistoryItem item, int position);
	}

	public interface IApplyHistoryItem extends Serializable {
		public String getApplyDateString();

		public String getCarOwnerName();

		public String getCarType();

		public String getCarPlateNO();

		public boolean isReApply();

		public ApplyListAdapter.ApplyItemStatus getApplyStatus();

		public String getCardType1();

		public String getCardType2();

		public String getApplyRecordId();

		public EtcApplyRecordEntity getApplyRecord();

	}

	/**
	 * Starts empty, so getCount is 0 before setItems; setItems stores the caller's list reference
	 * in place of this one.
	 */
	List<IApplyHistoryItem> items = new ArrayList<IApplyHistoryItem>();

	ApplyListAdapter.ApplyItemListener itemClickListener = null;

	/**
	 * Created once per adapter and reused for every row, because the row position travels in the
	 * button tag rather than in the listener.
	 */
	View.OnClickListener clickListener = new ApplyItemClickListener(this);

	private Context context;

	public ApplyListAdapter(Context context){
		this.context = context;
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
		return position;
	}

	public void setItems(List<IApplyHistoryItem> items) {
		this.items = items;
	}



	public void setItemClickListener(ApplyListAdapter.ApplyItemListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when there is no recycled view. The holder is tagged onto the row
		// so that a later reuse can fetch it back without looking up the views again.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(Resources2.Layout.applyListItem,parent,false);

			convertView.setTag(holder);
			holder.bindViews(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs for new and recycled rows alike, so bind must set every view it touches or
		// values from an earlier row would remain.
		holder.bind((IApplyHistoryItem)getItem(position),position);
		return convertView;
	}


	private class ViewHolder {
		private ViewGroup reapplyContainer = null;


		private Button actionButton = null;
		private View resultView = null;

		private TextView applyDateView = null;
		private TextView carTypeView = null;
		private TextView plateNoView = null;
		private TextView ownerNameView = null;
		private TextView statusView = null;
		private TextView cardType1View = null;
		private TextView cardType2View = null;

		private void bindViews(View view) {
			cardType1View = (TextView) view.findViewById(Resources2.Id.cardType1);
			cardType2View = (TextView) view.findViewById(Resources2.Id.cardType2);
			statusView = (TextView) view.findViewById(Resources2.Id.applyStatus);
			ownerNameView = (TextView) view.findViewById(Resources2.Id.carOwnerName);
			plateNoView = (TextView) view.findViewById(Resources2.Id.carPlateNo);
			carTypeView = (TextView) view.findViewById(Resources2.Id.carType);
			applyDateView = (TextView) view.findViewById(Resources2.Id.applyDate);

			resultView = view.findViewById(Resources2.Id.applyResult);
			actionButton = (Button) view.findViewById(Resources2.Id.actionButton);
			reapplyContainer = (ViewGroup) view.findViewById(Resources2.Id.reapplyContainer);
		}

		/**
		 * Text fields are copied from the item. Each status case sets the status text, its color
		 * and the visibility of both containers. For example, a failed item with isReApply false
		 * hides both the result view and the reapply container.
		 */
		private void bind(IApplyHistoryItem item,int position) {
			cardType1View.setText(item.getCardType1());
			cardType2View.setText(item.getCardType2());

			switch (item.getApplyStatus()) {
				case TYPE_FALED:
					statusView.setText("审核不通过");
					resultView.setVisibility(View.GONE);
					reapplyContainer.setVisibility(item.isReApply() ? View.VISIBLE : View.GONE);
					statusView.setTextColor(Color.parseColor("#ff553c"));
					break;
				case TYPE_PENDING:
					statusView.setText("审核中");
					resultView.setVisibility(View.GONE);
					reapplyContainer.setVisibility(View.VISIBLE);
					statusView.setTextColor(Color.parseColor("#0093ff"));
					break;
				case TYPE_SUCCESSED:
					statusView.setText("审核通过");
					resultView.setVisibility(View.VISIBLE);
					reapplyContainer.setVisibility(View.GONE);
					statusView.setTextColor(Color.parseColor("#68758e"));
					break;
				default:
					break;
			}

			applyDateView.setText(item.getApplyDateString());
			carTypeView.setText(item.getCarType());
			plateNoView.setText(item.getCarPlateNO());
			ownerNameView.setText(item.getCarOwnerName());
			// The position stored here is how the shared listener finds which row was tapped.
			actionButton.setTag(Integer.valueOf(position));
			actionButton.setOnClickListener(clickListener);
		}
	}
}
