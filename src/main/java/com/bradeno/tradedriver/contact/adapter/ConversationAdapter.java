/*
 * Keeps the message centre's list of ConversationItem and binds each item to a row built in code,
 * with the name, last content, time and unread badge. Three methods change the list in place and
 * redraw it. updateConversation replaces or appends a row. addMessage updates a row in place or
 * inserts a new one at the top. removeItem drops a row. All of them find rows through indexOf,
 * which matches by type alone except for type 5, where the target id must match as well.
 * setConversations swaps the list without redrawing, so refresh has to follow it.
 */
package com.bradeno.tradedriver.contact.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.entity.ContactItem;
import com.bradeno.tradedriver.contact.entity.ConversationItem;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Rows of the message centre: the conversation's name, its newest message, the time and the
 * unread count.
 */
public class ConversationAdapter extends BaseAdapter {

    /**
     * Row type of the assistant, which shows the assistant's last reply.
     */
    private static final int TYPE_ASSISTANT = 7;

    private final Activity activity;
    /**
     * Starts empty, so the adapter can be attached to a list before any data arrives.
     */
    private List<ConversationItem> conversations = new ArrayList<>();

    public ConversationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setConversations(List<ConversationItem> conversations) {
        this.conversations = conversations == null ? new ArrayList<ConversationItem>() : conversations;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Puts the changed conversation in place of the row of its type (a private chat: of its
     * friend), or adds it.
     */
    public void updateConversation(ConversationItem item) {
        // An existing matching row is replaced whatever its content; only a new row needs
        // non-empty content to be added.
        int index = indexOf(item.getType(), item.getTargetId());
        if (index >= 0) {
            conversations.set(index, item);
        } else if (!TextUtils.isEmpty(item.getContent())) {
            // Appended at the end, whereas addMessage inserts at the top.
            conversations.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * A message that just arrived becomes the newest of its conversation, unread.
     */
    public void addMessage(ChatMessage message) {
        // The row is found from the message's type name and sender id, so for type 5 each sender
        // has a row of its own.
        int type = ContactItem.codeFromName(message.getMessageType());
        String peer = message.getFromOperId();
        int index = indexOf(type, peer);
        ConversationItem item;
        if (index >= 0) {
            item = conversations.get(index);
        } else {
            item = new ConversationItem();
            item.setType(type);
            // The name falls back to the type name when the sender has no nickname, and both the
            // target id and the friend id are set to the sender.
            item.setName(TextUtils.isEmpty(message.getNickName()) ? message.getMessageType() : message.getNickName());
            item.setTargetId(peer);
            item.setFriendId(peer);
            conversations.add(0, item);
        }
        item.setContent(message.getContent());
        // The row shows the device's time of arrival, not a time carried by the message.
        item.setTime(System.currentTimeMillis());
        // Each call adds one unread message; two messages for a new row leave the count at 2.
        item.setUnreadCount(item.getUnreadCount() + 1);
        notifyDataSetChanged();
    }

    public void setAssistantMessage(String message) {
        // A null target id works here because the id is compared only for type 5. Without an
        // assistant row, nothing changes and no redraw is requested.
        int index = indexOf(TYPE_ASSISTANT, null);
        if (index >= 0) {
            conversations.get(index).setContent(message);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes the row of a removed contact item (a private chat: of its peer) off the list.
     */
    public void removeItem(ContactItem item) {
        // Only a ConversationInfo carries a target id. For any other item it is null, which for
        // type 5 matches only a row whose target id is also null.
        String targetId = item instanceof com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationInfo
                ? ((com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationInfo) item).getTargetId() : null;
        int index = indexOf(item.getType(), targetId);
        if (index >= 0) {
            conversations.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first match, or -1 when there is none. For types other than 5, the first row of
     * that type wins, so later rows of the same type are never found.
     */
    private int indexOf(int type, String targetId) {
        for (int i = 0; i < conversations.size(); i++) {
            ConversationItem item = conversations.get(i);
            if (item.getType() == type && (type != 5 || TextUtils.equals(item.getTargetId(), targetId))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public ConversationItem getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViews row;
        if (convertView == null) {
            row = new RowViews();
            convertView = row.build();
            convertView.setTag(row);
        } else {
            row = (RowViews) convertView.getTag();
        }
        ConversationItem item = getItem(position);
        row.name.setText(item.getName());
        row.content.setText(item.getContent() == null ? "" : item.getContent());
        // A time of 0 or below shows nothing.
        row.time.setText(item.getTime() > 0 ? TimeFormatter.format(item.getTime(), true) : "");
        if (item.getUnreadCount() > 0) {
            row.badge.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+": 100 gives "99+", while 99 stays "99".
            row.badge.setText(item.getUnreadCount() <= 99 ? String.valueOf(item.getUnreadCount()) : "99+");
        } else {
            row.badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's views. It is built once for each new row and stored as the row's tag, so
     * recycled rows reuse it instead of building the layout again.
     */
    private class RowViews {
        TextView name;
        TextView content;
        TextView time;
        TextView badge;

        View build() {
            int padding = dp(12);
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(padding, padding, padding, padding);
            rowLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = text(16, Color.BLACK);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            content = text(14, Color.GRAY);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(content);
            // Width 0 with weight 1 gives the text column all the width the time and badge column
            // leaves free, so long content is cut with an ellipsis instead of pushing that column
            // off the row.
            rowLayout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(activity);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = text(12, Color.GRAY);
            badge = text(12, Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setBackgroundResource(R.drawable.bg_message_badge);
            side.addView(time);
            // The badge is a fixed 20 by 20 dp square, which must hold up to three characters such
            // as "99+".
            side.addView(badge, new LinearLayout.LayoutParams(dp(20), dp(20)));
            rowLayout.addView(side);
            return rowLayout;
        }

        private TextView text(int sp, int color) {
            TextView view = new TextView(activity);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    activity.getResources().getDisplayMetrics());
        }
    }
}
