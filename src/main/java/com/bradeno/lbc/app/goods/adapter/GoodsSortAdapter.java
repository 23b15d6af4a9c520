/*
 * Binds goods categories to toggleable text cells and keeps the user's picks as one comma-joined
 * id string. getView reads that string to mark each cell, and the click listener edits it through
 * addSortId and removeSortId before redrawing. Callers read the result with getSelectedSortIds and
 * can replace or clear it with setSelectedSortIds.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsSortEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class GoodsSortAdapter extends CommonAdapter<GoodsSortEntity> {

    /**
     * 已选择的分类ID列表（英文逗号分开的字符串）
     */
    private String selectedSortIds;

    /**
     * Package-visible so SortItemClickListener can notify it after each toggle; it may be null.
     */
    SelectionListener selectionListener;

    public GoodsSortAdapter(Context context, List<GoodsSortEntity> datas, String selectedSortIds) {
        super(context, datas);
        // Null becomes "", so the later contains checks and concatenation never see null.
        this.selectedSortIds = selectedSortIds == null ? "" : selectedSortIds;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.item_goods_sort;
    }

    @Override
    public View getView(int i, View view, CommonAdapter<GoodsSortEntity>.ViewHolder holder) {

        GoodsSortEntity goodsSortEntity = getItem(i);

        final TextView textView = (TextView) holder.getView(Resources2.ColorRes.tv_sort_name);
        textView.setText(goodsSortEntity.getSortName());
        // Selection is tested by a whole-id match on the joined id string.
        if (("," + selectedSortIds + ",").contains("," + goodsSortEntity.getGoodsSortId() + ",")) {
            textView.setSelected(true);
            textView.setTextColor(context.getResources().getColor(Resources2.Animation2.sort_text_selected));
        } else {
            textView.setSelected(false);
            textView.setTextColor(context.getResources().getColor(Resources2.Animation2.sort_text_normal));
        }

        // A new listener on each bind ties a recycled cell to the item now shown in it.
        textView.setOnClickListener(new SortItemClickListener(this, textView, goodsSortEntity));

        return view;
    }

    void removeSortId(String sortId) {
        if (selectedSortIds.isEmpty() || !selectedSortIds.contains(sortId)) {
            return;
        }

        // The index in the padded string equals where the id starts in the unpadded one. E.g.
        // removing 23 from "1,23,4" gives index 2, keeping "1" plus ",4" for "1,4"; removing 1
        // gives index 0, which drops the id and its trailing comma.
        int firstIndex = ("," + selectedSortIds + ",").indexOf("," + sortId + ",");
        if (firstIndex < 0) {
            return;
        }

        if (selectedSortIds.contains(",")) {
            if (firstIndex > 0) {
                selectedSortIds = selectedSortIds.substring(0, firstIndex - 1) + selectedSortIds.substring(firstIndex + sortId.length());
            } else if (firstIndex == 0) {
                selectedSortIds = selectedSortIds.substring(sortId.length() + 1);
            }
        } else {
            // A lone id with no comma has matched above, so clearing it leaves "".
            selectedSortIds = selectedSortIds.replace(sortId, "");
        }
    }

    void addSortId(String sortId) {
        if (selectedSortIds.isEmpty()) {
            // No separator goes before the first id.
            selectedSortIds = selectedSortIds + sortId;
        } else {
            selectedSortIds = selectedSortIds + "," + sortId;
        }
    }

    public String getSelectedSortIds() {
        return selectedSortIds;
    }

    public void setSelectedSortIds(String ids) {
        selectedSortIds = TextUtils.isEmpty(ids) ? "" : ids;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {
        public void onSelectionChanged();
    }
}
