/*
 * Binds unpaid VIP orders into rows that use the same item_vip_payed layout as the paid list, but
 * with both of its buttons shown: a pay button and a cancel button. Taps go through
 * PayClickListener and CancelClickListener to the HongbaoView in actionListener, each carrying the
 * row's entity. The text fields follow the same format as the paid list.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.VipEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view.HongbaoView;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 *  会员权益
 *
 */
public class VipUnpaidAdapter extends CommonAdapter<VipEntity> {

    /**
     * Package-private so that PayClickListener and CancelClickListener can reach it when a tap
     * arrives.
     */
    HongbaoView actionListener;
    private int payBackground = R.drawable.bg_btn_pay;
    private int cancelBackground = R.drawable.bg_btn_cancel;

    public VipUnpaidAdapter(Context context, List<VipEntity> entList, HongbaoView actionListener) {
        super(context, entList);
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_payed;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        TextView txt_discription = (TextView) viewHolder.getView(R.id.txt_vippayed_discrip);
        TextView txt_timeline = (TextView) viewHolder.getView(R.id.txt_vippayed_timeline);
        TextView txt_amount = (TextView) viewHolder.getView(R.id.txt_vippayed_amount);
        TextView txt_time = (TextView) viewHolder.getView(R.id.txt_vippayed_time);

        Button btn_right = (Button) viewHolder.getView(R.id.btn_signedright);
        Button btn_left = (Button) viewHolder.getView(R.id.btn_signedleft);
        // Both buttons are forced visible on every bind, so the left button shows here whatever
        // state the shared layout gives it.
        btn_right.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        btn_right.setText("立即支付");
        btn_right.setBackgroundResource(payBackground);
        btn_left.setText("取消订单");
        btn_left.setBackgroundResource(cancelBackground);

        VipEntity historyPayEntity = getItem(position);
        if (historyPayEntity != null) {
            txt_discription.setText(historyPayEntity.getDescription());
            txt_timeline.setText("有效期: " + ("-1".equals(historyPayEntity.getDaycount()) ? "永久" : historyPayEntity.getDaycount() + "天"));
            txt_amount.setText("￥" + TextFormatUtil.formatPrice(historyPayEntity.getAmount()));//amount
            txt_time.setText(historyPayEntity.getInputdate());
            // Each bind attaches new listeners that capture this row's entity, replacing any set
            // by an earlier bind of the same view. For a null item, listeners from an earlier bind
            // stay in place.
            btn_right.setOnClickListener(new PayClickListener(this, historyPayEntity));
            btn_left.setOnClickListener(new CancelClickListener(this,historyPayEntity));
        }
        return convertView;
    }
}
