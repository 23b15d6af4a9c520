/*
 * Answers bridge calls by module and method name. Only the module "lujing" with method
 * "getVersionName" is served: it reads the application's version name and passes it to the
 * callback as a success. Every other pair gets a failure result with no data, and a null callback
 * is skipped in both cases.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.interf.CommonInterface;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.tradedriver.base.application.TfApplication;

public class CommonCallHandler implements CommonInterface {
    @Override
    public void call(String module, String method, ContextWrapper context, Callback callback){
        if(module.equals("lujing") && method.equals("getVersionName")){
            String versionName = AppUtil.getVersionName(TfApplication.getInstance());
            if(callback != null){
                callback.callback(true, versionName, null);
            }
        }else{
            if(callback != null){
                callback.callback(false, null, null);
            }
        }
    }
}
