/*
 * Shows guarantee options, each as a whole-yuan amount with a styled unit, a two-part description,
 * and a tick for the option whose id equals selectedId. getView hands off to bindView, which is
 * public and can also be called directly with a holder. setSelectedId only stores the id and does
 * not refresh the list, so the tick moves only when rows are bound again.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class GuaranteeAdapter extends CommonAdapter<GuaranteeEntity> {

    private String selectedId;//选中的类型

    private Context context = null;

    public GuaranteeAdapter(Context context, List<GuaranteeEntity> models) {
        super(context, models);
        this.context = context;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guarantee;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<GuaranteeEntity>.ViewHolder holder) {
        return bindView(position, convertView, holder);
    }

    public View bindView(int position, View convertView, CommonAdapter<GuaranteeEntity>.ViewHolder holder) {
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView tv_money_info = (TextView) holder.getView(R.id.tv_money_info);
        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        ImageView imageView = (ImageView) holder.getView(R.id.imageView1);
        GuaranteeEntity entity = getItem(position);

        String moneyUp = "";
        // The amount is parsed as a double and then cut to an int, so "12.8" shows "12元"; an
        // empty, zero or negative amount shows "0元".
        String price = entity.getGuaranteemoney();
        int priceVal = -1;
        if (!TextUtils.isEmpty(price)) {
            priceVal = (int)AppUtil.parseDouble(price);
        }
        if (priceVal > 0) {
            moneyUp = String.valueOf(priceVal) + "元";
        } else {
            moneyUp = "0元";
        }
        SpannableString span_first = new SpannableString(moneyUp);
        // Styles only the last character, the unit 元, with the GuaranteeMoneyUnit appearance;
        // moneyUp always ends with that character, so the range is valid.
        span_first.setSpan(new TextAppearanceSpan(context, R.style.GuaranteeMoneyUnit), moneyUp.length() - 1, moneyUp.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(span_first);

        String moneyDown = entity.getGuaranteeDesc();
        /**英文逗号替换成中文逗号*/
        if (!TextUtils.isEmpty(moneyDown)) {
            if (moneyDown.contains(",")) {
                moneyDown = moneyDown.replace(",", "，");
            }
            // Because ASCII commas were converted first, this also splits at them. A description
            // made only of commas yields an empty array and clears both labels.
            String[] infos = moneyDown.split("，");
            if (infos != null && infos.length > 0) {
                SpannableString ss = new SpannableString(infos[0]);

                // For "ABCDEFG，xyz", the first part "ABCDEFG" gets its first four characters and
                // its last character coloured. A first part of four or fewer characters is
                // coloured whole.
                if (infos[0].length() > 4) {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#233049")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#233049")), ss.length() - 1, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
                } else {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#233049")), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
                }
                tv_money_info.setText(ss);

                // Only the first two parts are shown, and anything after a second comma is
                // dropped.
                if (infos.length > 1) {
                    tv_info.setText(infos[1]);
                } else {
                    tv_info.setText("");
                }
            } else {
                tv_money_info.setText("");
                tv_info.setText("");
            }
        } else {
            tv_money_info.setText("");
            tv_info.setText("");
        }
        // A null selectedId ticks no row.
        if (selectedId != null && selectedId.equals(entity.getGuaranteeId())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
