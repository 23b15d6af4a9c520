/*
 * Opens the system SMS compose screen with an ACTION_SENDTO smsto: intent and the text in the
 * sms_body extra, so the user sends it; with no app to handle it, a toast shows instead.
 */
package com.bradeno.baselib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开系统短信编辑页，填好收件号码与内容，由用户确认发送。
 */
public class SmsUtil {

	public static void sendSms(Activity activity, String number, String content) {
		// A null number or content becomes an empty string, so the compose screen still opens with
		// blank fields.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", content == null ? "" : content);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppUtil.showToast(activity, "未检测到短信应用");
		}
	}
}
