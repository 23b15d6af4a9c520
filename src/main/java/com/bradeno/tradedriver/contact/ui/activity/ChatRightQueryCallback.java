package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;

import com.bradeno.authlib.IQueryRightCallback;
import com.bradeno.authlib.Right;
import com.bradeno.baselib.utils.AppUtil;

import java.util.List;

/**
 * Right to chat on the square: with it the chat with the stranger opens (named by the real name,
 * else the party name), without it the reason is shown.
 */
class ChatRightQueryCallback implements IQueryRightCallback {
    private final StrangerInfoActivity activity;

    ChatRightQueryCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean hasRight, String message, List<Right> rights) {
        activity.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        if (hasRight) {
            activity.openChat(activity.partyId, activity.operatorId,
                    TextUtils.isEmpty(activity.realName) ? activity.partyName : activity.realName);
        } else {
            AppUtil.showToast(activity, message);
        }
    }
}
