package tf56.tradedriver.ui.base;

import org.json.JSONException;

import tf56.tradedriver.net.FriendService;

/** 添加好友的Runnable */
class AddFriendTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 被添加好友的账户ID */
    final String friendOperId;
    
    
    /** 构造 */
    AddFriendTask(BaseWebViewActivity activity, String friendOperId) {
        
        this.activity = activity;
        
        this.friendOperId = friendOperId;
    }
    
    
    @Override
    public void run() {
        
        // Adding oneself is refused locally before any network request.
        if (activity.getOperId().equals(friendOperId)) {
            
            activity.showToast("您不能添加自己为好友");
            
            return;
        }
        
        FriendService service = new FriendService();
        
        try {
            
            // The fixed text is the notice sent with the request. On success the WebView steps
            // back one page. A reply that cannot be parsed is reported as a failed request.
            boolean isSuccess = service.addFriend(activity.getOperId(), activity.getMd5Password(), friendOperId, "有人添加您为好友", "");
            
            if (isSuccess) {
                
                activity.showToast("发送好友请求成功");
                
                activity.webView.goBack(); // 返回上一个页面
                
            } else {
                
                activity.showToast("发送好友请求失败");
            }
            
        } catch (JSONException e) {
            
            e.printStackTrace();
            
            activity.showToast("发送好友请求失败");
        }
        
    }
    
}
