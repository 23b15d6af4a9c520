/*
 * Binds VoucherItem rows inflated from item_voucher_packet, reusing a holder through the row
 * view's tag. bind writes each text field and marks a view selected only when the item is neither
 * used nor expired. Every child except the background is null-checked, so a layout without one of
 * them still binds. The status text reads "已使用" for used items, "已过期" for expired ones and is
 * empty otherwise. A ConsumePacketEntity whose status is "已回收" also shows "已过期", and that check
 * runs before the used and expired checks.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;
import tf56.wallet.entity.ConsumePacketEntity;

public class VoucherPacketAdapter<B extends VoucherPacketAdapter.VoucherItem>
		extends BaseListAdapter<VoucherPacketAdapter.VoucherItem> {

	private Context context;
	private VoucherPacketType packetType;

	public VoucherPacketAdapter(Context context) {
		this.context = context;
	}

	public void setPacketType(VoucherPacketType packetType) {
		this.packetType = packetType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder holder = null;

		if (convertView == null) {
			holder = new VoucherViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					AppResources.LayoutResources.item_voucher_packet, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VoucherViewHolder) convertView.getTag();
		}

		// The item is cast to VoucherItem before binding, so each list entry has to implement that
		// interface.
		holder.bind((VoucherItem) getItem(position));

		return convertView;
	}

	public static interface VoucherItem {
		String getUseRule();

		String getUseLimit();

		String getTimeStamp();

		String getTitle();

		String getMerchantName();

		SpannableString getCoupleLabel();

		String getCoupleName();

		String getCoupleType();

		String getBalanceString();

		boolean isUsed();

		boolean isOverd();
	}

	private static class VoucherViewHolder {
		private TextView useRuleView;
		private TextView useLimitView;
		private TextView timeStampView;
		private TextView coupleLabelView;
		private TextView statusView; // 此值只此{已使用、已失效}的情况，如果其他的则为空
		private View backgroundView;

		public void bindViews(View view) {
			this.useRuleView = (TextView) view
					.findViewById(AppResources.IdResources.tv_use_rule);
			this.useLimitView = (TextView) view
					.findViewById(AppResources.IdResources.tv_use_limit);
			this.timeStampView = (TextView) view
					.findViewById(AppResources.IdResources.tv_time_stamp);
			this.coupleLabelView = (TextView) view
					.findViewById(AppResources.IdResources.tv_couple_label);
			this.statusView = (TextView) view
					.findViewById(AppResources.IdResources.tv_voucher_status);
			this.backgroundView = view
					.findViewById(AppResources.IdResources.v_voucher_background);
		}

		public void bind(VoucherItem item) {
			// A missing view is skipped instead of failing, so the same holder works with layout
			// variants that leave out some fields.
			if (useRuleView != null) {
				this.useRuleView.setText(item.getUseRule());
				this.useRuleView.setSelected(!item.isOverd() && !item.isUsed());
			}

			if (useLimitView != null) {
				this.useLimitView.setText(item.getUseLimit());
				this.useLimitView
						.setSelected(!item.isOverd() && !item.isUsed());
			}

			if (timeStampView != null) {
				this.timeStampView.setText(item.getTimeStamp());
				this.timeStampView
						.setSelected(!item.isOverd() && !item.isUsed());
			}

			if (coupleLabelView != null) {
				this.coupleLabelView.setText(item.getCoupleLabel());
				this.coupleLabelView.setSelected(!item.isOverd()
						&& !item.isUsed());
			}

			if (statusView != null) {
				// 消费券已回收时显示为已过期
				if (item instanceof ConsumePacketEntity) {
					String status = ((ConsumePacketEntity) item).getStatus();
					// The recycled check comes first: a recycled entity that was also used shows
					// "已过期", not "已使用".
					if (status.equals("已回收")) {
						statusView.setText("已过期");

					} else if (item.isUsed()) {
						statusView.setText("已使用");
					} else if (item.isOverd()) {
						statusView.setText("已过期");
					} else {
						statusView.setText("");
					}
				} else {
					if (item.isUsed()) {
						statusView.setText("已使用");
					} else if (item.isOverd()) {
						statusView.setText("已过期");
					} else {
						statusView.setText("");
					}
				}
				// Selection still follows only the used and expired flags, so a recycled entity
				// that is neither shows "已过期" with its status view selected.
				statusView.setSelected(!item.isOverd() && !item.isUsed());
			}

			// Written as the negation of an or, but it is the same condition as the other views:
			// selected only when the item is neither expired nor used.
			backgroundView.setSelected(!(item.isOverd() || item.isUsed()));
		}
	}

	public static enum VoucherPacketType {
		VOUCHER_PACKET_TYPE1, VOUCHER_PACKET_TYPE2;
	}
}
