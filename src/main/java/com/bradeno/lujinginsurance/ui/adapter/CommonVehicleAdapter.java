/*
 * Binds saved vehicle entries into rows of item_common_vehicle: each row shows the vehicle plate
 * and, only when a trailer plate is present, a trailer section with that plate.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.CommonVehicle;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class CommonVehicleAdapter extends CommonAdapter<CommonVehicle> {


    public CommonVehicleAdapter(Context context, List<CommonVehicle> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_common_vehicle;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView carplatenumber = (TextView) holder.getView(R2.Id.tv_car_plate_number);

        LinearLayout rlTrailerplatenumber = (LinearLayout) holder.getView(R2.Id.layout_trailer_plate_number);
        TextView tvDivide = (TextView) holder.getView(R2.Id.tv_divide);
        TextView trailerplatenumber=(TextView) holder.getView(R2.Id.tv_trailer_plate_number);

        // A null entry skips binding and leaves whatever the row view showed before.
        final CommonVehicle bean = dataList.get(position);
        if (bean != null) {
            carplatenumber.setText(bean.getCarplatenumber());

            // The trailer section is set to GONE when the plate is empty, so a view that earlier
            // showed a trailer plate does not keep showing it; the trailer text itself is only
            // written in the visible case.
            if(!TextUtils.isEmpty(bean.getTrailerplatenumber())) {
                rlTrailerplatenumber.setVisibility(View.VISIBLE);
                trailerplatenumber.setText(bean.getTrailerplatenumber());
            }else{
                rlTrailerplatenumber.setVisibility(View.GONE);
            }


        }
        return convertView;
    }
}
