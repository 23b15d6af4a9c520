/*
 * Fills one identity verification row per record. bindView reads the real name, result and
 * certificate number from the item at the given position. It colors the result by an exact match
 * against one fixed success string and trims the input date to 10 characters.
 */
package com.bradeno.pratylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 *  描述：身份认证 列表adapter
 *
 */
public class IdentityRecordAdapter extends BaseListAdapter<AuthRecordEntity> {
    /**
     * Static color resource IDs shared by all instances; they become actual colors through the
     * stored Context at each bind.
     */
    private static int passColor = AppResources.ColorRes.PluginInstallTask;
    private static int failColor = AppResources.ColorRes.REQUEST_VOLUME;

    private Context context;

    public IdentityRecordAdapter(Context context, List<AuthRecordEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_identity_record;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView name_text = (TextView) holder.getView(AppResources.IdRes.name_text);
        TextView result_text = (TextView) holder.getView(AppResources.IdRes.result_text);
        TextView number_text = (TextView) holder.getView(AppResources.IdRes.certificate_number_text);
        TextView result_date = (TextView) holder.getView(AppResources.IdRes.date_text);

        AuthRecordEntity authRecordEntity = getItem(position);
        name_text.setText(authRecordEntity.getRealname());
        result_text.setText(authRecordEntity.getResult());
        // String.equals called on the literal never throws, so a null result simply falls through
        // to failColor.
        if ("验证一致".equals(authRecordEntity.getResult())) {
            result_text.setTextColor(context.getResources().getColor(passColor));
        } else {
            result_text.setTextColor(context.getResources().getColor(failColor));
        }
        number_text.setText(authRecordEntity.getCertificatenumber());
        // A non-empty input date shorter than 10 characters makes substring throw. A null or empty
        // date clears the field, so a recycled row does not keep a previous date.
        if (authRecordEntity != null && !TextUtils.isEmpty(authRecordEntity.getInputdate())) {
            result_date.setText(authRecordEntity.getInputdate().substring(0, 10));
        } else {
            result_date.setText("");
        }

        return convertView;
    }
}
