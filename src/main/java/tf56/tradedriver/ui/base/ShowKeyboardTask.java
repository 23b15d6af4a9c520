package tf56.tradedriver.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/** 显示键盘的计时器任务 */
class ShowKeyboardTask extends TimerTask {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 需显示键盘的输入控件所依附的视图 */
    final View view;
    
    
    /** 构造 */
    ShowKeyboardTask(BaseWebViewActivity activity, View view) {
        
        this.activity = activity;
        
        this.view = view;
    }
    
    
    /**
     * Posted to the UI thread's handler. If no input method service is returned, nothing happens.
     */
    @Override
    public void run() {
        
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        if (input != null) {
            
            input.showSoftInput(view, 0);
        }
    }
    
}
