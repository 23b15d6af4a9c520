/*
 * Renders one bill status row: bindViews looks up the detail, action, icon, title and time views
 * once from a row view, and bindEntity then writes the entity's status text and time and sets
 * selected and enabled flags on those views according to the bill status and the lock and buyMicro
 * flags. bindViews must run before bindEntity, since bindEntity dereferences the cached fields.
 * Apart from the locked failed case and the action background in the unlocked failed case, the
 * code changes only view state flags, not colours or images.
 */
package tf56.wallet.billview;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.entity.BillDetailStatusEntity;

public class BillDetailStatusHolder {

	private View detailView;
	private View actionView;
	private View iconView;
	private TextView titleView;
	private TextView timeView;

	/**
	 * Each lookup returns null if the row lacks that id, which would make bindEntity throw;
	 * titleView and timeView are cast, so those ids must be TextViews.
	 */
	public void bindViews(View convertView) {
		detailView = convertView
				.findViewById(AppResources.IdResources.status_detail);
		actionView = convertView
				.findViewById(AppResources.IdResources.status_action);
		iconView = convertView
				.findViewById(AppResources.IdResources.status_icon);
		titleView = (TextView) convertView
				.findViewById(AppResources.IdResources.status_title);
		timeView = (TextView) convertView
				.findViewById(AppResources.IdResources.status_time);
	}

	public void bindEntity(BillDetailStatusEntity entity, boolean lock,
			boolean buyMicro) {
		titleView.setText(entity.getStatusString());
		timeView.setText(entity.getBillTimeString());
		// Switching on a null status throws NullPointerException; each case sets only some flags,
		// and any flag a case leaves alone keeps the value the view already had.
		switch (entity.getBillStatus()) {
		case STATUS_Failed:
			titleView.setSelected(true);
			iconView.setSelected(true);
			// Locked, the failed row puts the fixed colour on the detail background and the title
			// text, sets the failed icon resource and disables the action view; unlocked, the
			// colour goes on the action view's background instead.
			if (lock) {
				detailView.setBackgroundColor(Color.parseColor("#fa3335"));
				actionView.setEnabled(false);
				((ImageView) iconView)
						.setBackgroundResource(AppResources.DrawableIds.status_failed_icon);
				titleView.setTextColor(Color.parseColor("#fa3335"));
			} else {
				iconView.setSelected(true);
				iconView.setEnabled(true);
				detailView.setEnabled(true);
				detailView.setSelected(true);
				actionView.setEnabled(true);
				actionView.setSelected(true);
				actionView.setBackgroundColor(Color.parseColor("#fa3335"));
			}
			break;
		case STATUS_Done:
			titleView.setSelected(true);
			iconView.setSelected(true);
			if (lock) {
				iconView.setEnabled(false);
				actionView.setEnabled(false);
			} else {
				// buyMicro disables the detail view but leaves the action view's enabled flag as
				// it was.
				if (buyMicro) {
					iconView.setSelected(true);
					iconView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					iconView.setSelected(true);
					iconView.setEnabled(true);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
				}
			}

			// Detail and action selection is set after the lock branches, so it is the same
			// whether locked or not: both selected for Done, only detail for Doing, neither for
			// None.
			detailView.setSelected(true);
			actionView.setSelected(true);
			break;
		case STATUS_Doing:
			titleView.setSelected(true);
			if (lock) {
				iconView.setEnabled(false);
				actionView.setEnabled(false);
			} else {
				if (buyMicro) {
					iconView.setSelected(true);
					iconView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					iconView.setSelected(true);
					iconView.setEnabled(true);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
					actionView.setSelected(false);
				}
			}

			detailView.setSelected(true);
			actionView.setSelected(false);
			break;
		case STATUS_None:
			titleView.setSelected(false);
			if (lock) {
				iconView.setEnabled(false);
				actionView.setEnabled(false);
			} else {
				if (buyMicro) {
					iconView.setSelected(true);
					iconView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					iconView.setEnabled(true);
					iconView.setSelected(false);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
					detailView.setSelected(false);
					actionView.setSelected(false);
				}
			}
			detailView.setSelected(false);
			actionView.setSelected(false);
			break;
		}
	}
}
