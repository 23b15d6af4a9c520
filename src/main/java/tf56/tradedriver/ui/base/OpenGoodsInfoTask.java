/*
 * Runnable that opens the goods detail screen for the stored URL while keeping the current
 * activity open.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.GoodsInfoActivity;

/** 打开货源信息的Runnable */
class OpenGoodsInfoTask implements Runnable {
    
    /** 货源信息的URL */
    final String url;
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenGoodsInfoTask(BaseWebViewActivity activity, String url) {
        
        this.activity = activity;
        
        this.url = url;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        
        // The URL is put under the key url exactly as given; a null value is passed on as a null
        // extra.
        intent.putExtra("url", url);
        
        activity.startActivity(intent);
    }
    
}
