/*
 * Click listener that dismisses the activity's callDialog, which is separate from the general
 * dialog field; callDialog must be set before the click.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

/** 关闭调用的对话框的响应事件 */
class DismissCallDialogListener implements View.OnClickListener {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    DismissCallDialogListener(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View view) {
        
        activity.callDialog.dismiss();
    }
    
}
