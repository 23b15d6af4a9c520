/*
 * Binds VIP history records into list rows whose look depends on the record's status string.
 * Status "2" gets highlight colours, the remaining day count and a larger active badge. Status "1"
 * gets normal colours and a drawable behind an empty status label. Any other non-empty status, "3"
 * included, is shown as expired. The first row also gets an extra top margin.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 *  会员权益
 *
 */
public class VipHistoryAdapter extends CommonAdapter<VipHistoryEntity> {

    /**
     * Drawable ids used for the badge and the status label; they are held here so that bindView
     * only picks between them.
     */
    private static final int activeBadge = R.drawable.ic_vip_history_active;
    private static final int inactiveBadge = R.drawable.ic_vip_history_inactive;
    private static final int statusBackground = R.drawable.bg_vip_history_status;

    public VipHistoryAdapter(Context context, List<VipHistoryEntity> entList) {
        super(context, entList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_history;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        RelativeLayout ll_result = (RelativeLayout) viewHolder.getView(R.id.rl_signedhistory_holder);
        ImageView iv_header = (ImageView) viewHolder.getView(R.id.iv_signedhistory_header);
        TextView txt_discription = (TextView) viewHolder.getView(R.id.txt_signedhistory_discrip);
        TextView txt_date = (TextView) viewHolder.getView(R.id.txt_signedhistory_time);
        TextView txt_status = (TextView) viewHolder.getView(R.id.txt_signedhistory_status);

        // When the item is null, the row's views are returned exactly as they were left by the
        // previous bind.
        VipHistoryEntity historySignEntity = getItem(position);
        if(historySignEntity != null){
            // The margin is set in both branches, so a reused row view loses the 20dp top gap once
            // it moves off position 0. The cast requires the holder's parent to be a LinearLayout.
            if (position == 0) {
                ((LinearLayout.LayoutParams)ll_result.getLayoutParams()).setMargins(0, DensityUtils.dip2px(context, 20.0F), 0, 0);
            } else {
                ((LinearLayout.LayoutParams)ll_result.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            // The remaining amount is appended in parentheses, e.g. description "A" and remain "5"
            // give "A(5)".
            txt_discription.setText(historySignEntity.getDescription() + "(" + historySignEntity.getRemain() + ")"); //description
            txt_date.setText(historySignEntity.getInputdate()); //inputdate
            String status = historySignEntity.getStatus();
            // With a null or empty status, none of the status text, colours or badge are touched
            // for this bind.
            if (!TextUtils.isEmpty(status)) {
                if ("1".equals(status)) {
                    txt_status.setText("");
                    txt_status.setTextColor(context.getResources().getColor(R.color.color_normal));
                    txt_status.setBackgroundResource(statusBackground);
                    txt_discription.setTextColor(context.getResources().getColor(R.color.color_normal));
                    txt_date.setTextColor(context.getResources().getColor(R.color.color_normal));
                } else if ("2".equals(status)) {
                    // For example, a daycount of "-1" shows "永久" and a daycount of "15" shows
                    // "15天".
                    txt_status.setText("-1".equals(historySignEntity.getDaycount()) ? "永久" : historySignEntity.getDaycount() + "天");
                    txt_status.setTextColor(context.getResources().getColor(R.color.color_highlight));
                    txt_status.setBackgroundColor(Color.parseColor("#ffffff"));
                    txt_discription.setTextColor(context.getResources().getColor(R.color.color_highlight));
                    txt_date.setTextColor(context.getResources().getColor(R.color.color_highlight));
                } else if ("3".equals(status)) {
                    txt_status.setText("已过期");
                    txt_status.setTextColor(context.getResources().getColor(R.color.color_expired));
                    txt_status.setBackgroundColor(Color.parseColor("#ffffff"));
                    txt_discription.setTextColor(context.getResources().getColor(R.color.color_expired));
                    txt_date.setTextColor(context.getResources().getColor(R.color.color_expired));
                } else {
                    txt_status.setText("已过期");
                    txt_status.setTextColor(context.getResources().getColor(R.color.color_expired));
                    txt_status.setBackgroundColor(Color.parseColor("#ffffff"));
                    txt_discription.setTextColor(context.getResources().getColor(R.color.color_expired));
                    txt_date.setTextColor(context.getResources().getColor(R.color.color_expired));
                }
                // Only status "2" gets the 14dp active badge; every other non-empty status gets
                // the 8dp inactive one. The size is written back each time so that a reused view
                // is resized.
                if ("2".equals(status)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_header.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(context, 14.0F);
                    layoutParams.height = DensityUtils.dip2px(context, 14.0F);
                    iv_header.setLayoutParams(layoutParams);
                    iv_header.setBackgroundResource(activeBadge);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_header.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(context, 8.0F);
                    layoutParams.height = DensityUtils.dip2px(context, 8.0F);
                    iv_header.setLayoutParams(layoutParams);
                    iv_header.setBackgroundResource(inactiveBadge);
                }
            }
        }
        return convertView;
    }
}
