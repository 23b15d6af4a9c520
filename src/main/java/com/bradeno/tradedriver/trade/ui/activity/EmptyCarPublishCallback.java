/*
 * Handles the reply to publishing an empty car: both outcomes stop the trade_publish_empty_car
 * timer and close the progress dialog, then success closes the screen and failure may show a
 * message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;

class EmptyCarPublishCallback extends ResultHandler {
    
    final EmptyCar car;
    
    EmptyCarPublishCallback(EmptyCar car, Object establisher) {
        super(establisher);
        this.car = car;
    }
    
    @Override
    public void onSuccess(Object data) {
        StatUtils.logEnd("trade_publish_empty_car");
        car.progressHelper.dismiss();
        // Starts an asynchronous rights refresh for AuthConfig.authCode18, then toasts the reply
        // text and returns RESULT_OK with an empty Intent before finishing.
        AuthClient.getInstance().updateRightAsync(0, AuthConfig.authCode18, null);
        
        car.showToast(data.toString());
        Intent intent = new Intent();
        car.setResult(Activity.RESULT_OK, intent);
        car.finish();
        
    }
    
    
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        StatUtils.logEnd("trade_publish_empty_car");
        car.progressHelper.dismiss();
        
        // Only code 4001 (tip dialog) and code 1002 (toast) show anything; any other failure
        // leaves the screen open without a message.
        if (errorCode == 4001) {
            car.showTipDialog(errorMsg);
        } else if (errorCode == 1002) {
            car.showToast(errorMsg);
        }
        
    }
    
}
