/*
 * Binds voucher rows for Fixed-amount and Discount vouchers. Each row shows an expiry line, a name
 * or cap description, and a value split into a large integer part and a small indicator carrying
 * the unit. Selection lives in selectedPosition and selectionMade. VoucherClickListener sets these
 * fields directly, then calls the VoucherSelectListener and rebinds the list, which leaves only
 * the chosen row's check icon visible.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class VoucherAdapter extends BaseListAdapter<VoucherEntity> {

    VoucherSelectListener listener;
    /**
     * -1 means nothing is selected, and bindView then leaves each check icon's visibility as it
     * already was.
     */
    int selectedPosition = -1;
    boolean selectionMade = false;

    public VoucherAdapter(Context context, List<VoucherEntity> mListDatas, VoucherSelectListener listener) {
        super(context, mListDatas);
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isSelectionMade() {
        return selectionMade;
    }

    public void setSelectionMade(boolean selectionMade) {
        this.selectionMade = selectionMade;
    }

    public View bindView(final int position, View view, BaseListAdapter<VoucherEntity>.ViewHolder holder) {
        TextView vAmount = (TextView) holder.getView(R.id.conpoun_amount);
        TextView voucherName = (TextView) holder.getView(R.id.conpoun_expire);
        final ImageView selectedAction = (ImageView) holder.getView(R.id.conpoun_btn);
        TextView maxAmountDesc = (TextView) holder.getView(R.id.conpoun_description);
        TextView vAmountIndicator = (TextView) holder.getView(R.id.conpoun_amount_indicator);

        VoucherEntity entity = getItem(position);
        // The last three characters of the end-date string are dropped, so a 19-character value
        // shows its first 16. A string shorter than three characters throws.
        voucherName.setText("有效期至：" + entity.getValidateDateStrEnd().substring(0, entity.getValidateDateStrEnd().length() - 3));
        // A type other than Fixed or Discount leaves the description and value views as the
        // recycled row had them.
        if ("Fixed".equals(entity.getType())) {
            maxAmountDesc.setText(entity.getVoucherName());
            // An amount such as 12.50 splits at the dot into 12 and .50元, and an amount without a
            // dot is shown whole with 元.
            if (entity.getAmount().contains(".")) {
                String[] arrString = entity.getAmount().split("\\.");
                vAmount.setText(arrString[0]);
                vAmountIndicator.setText("." + arrString[1] + "元");
            } else {
                vAmount.setText(entity.getAmount());
                vAmountIndicator.setText("元");
            }
        } else if ("Discount".equals(entity.getType())) {
            maxAmountDesc.setText(entity.getMaxAmountDesc());
            // The discount is divided by ten and printed as a double. So 85 becomes 8.5, shown as
            // 8 and .5折, and 90 becomes 9.0, shown as 9 and .0折.
            String discount = (Double.parseDouble(entity.getDiscount()) / 10) + "";
            if (discount.contains(".")) {
                String[] arrString = discount.split("\\.");
                vAmount.setText(arrString[0]);
                vAmountIndicator.setText("." + arrString[1] + "折");
            } else {
                vAmount.setText((Double.parseDouble(entity.getDiscount()) / 10) + "");
                vAmountIndicator.setText("折");
            }
        }
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                selectedAction.setVisibility(View.VISIBLE);
            } else {
                selectedAction.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is attached on each bind so it carries this row's current position.
        selectedAction.setOnClickListener(new VoucherClickListener(this, position, selectedAction));
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voucher;
    }

    @Override
    public View convert(int position, View convertView, BaseListAdapter.ViewHolder holder) {
        // convert only delegates, so all row logic is in bindView.
        return bindView(position, convertView, holder);
    }

    /**
     * Receives the index of the tapped voucher after the adapter's selection fields have been
     * updated.
     */
    public interface VoucherSelectListener {
        public void onSelected(int selectedPosition);
    }

}
