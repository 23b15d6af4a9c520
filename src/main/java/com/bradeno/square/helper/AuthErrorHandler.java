/*
 * Turns a failed authentication response into feedback on the given Activity. A logged-out result
 * shows a toast and starts a fresh login. Any other failure shows a dialog that either offers to
 * start verification or only displays the message.
 */
package com.bradeno.square.helper;

import android.app.Activity;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.view.AlertDialogBuilder;

/**
 * 处理认证返回的错误信息
 */
public class AuthErrorHandler {
	public static void showAuthError(Activity context, String type, AuthReponse authReponse) {
		// A missing or finishing Activity, a null response or a successful one shows nothing, so
		// callers may pass every response through here.
		if (context == null || context.isFinishing()) {
			return;
		} else if (authReponse == null) {
			return;
		} else if (authReponse.isSuccess()) {
			return;
		}

		String authMsg = authReponse.getMsg();
		// Code 401, or a message containing the login prompt text, counts as logged out, and
		// NoopPartyListener discards the relogin result.
		if ("401".equals(authReponse.getCode()) || (authMsg != null && authMsg.contains("请登录"))) {//未登录
			AppUtil.showToast(context,authMsg);		
			TFPartyClient.getInstance().reloginWithListener(context, new NoopPartyListener());
		} else {// 已登录，认证状态错误
			AuthEntity authEntity = authReponse.getData();
			// With entity data present, the positive button leads to verification through
			// AuthLoginClickListener, and the negative button simply closes the dialog.
			if (authEntity != null) {// 未认证，去认证提示
				AlertDialogBuilder	builder = new AlertDialogBuilder(context).create()
						    .setTitle("")
						    .setMessage(authMsg)
						    .setPositiveButton("马上认证", new AuthLoginClickListener(authEntity, context))
						    .setNegativeButton("暂不认证", null)
						    ;						   
				builder.setCanceledOnTouchOutside(false);
				    builder.show();										
			} else {//提示用户完善资料
				AlertDialogBuilder	builder = new AlertDialogBuilder(context).create()
					    .setTitle(authMsg)
					    .setMessage("如有疑问可咨询400-000-0000")
					    .setPositiveButton("确定", null)
					    ;						   
				builder.setCanceledOnTouchOutside(false);
				    builder.show();				
			}	
		}
	}
}
