package com.bradeno.tradedriver.contact.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.tradedriver.contact.entity.ChatMessage;

import java.util.List;

/**
 * Rows of the message centre's system lists: the text, and for wallet messages with an amount the
 * amount beside the time.
 */
public class WalletMessageAdapter extends BroadcastMessageAdapter {

    /**
     * The message-centre type the list shows (see BradenoWalletMessageActivity.loadMessages).
     */
    private int type;

    public WalletMessageAdapter(Context context, List<ChatMessage> items) {
        super(context, items);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    String describe(ChatMessage message) {
        String time = super.describe(message);
        // Only wallet messages (type 9) keep a sum in amount; the other types keep a trade id,
        // merchant code, picture or id there.
        if (type != 9 || TextUtils.isEmpty(message.getAmount())) {
            return time;
        }
        return message.getAmount() + "元  " + time;
    }
}
