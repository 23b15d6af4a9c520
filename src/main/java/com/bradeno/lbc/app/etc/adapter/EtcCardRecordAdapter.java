/*
 * Lists ETC card records as a card number plus a line with the plate and owner name, using the
 * layout and ViewHolder supplied through BaseListAdapter.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * ETC 车牌列表
 */

public class EtcCardRecordAdapter extends BaseListAdapter<EtcCardRecordEntity> {

    public EtcCardRecordAdapter(Context context, List<EtcCardRecordEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResId() {
        return Resources2.Layout.etcCardRecordItem;
    }

    /**
     * Every row reports id 0, so the id does not distinguish rows.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<EtcCardRecordEntity>.ViewHolder vh) {
        TextView cardNo = (TextView) vh.getView(Resources2.Id.etcCardNo);
        TextView plateNo = (TextView) vh.getView(Resources2.Id.plateAndName);

        EtcCardRecordEntity item = getItem(position);

        cardNo.setText(item.getEtcCardNo());

        // Plate and name are joined with a single space; plate P1 and name N give "P1 N". A null
        // value is appended as the text null.
        plateNo.setText(item.getCarPlateNo() + " " + item.getRealName());
        return convertView;
    }
}
