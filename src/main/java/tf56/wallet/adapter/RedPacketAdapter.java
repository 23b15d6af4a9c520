/*
 * Shows red packets in a list, each row with a title, a timestamp and a balance. getView inflates
 * a row on first use and keeps a view holder in its tag for recycled rows. It then copies the
 * three strings from the item at that position.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

public class RedPacketAdapter<B extends RedPacketAdapter.RedPacketInfo> extends BaseListAdapter<RedPacketAdapter.RedPacketInfo> {
    public RedPacketAdapter(Context context) {
        // The context is used only to obtain a LayoutInflater in getView.
        this.context = context;
    }

    private Context context;

    public interface RedPacketInfo {
        String getRedpacketTitle();

        String getRedpacketTimeStamp();

        String getRedpacketBanlance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedPacketViewHolder holder = null;
        if (convertView == null) {
            holder = new RedPacketViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    AppResources.LayoutResources.redPacketItem, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder from its tag and skips the findViewById lookups.
            holder = (RedPacketViewHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }

    private static class RedPacketViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView balanceView;

        public void bindViews(View v) {
            titleView = (TextView) v.findViewById(AppResources.IdResources.redPacketTitle);
            timeView = (TextView) v.findViewById(AppResources.IdResources.redPacketTime);
            balanceView = (TextView) v.findViewById(AppResources.IdResources.redPacketBalance);
        }

        /**
         * The strings are shown as returned, with no formatting.
         */
        public void bind(RedPacketInfo info) {
            titleView.setText(info.getRedpacketTitle());
            timeView.setText(info.getRedpacketTimeStamp());
            balanceView.setText(info.getRedpacketBanlance());
        }
    }

}
