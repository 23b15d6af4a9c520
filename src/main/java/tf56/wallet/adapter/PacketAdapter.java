/*
 * Shows coupon and voucher items as CouponItemView rows, each a RelativeLayout that inflates
 * item_coupon into itself. getView either builds a new view and holder or takes the holder from a
 * recycled view's tag, then hands the item to bindItem. bindItem turns the item's status, type and
 * lock flag into the selected and enabled states and text colors of the label, title, description,
 * end date, voucher mark, status and background views. Normal status makes most of these views
 * selected, and used or expired items get the inactive text color.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

public class PacketAdapter<T extends PacketAdapter.ICouponItem> extends
		BaseListAdapter<PacketAdapter.ICouponItem> {
	private Context context;

	public PacketAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;

		if (convertView == null) {
			holder = new CouponViewHolder();
			// The one-argument constructor chains to the three-argument one with null attributes
			// and a default style of 0.
			convertView = new CouponItemView(context);
			holder.setView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		holder.bind((ICouponItem) getItem(position));

		return convertView;
	}

	/**
	 * Holds the row view so that bind only forwards the item to that view's bindItem.
	 */
	private static class CouponViewHolder {
		private CouponItemView itemView = null;

		public void setView(View itemView) {
			this.itemView = (CouponItemView) itemView;
		}

		public void bind(ICouponItem data) {
			itemView.bindItem(data);
		}
	}

	private static class CouponItemView extends RelativeLayout {
		private TextView labelView;
		private TextView titleView;
		private TextView descView;
		private TextView useEndView;

		private View voucherMarkView;
		private View statusView;
		private View backgroundView = null;

		public CouponItemView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			// Passing true attaches the inflated children to this layout, which lets the
			// findViewById calls below find them.
			LayoutInflater.from(context).inflate(
					AppResources.LayoutResources.item_coupon, this, true);

			this.labelView = (TextView) findViewById(AppResources.IdResources.tv_coupon_label);
			this.titleView = (TextView) findViewById(AppResources.IdResources.tv_coupon_title);
			this.descView = (TextView) findViewById(AppResources.IdResources.tv_coupon_desc);
			this.useEndView = (TextView) findViewById(AppResources.IdResources.tv_coupon_use_end);

			this.voucherMarkView = findViewById(AppResources.IdResources.v_voucher_mark);
			this.statusView = findViewById(AppResources.IdResources.v_coupon_status);

			this.backgroundView = findViewById(AppResources.IdResources.v_coupon_background);
		}

		public CouponItemView(Context context) {
			this(context, null);
		}

		public CouponItemView(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public void bindItem(ICouponItem item) {
			final SpannableString label = item.getCouponLabel();
			// With no label text, the label's state flags alone encode the item: used or expired
			// gives unselected and disabled, a normal coupon gives selected and disabled, and a
			// normal voucher gives selected and enabled.
			if (label == null || label.length() <= 0) {
				this.labelView.setText("");

				switch (item.getCouponStatus()) {
				case TypeExpired:
				case TypeUesd:
					labelView.setSelected(false);
					labelView.setEnabled(false);
					break;
				case TypeNormal:
					switch (item.getCouponType()) {
					case TypeCoupon:
						labelView.setSelected(true);
						labelView.setEnabled(false);
						break;
					case TypeVoucher:
						labelView.setSelected(true);
						labelView.setEnabled(true);
						break;
					}
					break;
				}
			}else {
				// A label with text is shown enabled and unselected, tinted by coupon type. Used
				// or expired items get the inactive text color.
				this.labelView.setText(label);
				labelView.setEnabled(true);
				labelView.setSelected(false);
				if (item.getCouponStatus() == CouponStatusType.TypeNormal) {
					if (item.getCouponType() == CouponType.TypeCoupon) {
						labelView.setTextColor(Color.parseColor("#ff8a2b"));
					} else if (item.getCouponType() == CouponType.TypeVoucher) {
						labelView.setTextColor(Color.parseColor("#ffc42b"));
					} else {
						// CouponType has only two values, so this branch is reached only when a
						// normal item reports a null type.
						labelView.setTextColor(getResources().getColor(
								AppResources.ColorResources.coupon_inactive_text));
					}
				} else {
					labelView.setTextColor(getResources().getColor(
							AppResources.ColorResources.coupon_inactive_text));
				}
			}

			// Background, end date and title are all selected only for normal items, matching the
			// rule used for the description color.
			backgroundView.setSelected(item.getCouponStatus() == CouponStatusType.TypeNormal);
			useEndView.setSelected(item.getCouponStatus() == CouponStatusType.TypeNormal);

			titleView.setText(item.getCouponTitle());
			descView.setText(item.getCouponDesc());
			useEndView.setText(item.getCouponUseEnd());

			titleView
					.setSelected(item.getCouponStatus() == CouponStatusType.TypeNormal);
			if (item.getCouponStatus() == CouponStatusType.TypeNormal) {
				descView.setTextColor(getResources().getColor(
						AppResources.ColorResources.coupon_desc_text));
			} else {
				descView.setTextColor(getResources().getColor(
						AppResources.ColorResources.coupon_inactive_text));
			}

			// The voucher mark is selected for every voucher, whatever its status.
			voucherMarkView.setSelected(item.getCouponType() == CouponType.TypeVoucher);

			statusView
					.setEnabled(item.getCouponStatus() == CouponStatusType.TypeNormal);
			// Used items and locked ones mark the status view selected, and all other items clear
			// it. Only normal items leave it enabled.
			if (item.getCouponStatus() == CouponStatusType.TypeUesd) {
				statusView.setSelected(true);
			} else if (item.getCouponStatus() == CouponStatusType.TypeExpired) {
				// Expired is tested before the lock flag, so an expired item that is also locked
				// still ends up unselected.
				statusView.setSelected(false);
			} else if (item.isLocked()) {
				statusView.setSelected(true);
			} else {
				statusView.setSelected(false);
			}
		}
	}

	public static enum CouponStatusType implements
			Serializable {
		TypeNormal, TypeUesd, TypeExpired
	}

	public static enum CouponType implements
			Serializable {
		TypeCoupon, TypeVoucher
	}

	public static interface ICouponItem extends Serializable {
		SpannableString getCouponLabel();

		String getCouponTitle();

		String getCouponDesc();

		String getCouponUseEnd();

		boolean isLocked();

		CouponType getCouponType();

		CouponStatusType getCouponStatus();
	}
}
