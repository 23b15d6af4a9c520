/*
 * Reacts to a failed authentication response in one of two ways: it shows a dialog, or for login
 * errors it shows a toast and sends a login or logout broadcast. The broadcast action depends on
 * whether ConfigManager reports the driver app.
 */
package com.bradeno.lujinginsurance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.view.AlertDialogBuilder;

/**
 * 认证失败处理
 */
public class AuthFailureHandler
{
    public static void showAuthFailure(Activity activity, String title, AuthReponse response)
    {
        // Nothing is shown for a missing or finishing activity, for a null response, or for a
        // successful one.
        if (activity == null || activity.isFinishing() || response == null || response.isSuccess())
            return;
            
        //title参数未使用
        final String msg = response.getMsg();
        // A code of "401", or a message containing "请登录", is treated as a login problem and goes
        // to the toast-and-broadcast branch; every other failure gets a dialog.
        if (!"401".equals(response.getCode()) && (msg == null || !msg.contains("请登录")))
        {
            final AuthEntity entity = response.getData();
            // With entity data, the dialog offers to start certification through
            // AuthClickListener; without it, only the message and a fixed contact line are shown.
            if (entity != null)
            {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(activity).builder().setTitle("").setMsg(msg)
                    .setPositiveButton("马上认证", new AuthClickListener(entity, activity)).setNegativeButton("暂不认证", null);
                dialog.setCancelable(false);
                dialog.show();
            }
            else
            {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(activity).builder().setTitle(msg)
                    .setMsg("如有疑问可咨询400-000-0000").setPositiveButton("确定", null);
                
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        else
        {
            AppUtil.showToast(activity, msg);
            
            sendLoginStateBroadcast(activity);
        }
    }
    
    public static void sendLoginStateBroadcast(Context context)
    {
        ConfigManager.getInstance();
        if (ConfigManager.isDriverApp())
        {
            context.sendBroadcast(new Intent("android.intent.action.driver.start.login"));
        }
        else
        { //发送登出广播
            final Intent intent = new Intent("android.intent.action.OWNER.USER_LOGOUT");
            context.sendBroadcast(intent);
        }
    }
}
