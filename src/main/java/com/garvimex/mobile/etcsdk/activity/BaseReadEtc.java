/*
 * Base activity for reading a card through CardReaderManager. onCreate requests base information
 * through EtcApi, and handleSubmitResponse passes its "body" to the manager. onResume attaches the
 * manager, and only for the NFC subclass registers this activity as its listener. A read result
 * with id 1001 goes to handleCardData, which fills resultData with plate and card fields and
 * starts a balance query. Balance results go to handleBalance, which adds the money and user
 * fields and picks the next screen. resultData is shared by these steps and is the map sent on.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.api.EtcApi;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.DeviceUtil;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.soldavan.cardsdk.CardReadListener;
import com.soldavan.cardsdk.CardReaderManager;
import com.soldavan.cardsdk.callback.CardResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC基础类
 * 
 */
@NBSInstrumented
public class BaseReadEtc extends ParentActivity implements CardResultCallback,
		CardReadListener {

	private View readLayout;
	private ImageView readImage;
	private TextView readHint;
	protected boolean readMode;
	/**
	 * Filled in two stages, card fields first, then money fields, and sent whole as the "data"
	 * extra.
	 */
	final HashMap<String, String> resultData = new HashMap<String, String>();

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static readResult is cleared on every creation of a reading screen.
		AppState.readResult="";
		initCardReader();
		
		// Defaults to false when the starting intent has no "isRead" extra.
		readMode = getIntent().getBooleanExtra("isRead", false);
		// 读卡模式下隐藏读卡提示界面
		if (readMode) {

			// These lookups sit outside the try below, so a layout used in read mode must contain
			// all three ids.
			readLayout = this.findViewById(ResourceIds.id.layout_read);
			readImage = (ImageView) this.findViewById(ResourceIds.id.iv_read);
			readHint = (TextView) this.findViewById(ResourceIds.id.tv_read_hint);

			readLayout.setVisibility(View.GONE);
			readImage.setVisibility(View.GONE);
			readHint.setVisibility(View.GONE);

		}
		// 隐藏提示信息，并设置提交按钮的点击事件
		try {
			TextView hint = (TextView) findViewById(ResourceIds.id.tv_read_hint);
			hint.setVisibility(View.GONE);

			TextView submit = (TextView) findViewById(ResourceIds.id.tv_submit);
			submit.setOnClickListener(new EtcTransferClickListener(BaseReadEtc.this));
		} catch (Exception e) {

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the NFC subclass forwards the new intent to the manager, tagged with the same
		// action id 1001 that onReadResult checks; the Bluetooth and USB branches only log.
		if (BaseReadEtc.this instanceof ReadEtcNFC) {
			Logger.log(BaseReadEtc.this.getClass().getName());
			intent.putExtra("ACTION_ID", 1001);
			intent.putExtra("ACTION_PARAMS", "");
			CardReaderManager.getInstance().handleIntent(intent);
		}
		if (BaseReadEtc.this instanceof ReadETCBlueTooth) {
			Logger.log(BaseReadEtc.this.getClass().getName());
			
		}
		if (BaseReadEtc.this instanceof ReadEtcUSB) {
			Logger.log(BaseReadEtc.this.getClass().getName());
		}
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (BaseReadEtc.this instanceof ReadEtcNFC) {
			CardReaderManager.getInstance().setListener((CardReadListener) this);
		}
		if (BaseReadEtc.this instanceof ReadETCBlueTooth) {
			
			
		}
		if (BaseReadEtc.this instanceof ReadEtcUSB) {
			
			
		}
		
		Logger.log(BaseReadEtc.this.getClass().getName());

		// The starting intent gets the same 1001 action and empty params before init, so the first
		// read follows the path that onNewIntent uses for later intents.
		Intent intentNFC = getIntent();
		intentNFC.putExtra("ACTION_ID", 1001);
		intentNFC.putExtra("ACTION_PARAMS", "");
		CardReaderManager.getInstance().init(context, intentNFC);
		
		CardReaderManager.getInstance().attachActivity((Activity) this);

	}

	@Override
	public void onCardResult(int idAtr, String result) {
		handleBalance(result, "");
	}

	
	@Override
	public void onReadResult(int idAtr, String result) {
			// 读卡结果
			loadingLayout.setVisibility(View.VISIBLE);
			if (idAtr == 1001) {
				handleCardData(result);
			}
	}

	@Override
	public void onBalanceResult(int idAtr, String result) {
		
		handleBalance(result, "");
	}





	protected void handleCardData(String result) {
		try {
			JSONObject rtJson =  NBSJSONObjectInstrumentation.init(result);
			// The "result" code is compared as the string "0"; any other value shows the answer's
			// "desc" text.
			if ("0".equals(rtJson.optString("result"))) {
				JSONObject dataJson = rtJson.optJSONObject("data");
				
				String vlp = dataJson.optString("vlp");
				resultData.put("vlp", vlp);
				String balance = dataJson.optString("balance");
				resultData.put("balance", balance);
				String cardNo = dataJson.optString("cardno");
				resultData.put("cardno", cardNo);
				String fullCardNo = dataJson.optString("cardfullno");
				resultData.put("cardfullno", fullCardNo);

				// The query gets both the short and the full card number, which are also kept in
				// resultData.
				new BalanceQueryThread(BaseReadEtc.this,
						cardNo, fullCardNo).start();

				
			} else {
				Logger.showToast(BaseReadEtc.this, DeviceUtil.JsonFieldReader.getString(rtJson, "desc"));
			}
		} catch (JSONException e) {
			
		}
	}

	/**
	 * Order matters: a non-zero result shows a toast; read mode opens type 3; storemoney above 0
	 * opens type 2; otherwise the screen returns RESULT_OK with vlp, userName and etcNo. Both
	 * callers pass "" as cardNo, so etcNo is always empty. A malformed answer, or a non-integer
	 * "result" or storemoney, hides the loading layer.
	 */
	private void handleBalance(String result, String cardNo) {
		try {
			JSONObject rtJson =  NBSJSONObjectInstrumentation.init(result);
			int resultCode = Integer.valueOf(DeviceUtil.JsonFieldReader.getString(rtJson,
					"result"));
			if (resultCode != 0) {
				// 交易失败
				Logger.showToast(BaseReadEtc.this, 
						DeviceUtil.JsonFieldReader.getString(
						rtJson, "desc"));
				return;
			}
			JSONObject dataJson =  rtJson.optJSONObject("data");
			String store = DeviceUtil.JsonFieldReader.getString(dataJson,
					"storemoney");
			resultData.put("storemoney", store);
			String charge = DeviceUtil.JsonFieldReader.getString(dataJson,
					"adjustmoney");
			resultData.put("adjustmoney", charge);
			String userName = DeviceUtil.JsonFieldReader.getString(dataJson,
					"username");
			resultData.put("username", userName);

			if (readMode) {
				Intent intent = new Intent(BaseReadEtc.this,
						EtcTranferInfoActivity.class);
				intent.putExtra("data", resultData);
				intent.putExtra("type", 3);
				startActivity(intent);
				finish();
				return;
			}

			// Parsed only outside read mode: "1500" gives 1500 and opens type 2, "0" returns a
			// result, "12.5" throws and hides the loading layer.
			int storeValue = Integer.valueOf(store);
			if (storeValue > 0) {

				Intent intent = new Intent(BaseReadEtc.this,
						EtcTranferInfoActivity.class);
				intent.putExtra("data", resultData);
				intent.putExtra("type", 2);
				startActivity(intent);
				finish();
				return;
			} else {

				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", "success");
				JSONObject json = new JSONObject();
				json.put("vlp",
						DeviceUtil.JsonFieldReader.getString(dataJson,
								"vlp"));
				json.put("userName",
						DeviceUtil.JsonFieldReader.getString(dataJson,
								"username"));
				// Holds the cardNo argument, not the card number stored in resultData.
				json.put("etcNo", cardNo);

				resultIntent.putExtra("data", json.toString());
				setResult(Activity.RESULT_OK, resultIntent);
				
				finish();
			}
		} catch (JSONException | NumberFormatException e) {
			Logger.log(e.toString());
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化时请求基础信息
	 */
	private void initCardReader() {
		// The request gets a fresh LinearLayout rather than a view of this screen as its loading
		// view.
		EtcApi.getInstance().requestBaseInfo(BaseReadEtc.this, new LinearLayout(context),
				new BaseReadCallback(this));

	}

	/**
	 * The SDK's base information ("body": serverUrl, userName, posId, cardReaderNo) sets up the
	 * card service that the balance query goes to.
	 */
	void handleSubmitResponse(String response) {
		try {
			// A null "body" skips setup; only a response that is not valid JSON is logged.
			JSONObject body = NBSJSONObjectInstrumentation.init(response).optJSONObject("body");
			if (body != null) {
				CardReaderManager.getInstance().setBaseInfo(body.optString("serverUrl"), body.optString("userName"),
						body.optString("posId"), body.optString("cardReaderNo"));
			}
		} catch (JSONException e) {
			Logger.log(e.toString());
		}
	}

	/** a message of the reader with its title */
	void showMessage(String title, String message) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitleText(title);
		dialog.setMessage(message);
		dialog.setPositiveText("确定");
		dialog.show();
	}

	/**
	 * 退出提示框
	 */
	private void showExitDialog(String msg) {
		// "继续" is the positive button and "退出" the negative; each gets a listener built with this
		// activity.
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setMessage(msg);
		dialog.setNegativeText("退出");
		dialog.setPositiveText("继续");
		dialog.setPositiveListener(new DialogDismissClickListener2(BaseReadEtc.this,dialog));
		dialog.setNegativeListener(new FinishClickListener(BaseReadEtc.this));
		dialog.show();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// A failure while stopping the manager is swallowed so that onStop still completes.
		try {
			CardReaderManager.getInstance().stop();
		} catch (Exception e) {
			
		}
	}
	
	

}
