/*
 * Pool task that asks the server to send the SMS verification code for the registration phone
 * number. It builds five request parameters and points the activity's shared asyncTaskManager at
 * the request URL. The reply goes to the activity's codeCallback under REQUEST_SMS_CODE.
 */
package tf56.tradedriver.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SmsCodeSender implements Runnable {
	
	final RegisterCheckCallback callback;
	
	SmsCodeSender(RegisterCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		String keyWord = null;
		try {
			// If decoding fails, keyWord stays null and the type parameter is sent with a null
			// value.
			keyWord = URLDecoder.decode("司机APP注册", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 向服务器请求短信验证码
		NameValuePair param1 = new BasicNameValuePair("mobilenumber",
				callback.activity.phoneNumber);
		NameValuePair param2 = new BasicNameValuePair("cmd",
				"party.selectSmsIdentifyCodeByMobileNumber");
		NameValuePair param3 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param4 = new BasicNameValuePair("callback", "json");
		NameValuePair param5 = new BasicNameValuePair("type", keyWord);
		callback.activity.asyncTaskManager.setUrl("http://www.logistics.example/tradeView/tradecs/get");
		callback.activity.asyncTaskManager.send(callback.activity.codeCallback, Register.REQUEST_SMS_CODE,
				param1, param2, param3, param4, param5);
	}
	

}
