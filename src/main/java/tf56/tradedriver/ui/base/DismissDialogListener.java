/*
 * Click listener that dismisses the activity's general dialog field, just as CloseDialogListener
 * does; the field must be non-null on click.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

/** 关闭对话框的响应事件 */
class DismissDialogListener implements View.OnClickListener {
    
    /** 所依附的父Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    DismissDialogListener(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        
        activity.dialog.dismiss();
    }
    
}
