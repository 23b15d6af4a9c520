package com.bradeno.tradedriver.tfmessage.business.task;

import android.content.ContentValues;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.contact.entity.ContactItem;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationCallPhone;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationInfo;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationRegistry;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

import bradeno.com.database.CacheManager;

import java.util.List;

/**
 * The logged-in operator's messages in the local message store: unread counts of the message
 * centre and of the order messages, and removing a contact's messages.
 */
class MessageService {

    /**
     * The message types the message centre lists.
     */
    static final String[] MESSAGE_TYPES = {
            AppConstants.CHAT_MESSAGE_TYPE, AppConstants.SYSTEM_MESSAGE_TYPE, AppConstants.SMRZ_MESSAGE_TYPE,
            AppConstants.TRADE_MESSAGE_TYPE, AppConstants.GOODS_MESSAGE_TYPE, AppConstants.FRIEND_MESSAGE_TYPE,
            AppConstants.ATTENTION_MESSAGE_TYPE, AppConstants.FEEDBACK_MESSAGE_TYPE, AppConstants.BROADCAST_MESSAGE_TYPE,
            AppConstants.FREE_SERVICE_MESSAGE_TYPE, AppConstants.FRIENDS_RECOMMEND_MESSAGE_TYPE,
            AppConstants.VIP_DRIVER_MESSAGE_TYPE, AppConstants.SCHEDULING_MESSAGE_TYPE,
            AppConstants.COMPLAINT_SCORE_MESSAGE_TYPE, AppConstants.WALLET_MESSAGE_TYPE,
            AppConstants.DISCOUNT_MESSAGE_TYPE, AppConstants.SECRETARY_MESSAGE_TYPE};

    static final String[] ORDER_MESSAGE_TYPES = {AppConstants.TRADE_MESSAGE_TYPE};

    int getUnreadCount() {
        return CacheManager.getInstance().getUnreadCount(AppSessionUtils.getOperatorId(), MESSAGE_TYPES);
    }

    int getUnreadOrderCount() {
        return CacheManager.getInstance().getUnreadCount(AppSessionUtils.getOperatorId(), ORDER_MESSAGE_TYPES);
    }

    /**
     * The number to call about a trade: the given phone, as the contact of the call.
     */
    ConversationCallPhone fetchCallPhone(String tradeId, String phone) {
        PhoneBean bean = new PhoneBean();
        bean.setPhone(phone);
        ConversationCallPhone callPhone = new ConversationCallPhone();
        callPhone.setPhoneBean(bean);
        return callPhone;
    }

    /**
     * A chat conversation loses its messages with the peer; any other contact item (a kind of
     * message) loses the messages of its kind.
     */
    void removeItem(ContactItem item) throws BusinessException {
        String owner = AppSessionUtils.getOperatorId();
        if (item instanceof ConversationInfo) {
            ConversationInfo conversation = (ConversationInfo) item;
            CacheManager.getInstance().clearChat(owner, conversation.getUserId());
            ConversationRegistry.getInstance().remove(conversation.getPriority());
            return;
        }
        String[] types = {ContactItem.nameFromCode(item.getType())};
        List<ContentValues> rows = CacheManager.getInstance().queryMessages(owner, 0, Integer.MAX_VALUE, types);
        for (ContentValues row : rows) {
            CacheManager.getInstance().deleteMessage(row.getAsInteger("rid"));
        }
    }
}
