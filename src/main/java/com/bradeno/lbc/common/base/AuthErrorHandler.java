/*
 * Reacts to a failed AuthReponse on an activity: a login failure shows a toast and sends the auth
 * broadcast, while other failures get a non-cancelable dialog that offers certification when the
 * response carries an AuthEntity.
 */
package com.bradeno.lbc.common.base;

import android.app.Activity;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.AlertDialogBuilder;

public class AuthErrorHandler {
    public static void handleAuthError(Activity activity, String content,
            AuthReponse response) {
        // Nothing happens for a null or finishing activity, a null response, or a successful
        // response.
        if (activity == null
                || activity.isFinishing()
                || response == null
                || response.isSuccess()) {
            return;
        }

        //需要重新登录时，提示并通知登录模块
        String msg = response.getMsg();
        if ("401".equals(response.getCode()) || (msg != null && msg.contains
                ("请登录"))) {
            //重新登录
            AppUtil.showToast(activity, msg);
            AppUtils.sendAuthBroadcast(activity);
            return;
        }
        //弹出对话框提示去认证
        AuthEntity data = response.getData();
        // With data, the message is the dialog body and the positive button routes to
        // certification through AuthCertificateClickListener; without data, the message becomes
        // the title and the single button has no listener.
        if (data != null) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity).builder().setTitle("")
                    .setMessage(msg)
                    .setPositiveButton("马上认证", new AuthCertificateClickListener(data,activity))
                    .setNegativeButton("暂不认证", null);
            dialog.setCancelable(false);
            dialog.show();

        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity).builder().setTitle(msg)
                    .setMessage("如有疑问可咨询400-123-4567")
                    .setPositiveButton("确定", null);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

}
