/*
 * Binds one combo row per ComboDetailEntity into the item_combo layout given to BaseListAdapter.
 * Each row shows the combo name, the joined project names with a project count, and a price whose
 * display depends on the merchant passed at construction. The row view comes from the base class's
 * holder and is returned as it is after its children are filled.
 */
package com.bradeno.lbc.app.maintenance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.maintenance.format.ServiceProjectFormatter;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * List adapter for displaying combo details.
 * Shows combo name, project list, and price.
 */
public class ComboDetailAdapter extends BaseListAdapter<ComboDetailEntity> {

    /**
     * Every row shares this merchant, and only its fcode is read, to choose between showing a
     * price and showing the unavailable text.
     */
    private MerchantEntity merchant;

    public ComboDetailAdapter(Context context, List<ComboDetailEntity> list, MerchantEntity merchant) {
        super(context, list);
        this.merchant = merchant;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_combo;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<ComboDetailEntity>.ViewHolder holder) {
        LinearLayout item = (LinearLayout) holder.findView(R.id.combo_item_layout);
        item.setBackgroundColor(context.getResources().getColor(R.color.combo_item_background));

        TextView tvComboName = (TextView) holder.findView(R.id.tv_combo_name);
        TextView tvPrice = (TextView) holder.findView(R.id.tv_combo_price);
        TextView tvServiceProject = (TextView) holder.findView(R.id.tv_combo_projects);
        TextView tvServiceProjectCount = (TextView) holder.findView(R.id.tv_combo_project_count);

        ComboDetailEntity combo = getItem(position);
        tvComboName.setText(combo.getComboName());

        // A null or empty project list clears the names and shows no_projects in place of a count.
        if (combo.getProjects() == null || combo.getProjects().isEmpty()) {
            tvServiceProject.setText("");
            tvServiceProjectCount.setText(R.string.no_projects);
        } else {
            tvServiceProject.setText(ServiceProjectFormatter.joinProjectNamesWithSeparator(combo.getProjects(), ""));
            // The count is the list size followed by the suffix resource, so three projects show
            // "3" plus the suffix.
            tvServiceProjectCount.setText(combo.getProjects().size() + context.getString(R.string.project_count_suffix));
        }

        // The comparison is called on the literal, so a null fcode compares unequal and goes to
        // the price branch.
        if ("".equalsIgnoreCase(merchant.getFcode())) {
            tvPrice.setText(R.string.price_unavailable);
        } else {
            SpannableString priceText = new SpannableString("" + combo.getMinAmount() + "");
            // The span from 0 to 1 styles only the first character with price_symbol_text; the
            // rest keeps the view's default appearance.
            priceText.setSpan(new TextAppearanceSpan(context, R.style.price_symbol_text), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(priceText);
        }

        return convertView;
    }
}
