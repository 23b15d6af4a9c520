package com.bradeno.tradedriver.tfmessage.business.manager;

import android.app.Application;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.entity.ConversationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import bradeno.com.database.CacheManager;

import static org.junit.Assert.assertEquals;

/**
 * The message centre: stored messages of the logged-in operator become the centre's rows
 * (the assistant always, other kinds once they hold a message) with their unread counts; a chat's
 * picture shows as 「[图片]」.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationManagerTest {

    @Test
    public void storedMessagesBecomeRowsWithUnreadCounts() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.open(app);
        SharedPrefs.putString("operatorId", CryptoUtils.encrypt("op-1", "tradeDriver"));
        CacheManager.getInstance().init(app);
        String text = AppConstants.TEXT_CONTENT_TYPE;
        store("10000", AppConstants.SECRETARY_MESSAGE_TYPE, "1", "欢迎使用", text);
        store("wallet", AppConstants.MSG_TYPE_TRANSFER, "0", "转账 100 元", text);
        store("wallet", AppConstants.MSG_TYPE_TRANSFER, "0", "转账 50 元", text);
        store("peer-7", AppConstants.MSG_TYPE_PRIVATE_CHAT, "0", "http://h/f?name=1.jpg,Picture,2KB,40,30,_",
                AppConstants.IMAGE_CONTENT_TYPE);

        int unread = ConversationManager.getInstance().load();

        assertEquals(3, unread);
        List<ConversationItem> rows = ConversationManager.getInstance().getConversations();
        assertEquals(3, rows.size());
        assertEquals(7, rows.get(0).getType());
        assertEquals("欢迎使用", rows.get(0).getContent());
        assertEquals(13, rows.get(1).getType());
        assertEquals(2, rows.get(1).getUnreadCount());
        assertEquals("转账 50 元", rows.get(1).getContent());
        assertEquals(5, rows.get(2).getType());
        assertEquals("peer-7", rows.get(2).getTargetId());
        assertEquals(1, rows.get(2).getUnreadCount());
        assertEquals("[图片]", rows.get(2).getContent());
    }

    private static void store(String from, String type, String status, String content, String chatType) {
        ChatMessage message = new ChatMessage();
        message.setContactId(from);
        message.setOperatorId("op-1");
        message.setOwnerId("op-1");
        message.setMessageType(type);
        message.setStatus(status);
        message.setContent(content);
        message.setChatType(chatType);
        message.setCreateTime(String.valueOf(System.currentTimeMillis()));
        CacheManager.getInstance().insertMessage(DbMapper.toMessageValues(message));
    }
}
