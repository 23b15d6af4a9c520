/*
 * Runnable that opens the chat screen for one account, passing the account ID and display name as
 * intent extras.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.Chat;

/** 打开聊天窗口的Runnable */
class OpenChatTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 所聊天的账户ID */
    final String chatId;
    
    /** 所聊天的姓名 */
    final String chatName;
    
    
    /** 构造 */
    OpenChatTask(BaseWebViewActivity activity, String chatId, String chatName) {
        
        this.activity = activity;
        
        this.chatId = chatId;
        
        this.chatName = chatName;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, Chat.class);
        
        // The ID goes under the key currChat and the name under currName; the current activity
        // stays open underneath.
        intent.putExtra("currChat", chatId);
        
        intent.putExtra("currName", chatName);
        
        activity.startActivity(intent);
    }
    
}
