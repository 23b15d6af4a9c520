/*
 * Shows transactions in a list using the bill row layout, filling title, amount, time and status
 * from each item. getView inflates the row once, caches a view holder in its tag and reuses it for
 * recycled rows.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

/**
 * 交易信息适配器
 */
public class TransactionAdapter<B extends TransactionAdapter.TransactionInfo> extends
        BaseListAdapter<TransactionAdapter.TransactionInfo> {

    private Context context;

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 交易记录信息接口
     */
    public interface TransactionInfo {
        // 标题
        String getTitleString();

        // 金额
        String getSumString();

        // 时间
        String getTimeString();

        // 状态
        String getStatusString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder holder;
        if (convertView == null) {
            // Reuses the bill row layout and inflates it with no parent, so layout parameters on
            // its root are not applied from the list.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutResources.billItem, null);
            holder = new TransactionViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder from its tag and skips the findViewById lookups.
            holder = (TransactionViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position));
        return convertView;
    }

    private static class TransactionViewHolder {

        TextView titleView;

        TextView sumView;

        TextView timeView;

        TextView statusView;

        public void bindViews(View v) {
            // Ids come from the shared bill row layout.
            titleView = (TextView) v.findViewById(AppResources.IdResources.itemTitle);
            sumView = (TextView) v.findViewById(AppResources.IdResources.itemAmount);
            timeView = (TextView) v.findViewById(AppResources.IdResources.itemTime);
            // The status string goes into the view with id itemType. The layout's itemStatus view
            // is never looked up, so it keeps whatever the layout defines.
            statusView = (TextView) v.findViewById(AppResources.IdResources.itemType);
        }

        public void bind(TransactionInfo info) {
            titleView.setText(info.getTitleString());
            sumView.setText(info.getSumString());
            timeView.setText(info.getTimeString());
            // The status string shows in the itemType view, as bound in bindViews.
            statusView.setText(info.getStatusString());
        }
    }
}
