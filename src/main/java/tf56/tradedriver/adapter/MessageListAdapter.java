/*
 * Adapter for a chat-style message list built from TransportOrder records. getItemViewType picks a
 * left or right bubble layout from getRemark. getView binds getStartCity, formatted as a
 * timestamp, and getStartDistrict as the message text. View recycling depends on getViewTypeCount
 * matching the two MessageViewType constants, so a reused view always already has its type's
 * layout.
 */
package tf56.tradedriver.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tf56.tradedriver.model.TransportOrder;

public class MessageListAdapter extends BaseAdapter {

    private static final String TAG = MessageListAdapter.class.getSimpleName();
    private List<TransportOrder> messages;
    private LayoutInflater inflater;
    private Context context;
    AlertDialog dialog = null;

    public MessageListAdapter(Context context, List<TransportOrder> list) {
        this.context = context;
        this.messages = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // getRemark() must be non-null, because equals is called on it directly.
        TransportOrder msg = messages.get(position);
        // Only the exact string "0" selects the left layout; every other remark, such as "1" or
        // "", selects the right one.
        if( msg.getRemark().equals("0") )
        {
            return MessageViewType.TYPE_LEFT;
        }

        return MessageViewType.TYPE_RIGHT;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1). ListView
        // keeps one recycle pool per type and indexes those pools by the type value.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransportOrder msg = messages.get(position);

        int what = getItemViewType(position);
        View view = null;
        MessageHolder holder;
        // A non-null convertView comes from the pool for this row's type, so its layout already
        // matches and only its holder needs fetching.
        if (convertView == null) {
            if (what == MessageViewType.TYPE_LEFT) {
                view = inflater.inflate(R.layout.assit_item_msg_left, null);
            } else {
                view = inflater.inflate(R.layout.assit_item_msg_right, null);
            }

            holder = new MessageHolder();
            holder.timeView = (TextView) view.findViewById(R.id.chatting_item_from_time);
            holder.contentView = (TextView) view.findViewById(R.id.chatting_item_from_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageHolder) view.getTag();
        }

        // getStartCity is parsed as epoch milliseconds and shown as "yyyy-MM-dd HH:mm:ss";
        // non-numeric text throws NumberFormatException from parseLong.
        holder.timeView.setText(formatTime(msg.getStartCity()));
        holder.contentView.setText(msg.getStartDistrict());
        // Stores the row position on the content view, rewritten on every bind, so a recycled view
        // carries its current position.
        holder.contentView.setTag( Integer.valueOf(position));

        return view;
    }

    private String formatTime(String time)
    {
        Long number = Long.parseLong(time);
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(number );
        return format.format(date);
    }

    public interface MessageViewType {
        int TYPE_LEFT = 0;
        int TYPE_RIGHT = 1;
    }

    /**
     * Caches the looked-up child views so rebinding a recycled row avoids repeated findViewById
     * calls.
     */
    static class MessageHolder {
        public TextView timeView;
        public TextView nameView;
        public TextView contentView;
        public TextView iconView;
    }
}
