/*
 * Turns a list of ChatMessage into chat rows built in code. getView makes a new row on each call,
 * aligns it by the message's direction and fills it with either a picture or a text bubble, chosen
 * by the content's file extension. A picture that failed to send hands its path back through
 * ChatMessageListener when tapped, so the screen can send it again. The saved link is appended
 * under whatever message sits at position 0.
 */
package com.bradeno.tradedriver.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the assistant's chat: the user's messages on the right ("1" direction), the assistant's
 * on the left; a picture message shows the picture, and a picture that failed to send (status
 * "0") is sent again when tapped. The first row, the welcome, also shows the session's link.
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Told when the user picks a picture of the list to send it (again).
     */
    public interface ChatMessageListener {
        void onImageSelected(String path);
    }

    private final Context context;
    private final ChatMessageListener listener;
    /**
     * Package-visible and kept as given, not copied. Changes to the caller's list appear after the
     * next notifyDataSetChanged.
     */
    List<ChatMessage> messages;
    private String savedValue;

    public ChatMessageAdapter(Context context, List<ChatMessage> messages, ChatMessageListener listener) {
        this.context = context;
        this.listener = listener;
        setItems(messages);
    }

    /**
     * Unlike setItems, this also redraws the list.
     */
    public void setMessages(List<ChatMessage> messages) {
        setItems(messages);
        notifyDataSetChanged();
    }

    public void setItems(List<ChatMessage> messages) {
        this.messages = messages == null ? new ArrayList<ChatMessage>() : messages;
    }

    /**
     * The link of the assistant's session, shown under the welcome.
     */
    public void setSavedValue(String savedValue) {
        this.savedValue = savedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Decides picture versus text by the ending alone and ignores case. "A.JPG" counts as a
     * picture, "photo.jpg?x=1" does not, and null is treated as text.
     */
    static boolean isPicture(String content) {
        if (content == null) {
            return false;
        }
        String lower = content.toLowerCase();
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".gif") || lower.endsWith(".bmp")
                || lower.endsWith(".jpeg") || lower.endsWith(".mpo");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatMessage message = getItem(position);
        // Any direction other than exactly "1", including null, is drawn on the assistant's side.
        boolean mine = "1".equals(message.getDirection());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(mine ? Gravity.END : Gravity.START);
        int padding = dp(10);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final String content = message.getContent();
        if (isPicture(content)) {
            SimpleDraweeView picture = new SimpleDraweeView(context);
            row.addView(picture, new LinearLayout.LayoutParams(dp(120), dp(120)));
            // Content starting with "http" is loaded from the network; anything else is treated as
            // a local file path.
            if (content.startsWith("http")) {
                ImageLoader.getInstance().displayImage(picture, content, null);
            } else {
                ImageLoader.getInstance().displayFileImage(picture, content, null);
            }
            // Only status "0" adds the red notice and the tap listener, so other pictures do not
            // react to taps.
            if ("0".equals(message.getStatus())) {
                TextView failed = text("发送失败，点击重发", Color.RED);
                row.addView(failed);
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes back the same content string, so the receiver gets the URL or
                            // file path that failed to send.
                            listener.onImageSelected(content);
                        }
                    }
                });
            }
        } else {
            // Null content gives an empty bubble. The user's bubbles are light blue and the
            // assistant's are white.
            TextView text = text(content == null ? "" : content, Color.BLACK);
            text.setBackgroundColor(mine ? Color.rgb(0xd7, 0xef, 0xff) : Color.WHITE);
            text.setPadding(padding, padding, padding, padding);
            row.addView(text);
        }
        // Tied to position 0 rather than to a message type, so the link follows whichever message
        // is first in the list.
        if (position == 0 && !TextUtils.isEmpty(savedValue)) {
            TextView link = text(savedValue, Color.BLUE);
            Linkify.addLinks(link, Linkify.WEB_URLS);
            row.addView(link);
        }
        return row;
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        return view;
    }

    /**
     * Cast down after conversion: 120 dp at density 1.5 gives 180 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
