package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.CaptureActivity;

/** 打开二维码扫描器的Runnable */
class OpenScannerTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 二维码扫描的响应JS */
    final String callbackMethod;
    
    
    /** 构造 */
    OpenScannerTask(BaseWebViewActivity activity, String callbackMethod) {
        
        this.activity = activity;
        
        this.callbackMethod = callbackMethod;
    }
    
    
    @Override
    public void run() {
        
        // The callback name is stored before the scanner starts, so it is already in place when
        // the SCAN_IMAGE result returns.
        activity.doMethon = callbackMethod;
        
        Intent intent = new Intent(activity, CaptureActivity.class);
        
        activity.startActivityForResult(intent, BaseWebViewActivity.SCAN_IMAGE);
    }
}
