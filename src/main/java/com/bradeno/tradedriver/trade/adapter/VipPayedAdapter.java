/*
 * Binds paid VIP orders into rows showing the description, validity, price and order date, each
 * with a reorder button. A tap on the button goes through RebuyClickListener to the SignSubmitView
 * held in rebuyListener. A day count of "-1" is shown as permanent.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.VipEntity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view.SignSubmitView;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 *  会员权益
 *
 */
public class VipPayedAdapter extends CommonAdapter<VipEntity> {

    /**
     * Package-private so that RebuyClickListener can read it when a tap arrives.
     */
    SignSubmitView rebuyListener;
    private int buttonBackground = R.drawable.bg_btn_rebuy;

    public VipPayedAdapter(Context context, List<VipEntity> entList, SignSubmitView signSubmitView) {
        super(context, entList);
        this.rebuyListener = signSubmitView;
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

        // The button's background, text and colour are set before the null check, so they are
        // applied even for a null item. The click listener is not.
        Button btn_right = (Button) viewHolder.getView(R.id.btn_signedright);
        btn_right.setBackgroundResource(buttonBackground);
        btn_right.setText("再次订购");
        btn_right.setTextColor(context.getResources().getColor(R.color.color_normal));

        VipEntity historyPayEntity = getItem(position);
        if (historyPayEntity != null) {
            txt_discription.setText(historyPayEntity.getDescription()); //description
            // For example, a daycount of "7" gives "有效期: 7天", while "-1" gives "有效期: 永久".
            txt_timeline.setText("有效期: " + ("-1".equals(historyPayEntity.getDaycount()) ? "永久" : historyPayEntity.getDaycount() + "天")); //daycount
            txt_amount.setText("￥" + TextFormatUtil.formatPrice(historyPayEntity.getAmount()));//amount
            txt_time.setText(historyPayEntity.getInputdate()); //inputdate
            // The listener captures this row's entity, so a tap reorders the record it was bound
            // with.
            btn_right.setOnClickListener(new RebuyClickListener(this, historyPayEntity));
        }
        return convertView;
    }
}
