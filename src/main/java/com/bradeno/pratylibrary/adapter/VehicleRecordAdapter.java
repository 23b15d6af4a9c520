/*
 * Builds one vehicle verification row per record. It shows the plate number as is, the engine and
 * frame numbers behind fixed label prefixes and a date cut to 10 characters. The result is colored
 * by an exact match with one fixed success string.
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
 *  描述：车辆认证详情adapter
 *
 */
public class VehicleRecordAdapter extends BaseListAdapter<AuthRecordEntity> {
    /**
     * Color resource IDs, static and shared by every adapter of this class. They are looked up
     * through the stored Context on each bind, not cached as color values.
     */
    private static int passColor = AppResources.ColorRes.PluginInstallTask;
    private static int failColor = AppResources.ColorRes.REQUEST_VOLUME;

    private Context context;

    public VehicleRecordAdapter(Context context, List<AuthRecordEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vehicle_record;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView plate_number_text = (TextView) holder.getView(AppResources.IdRes.plate_number_text);
        TextView result_text = (TextView) holder.getView(AppResources.IdRes.result_text);
        TextView engine_number_text = (TextView) holder.getView(AppResources.IdRes.engine_number_text);
        TextView frame_number_text = (TextView) holder.getView(AppResources.IdRes.frame_number_text);
        TextView result_time = (TextView) holder.getView(AppResources.IdRes.date_text);
        AuthRecordEntity authRecordEntity = getItem(position);
        plate_number_text.setText(authRecordEntity.getCarplatenumber());
        // Both numbers are prefixed and concatenated without trimming. The value shows at whatever
        // length the record holds, and null shows as the text null.
        engine_number_text.setText("发动机后6位:" + authRecordEntity.getCarenginenumber());
        frame_number_text.setText("车架号后6位:" + authRecordEntity.getCaridentcode());
        // Shows the first 10 characters of the input date; a null or empty date clears the field.
        if (authRecordEntity != null && !TextUtils.isEmpty(authRecordEntity.getInputdate())) {
            result_time.setText(authRecordEntity.getInputdate().substring(0, 10));
        } else {
            result_time.setText("");
        }
        result_text.setText(authRecordEntity.getResult());
        // Any result other than that exact string, including null or one with extra whitespace,
        // gets failColor.
        if ("验证一致".equals(authRecordEntity.getResult())) {
            result_text.setTextColor(context.getResources().getColor(passColor));
        } else {
            result_text.setTextColor(context.getResources().getColor(failColor));
        }
        return convertView;
    }
}
