/*
 * Binds the purchasable hongbao packages into list rows and highlights the one row whose position
 * matches selectedPosition. Duration and count fields use the string "-1" to mean unlimited, which
 * is shown as fixed text instead of a number. The price gets a currency sign and goes through
 * TextFormatUtil.formatPrice.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class HongBaoPurchaseAdapter extends CommonAdapter<HongBaoPurchase> {

    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    
    public HongBaoPurchaseAdapter(Context context, List<HongBaoPurchase> entList) {
        super(context, entList);
    }
    
    /**
     * 设置选中项
     * @param position
     */
    public void setSelectedPosition(int position){
        // Only the index is stored; the highlight changes when rows are next bound.
        this.selectedPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hongbao_purchase;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        LinearLayout ll_purchase = (LinearLayout) viewHolder.getView(R.id.purchaseitem_llp);
        TextView tv_month = (TextView) viewHolder.getView(R.id.purchaseitem_month);
        TextView tv_count = (TextView) viewHolder.getView(R.id.purchaseitem_count);
        TextView tv_amount = (TextView) viewHolder.getView(R.id.purchaseitem_amount);
        TextView tv_disp = (TextView) viewHolder.getView(R.id.purchaseitem_disp);

        HongBaoPurchase hongBaoPurchase = getItem(position);
        if (hongBaoPurchase != null) {
            // Both branches set a colour, so a reused row view never carries over the highlight of
            // an earlier position.
            if(selectedPosition==position){
                ll_purchase.setBackgroundColor(context.getResources().getColor(R.color.color_highlight));
            }
            else{
                ll_purchase.setBackgroundColor(context.getResources().getColor(R.color.color_normal));
            }
            // For example, a daycount of "30" shows "30天", while "-1" shows "永久有效".
            tv_month.setText("-1".equals(hongBaoPurchase.getDaycount()) ? "永久有效" : hongBaoPurchase.getDaycount() + "天");
            tv_count.setText("-1".equals(hongBaoPurchase.getLookcount()) ? "不限次数" : hongBaoPurchase.getLookcount() + "条");
            tv_amount.setText("￥" + TextFormatUtil.formatPrice(hongBaoPurchase.getAmount()));
            tv_disp.setText(hongBaoPurchase.getConfigname());
        }
        return convertView;
    }
}
