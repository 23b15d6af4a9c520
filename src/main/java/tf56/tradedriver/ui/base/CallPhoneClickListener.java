/*
 * Click listener that hands its stored phone number to the activity's callPhone method each time
 * the view it is attached to is tapped.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

/** 拨打电话的响应事件 */
class CallPhoneClickListener implements View.OnClickListener {
    
    /** 被拨打的电话号码 */
    final String phoneNumber;
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    CallPhoneClickListener(BaseWebViewActivity activity, String phoneNumber) {
        
        this.activity = activity;
        
        this.phoneNumber = phoneNumber;
    }
    
    
    @Override
    public void onClick(View v) {
        
        // The number is passed on unchanged; any checking or dialing is left to callPhone.
        activity.callPhone(phoneNumber);
    }
    
}
