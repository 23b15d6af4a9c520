/*
 * Click listener that closes the activity's shared dialog field; the field is not checked for
 * null, so a dialog must be set when the click arrives.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

/** 关闭对话框的响应事件 */
class CloseDialogListener implements View.OnClickListener {
    
    /** 所依附的父Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    CloseDialogListener(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(final View v) {
        
        activity.dialog.dismiss();
    }
    
}
