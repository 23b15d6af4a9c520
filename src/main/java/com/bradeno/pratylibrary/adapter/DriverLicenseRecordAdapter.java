/*
 * Binds each driver-license verification record to one list row. getLayoutId names the row layout,
 * and bindView looks up the row's text views through the holder and fills in the file number,
 * license number and allowed vehicle type. It also shows the date cut to 10 characters and colors
 * the result text by an exact match against one fixed success string.
 */
package com.bradeno.pratylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 *  描述：驾照认证详情adapter
 *
 */
public class DriverLicenseRecordAdapter extends BaseListAdapter<AuthRecordEntity> {
    /**
     * Color resource IDs, resolved through the stored Context on every bind. passColor applies
     * only when the result string matches exactly; every other result, null included, gets
     * failColor.
     */
    private static int passColor = AppResources.ColorRes.PluginInstallTask;
    private static int failColor = AppResources.ColorRes.REQUEST_VOLUME;
    private Context context;

    public DriverLicenseRecordAdapter(Context context, List<AuthRecordEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_driver_license_record;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView fileCodeText = (TextView) holder.getView(AppResources.IdRes.file_number_text);
        TextView vehicleTypeText = (TextView) holder.getView(AppResources.IdRes.vehicle_type_text);
        TextView authResultText = (TextView) holder.getView(AppResources.IdRes.result_text);
        TextView driving_numberText = (TextView) holder.getView(AppResources.IdRes.driving_number_text);
        TextView timeText = (TextView) holder.getView(AppResources.IdRes.date_text);

        AuthRecordEntity authRecordEntity = getItem(position);
        fileCodeText.setText("档案编号:" + authRecordEntity.getDrivinglicensefilenumber());
        driving_numberText.setText(authRecordEntity.getDrivinglicensenumber());
        vehicleTypeText.setText("准驾车型:" + authRecordEntity.getAlloweddrivecartype());
        // Keeps only the first 10 characters of the input date, so any non-empty value must be at
        // least that long or substring throws. A null or empty date clears the text, so a recycled
        // row does not keep an earlier date.
        if (authRecordEntity != null && !TextUtils.isEmpty(authRecordEntity.getInputdate())) {
            timeText.setText(authRecordEntity.getInputdate().substring(0, 10));
        } else {
            timeText.setText("");
        }

        authResultText.setText(authRecordEntity.getResult());
        if ("验证一致".equals(authRecordEntity.getResult())) {
            authResultText.setTextColor(context.getResources().getColor(passColor));
        } else {
            authResultText.setTextColor(context.getResources().getColor(failColor));
        }
        return convertView;
    }
}
