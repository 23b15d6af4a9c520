/*
 * Shows one query-quota detail per row, all taken from the item at the bound position. Each row
 * has the limit number, the count type, the remaining count behind a label prefix and the invalid
 * date cut to its first 10 characters.
 */
package com.bradeno.pratylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 *  描述：查询次数记录adapter
 *
 */
public class QueryCountRecordAdapter extends BaseListAdapter<QueryCountDetailEntity> {
    private Context context;

    public QueryCountRecordAdapter(Context context, List<QueryCountDetailEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_query_count_record;
    }

    /**
     * Returns the convertView it received, after filling the four text views the holder supplies
     * by resource ID.
     */
    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView limitNumber = (TextView) holder.getView(AppResources.IdRes.limit_number_text);
        TextView countType = (TextView) holder.getView(AppResources.IdRes.count_type_text);
        TextView remainingQueryNumber = (TextView) holder.getView(AppResources.IdRes.remain_number_text);
        TextView invaliddate = (TextView) holder.getView(AppResources.IdRes.invalid_date_text);
        QueryCountDetailEntity queryCountDetailEntity = getItem(position);
        limitNumber.setText(queryCountDetailEntity.getLimitnumber());
        countType.setText(queryCountDetailEntity.getType());
        // String concatenation turns a null remaining count into the text null, unlike the date
        // below, which is cleared when empty.
        remainingQueryNumber.setText("剩余查询次数:" + queryCountDetailEntity.getRemainnumber());
        if (queryCountDetailEntity != null && !TextUtils.isEmpty(queryCountDetailEntity.getInvaliddate())) {
            // Label plus the first 10 characters of the invalid date, which must be at least that
            // long; a null or empty date clears the text.
            invaliddate.setText("截止时间:" + queryCountDetailEntity.getInvaliddate().substring(0, 10));
        } else {
            invaliddate.setText("");
        }
        return convertView;
    }
}
