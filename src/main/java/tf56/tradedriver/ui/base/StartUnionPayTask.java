/*
 * Runnable that saves the order ID on the activity and then starts UnionPay payment with the given
 * transaction info.
 */
package tf56.tradedriver.ui.base;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/** 启动银联支付的Runnable */
class StartUnionPayTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 订单ID,保存到Activity中 */
    final String orderId;
    
    /** 传给银联支付的交易信息 */
    final String payInfo;
    
    
    /** 构造 */
    StartUnionPayTask(BaseWebViewActivity activity, String orderId, String payInfo) {
        
        this.activity = activity;
        
        this.orderId = orderId;
        
        this.payInfo = payInfo;
    }
    
    
    @Override
    public void run() {
        
        // The order ID is stored before payment starts, so the activity already holds it while the
        // payment screen is open.
        activity.orderId = orderId;
        
        // 开始银联支付
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, payInfo, "00");
    }
    
}
