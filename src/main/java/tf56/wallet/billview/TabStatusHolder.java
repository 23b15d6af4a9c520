/*
 * Binds one amount option to a row: bindViews caches four views, then bindStatus writes the
 * option's amount into the title and sets selection and enabled flags, so bindViews must be called
 * first.
 */
package tf56.wallet.billview;

import android.view.View;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.ui.fragment.SecuritySettingFragment;

public class TabStatusHolder {

	private View detailView;
	private View actionView;
	private View iconView;
	private TextView titleView;

	public void bindViews(View convertView) {
		detailView = convertView
				.findViewById(AppResources.IdResources.status_detail);
		actionView = convertView
				.findViewById(AppResources.IdResources.status_action);
		iconView = convertView
				.findViewById(AppResources.IdResources.status_icon);
		titleView = (TextView) convertView
				.findViewById(AppResources.IdResources.status_title);
	}

	public void bindStatus(SecuritySettingFragment.AmountOption info, boolean lock, boolean buyMicro) {
		titleView.setText(info.amount);
		// The title is selected in both branches; only the icon's selection follows info.selected,
		// and the lock and buyMicro handling is identical in each.
		if (info.selected) {
			titleView.setSelected(true);
			iconView.setSelected(true);
			// Locked disables only the action view; unlocked with buyMicro disables only the
			// detail view; flags not set here keep their earlier values.
			if (lock) {
				actionView.setEnabled(false);
			} else {
				if (buyMicro) {
					detailView.setEnabled(false);
				} else {
					detailView.setEnabled(true);
					actionView.setEnabled(true);
				}

			}
		} else {
			titleView.setSelected(true);
			iconView.setSelected(false);
			if (lock) {
				actionView.setEnabled(false);
			} else {
				if (buyMicro) {
					detailView.setEnabled(false);
				} else {
					detailView.setEnabled(true);
					actionView.setEnabled(true);
				}
			}
		}

	}

}
