/*
 * Fills each ETC card row of a BaseListAdapter-based list. The base class supplies the layout from
 * getLayoutResId and a ViewHolder, and getView copies the card record's fields onto one CardView.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.content.Context;
import android.view.View;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.etc.view.CardView;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * E T C 卡
 */
public class EtcCardAdapter extends BaseListAdapter<EtcCardRecordEntity> {


    public EtcCardAdapter(Context context, List<EtcCardRecordEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResId() {
        return Resources2.Layout.etcCardItem;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<EtcCardRecordEntity>.ViewHolder vh) {

        CardView cardView = (CardView) vh.getView(Resources2.Id.cardView);
        EtcCardRecordEntity etcCardRecordEntity = getItem(position);

        // Each entity field goes to the setter shown; for example, the card number goes to setName
        // and the plate number goes to setType.
        cardView.setDept(etcCardRecordEntity.getRealName());
        cardView.setName(etcCardRecordEntity.getEtcCardNo());
        cardView.setType(etcCardRecordEntity.getCarPlateNo());
        cardView.setStorageType(etcCardRecordEntity.getProvinceCode());
        cardView.setCardType(etcCardRecordEntity.getEtcCardType());
        cardView.setStatus(etcCardRecordEntity.getIsOwnCard());
        cardView.setFlagVisible(etcCardRecordEntity.getIsShow());

        LbcOrderEntity orderEntity = etcCardRecordEntity.getOrder();
        // With a linked order, the footer shows the amount and the pay time, e.g. 最近充值：￥50
        // followed by two spaces and the time string. Without an order, it shows a prompt to view
        // the card details.
        if (orderEntity != null) {
            String number = "最近充值：￥" + orderEntity.getOrdermoney()  + "  " + orderEntity.getPaytransdatestr();
            cardView.setNumber(number);
        }else{
            cardView.setNumber("查看卡片详情 >>");
        }

        return convertView;
    }

}
