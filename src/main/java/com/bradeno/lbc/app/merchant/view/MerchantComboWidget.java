/*
 * Shows up to three of a merchant's service combos as stacked cells with dividers between them,
 * plus a "more" row when the reported total exceeds three. The view inflates its own layout and
 * starts hidden. bindCombos rebuilds all cells on each call and shows the widget only when there
 * is data. Taps reach callers through ComboItemClickListener and ComboMoreClickListener, which
 * read the package-private listener field when the tap happens, so setListener may be called
 * before or after binding.
 */
package com.bradeno.lbc.app.merchant.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.maintenance.format.ServiceProjectFormatter;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.ServiceProjectEntity;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboListEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;

import java.util.List;

public class MerchantComboWidget extends RelativeLayout {
    /**
     * This is the cap on rendered cells and the threshold for the more hint.
     * ComboMoreClickListener repeats the check with its own literal 3.
     */
    private static final int MAX_VISIBLE_COMBOS = 3;

    private Context context;
    private LinearLayout comboContainer;
    private LinearLayout moreContainer;
    private TextView moreHint;

    /**
     * Package-private so the click listener classes in this package can forward events. Null means
     * taps are ignored.
     */
    ComboActionListener listener;

    // ---------- 构造 ----------

    public MerchantComboWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attaches the inflated layout directly to this view, and the findViewById lookups below
        // depend on this having run first.
        LayoutInflater.from(context).inflate(Resources2.Layout.merchant_combo_widget, this, true);
        // Stays hidden until bindCombos finds combos to show.
        setVisibility(GONE);

        moreContainer = (LinearLayout) findViewById(Resources2.ColorRes.combo_more_layout);
        comboContainer = (LinearLayout) findViewById(Resources2.ColorRes.combo_list_layout);
        moreHint = (TextView) findViewById(Resources2.ColorRes.combo_more_text);
    }

    public MerchantComboWidget(Context context) {
        // Each shorter constructor delegates down to the three-argument one, so every path
        // inflates the layout.
        this(context, null);
    }

    public MerchantComboWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // ---------- 回调 ----------

    public interface ComboActionListener {
        void onComboClick(ComboDetailEntity item);

        void onMoreClick();
    }

    public void setListener(ComboActionListener listener) {
        this.listener = listener;
    }

    // ---------- 绑定数据 ----------

    public void bindCombos(ComboListEntity entity, final MerchantEntity data) {
        // Cleared first so repeated binds never stack old cells, including when the method returns
        // early because there is no data.
        comboContainer.removeAllViews();

        if (entity == null || entity.getComboListMap() == null || entity.getComboListMap().isEmpty()) {
            // 无套餐数据：隐藏整个区域
            setVisibility(GONE);
            return;
        }

        // The server-reported total can exceed the number of items delivered. It drives only the
        // more hint, while showCount below uses the real list size.
        final int totalCount = entity.getCount();

        if (totalCount > MAX_VISIBLE_COMBOS) {
            moreHint.setVisibility(VISIBLE);
            // The listener captures the same total, so its own check agrees with this decision.
            moreContainer.setOnClickListener(new ComboMoreClickListener(this, totalCount));
        } else {
            moreHint.setVisibility(GONE);
            // Cleared so a row that offered "more" on an earlier bind stops responding.
            moreContainer.setOnClickListener(null);
        }

        // This is the smaller of the list size and 3, so 5 items give 3 cells and 2 items give 2.
        final int showCount = entity.getComboListMap().size() > MAX_VISIBLE_COMBOS ? MAX_VISIBLE_COMBOS : entity
                .getComboListMap().size();

        // Five density-independent pixels rounded to whole pixels. Density 2.0 gives 10.5,
        // truncated to 10, and density 1.5 gives 8. The value is used as the divider height.
        final int margin = (int) (context.getResources().getDisplayMetrics().density * 5 + 0.5);

        for (int i = 0; i < showCount; i++) {
            final ComboDetailEntity item = entity.getComboListMap().get(i);
            // Inflated without a parent and attached to comboContainer further down.
            View cell = LayoutInflater.from(context).inflate(Resources2.Layout.item_merchant_combo, null);

            TextView comboName = (TextView) cell.findViewById(Resources2.ColorRes.combo_name);
            TextView comboPrice = (TextView) cell.findViewById(Resources2.ColorRes.combo_price);
            TextView comboDesc = (TextView) cell.findViewById(Resources2.ColorRes.combo_projects);
            TextView comboCount = (TextView) cell.findViewById(Resources2.ColorRes.combo_project_count);

            // 设置文本
            comboName.setText(item.getComboName());

            if (item.getProjects() != null && !item.getProjects().isEmpty()) {
                // The item's project names joined into one line by the shared formatter.
                String desc = ServiceProjectFormatter.joinProjectNamesWithSeparator(item.getProjects(), "");
                comboDesc.setText(desc);
                // The project count followed by the localized unit string, so 4 projects give "4"
                // plus the unit.
                comboCount.setText(item.getProjects().size() + getContext().getString(Resources2.StringRes.combo_project_count_unit));
            } else {
                comboDesc.setText("");
                // An int passed to setText is treated as a string resource id, not as a number.
                comboCount.setText(Resources2.StringRes.combo_no_project);
            }

            // 价格处理
            if ("".equalsIgnoreCase(data.getFcode())) {
                comboPrice.setText(Resources2.StringRes.combo_price_unavailable);
            } else {
                SpannableString price = new SpannableString("" + item.getMinAmount() + "");
                // The span covers only the first character, so the leading symbol gets its own
                // text appearance, separate from the digits.
                price.setSpan(new TextAppearanceSpan(context, Resources2.Id.combo_price_symbol), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                comboPrice.setText(price);
            }

            // 点击事件
            cell.setOnClickListener(new ComboItemClickListener(this, item));

            comboContainer.addView(cell);

            // 添加分割线（最后一个不加）
            if (i != showCount - 1) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(Resources2.Animation2.combo_divider));
                divider.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, margin));
                comboContainer.addView(divider);
            }
        }

        // The widget is shown only after every cell and divider is in place.
        setVisibility(VISIBLE);
    }

    // ---------- 工具方法 ----------

    private String joinProjectNames(List<ServiceProjectEntity> projects) {
        // Appends each name followed by a plus sign, so names A and B give "A+B+". Null or empty
        // input gives an empty string.
        if (projects == null || projects.isEmpty())
            return "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < projects.size(); i++) {
            sb.append(projects.get(i).getProjectName()).append("+");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append("");
        }
        return sb.toString();
    }
}
