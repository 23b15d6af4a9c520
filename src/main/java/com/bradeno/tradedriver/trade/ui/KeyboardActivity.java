/*
 * Shows a numeric keypad in a grid for one of two inputs, chosen by the "unFullCar" intent extra.
 * When the extra is "未满车", the keypad has a dot key and edits a remaining length that must not
 * exceed 22 on confirm. Otherwise it has a "00" key and edits a fee of at least 50, which is then
 * sent with the goods source id and the saved coordinates as a GET request. Grid taps edit the
 * ClearEditorText directly, and the confirm button validates the text. The blank area, the back
 * key and a confirmed length all finish with result code 1. A confirmed length also carries the
 * text as "leftLength".
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.LoadingDialog.CancelCallback;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.login.DialogHelper;
import com.bradeno.tradedriver.common.login.DialogHelper.OnCheckDialogListener;
import com.bradeno.tradedriver.common.login.LoginHelper;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.ClearEditorText;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class KeyboardActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Result code for every setResult call in this screen: blank tap, back key and confirmed
	 * length.
	 */
	private static final int RESULT_CODE = 1;

	private GridView gridView;
	private FrameLayout blankView;
	ClearEditorText contentText;
	Button keyboardButton;
	protected WebView webView;
	float density;
	int screenWidth;
	String unFullCarType;
	private String hintText, goodsSourceId;
	/**
	 * One helper is shared by the fee, trade detail and right code requests, so each sets its URL
	 * and method just before execute.
	 */
	protected RequestHelper httpRequest = new RequestHelper();
	protected LoadingDialog helper = new LoadingDialog();
	private String placeholderText = "";
	private static final int REQUEST_TRADE = 2, REQUEST_RIGHT_CODE = 10;
	int count = 0;
	List<String> inputDigits = new ArrayList<String>();
	int maxDigits = 5;
	private String amountInput = "";
	String tempText = "", tempText2 = "";

	/**
	 *  处理请求结果
	 */
	private GoodsRequestTask requestCallback = new GoodsRequestTask() {

		@Override
		public void goodsSourceHandler(String response) {
		}

		@Override
		public void tradeDetailHandler(String response, String tradeNumber) {
		}

		@Override
		public void dispatchHandler(String response) {
		}

		@Override
		public void dataParseError() {
			showToast("数据解析异常");
		}

		// Network failures hide the loading dialog before showing the generic error text.
		@Override
		public void error(Exception e) {
			helper.dismiss();
			showToast(getString(R.string.http_error));
		}

		@Override
		public void onCancelLoading() {
			helper.dismiss();
		}

		@Override
		public void verifyHandler(String response) {
		}
	};

	/**
	 * Cancelling the loading dialog aborts the request in flight on the shared helper, then hides
	 * the dialog.
	 */
	private CancelCallback dialogCallback = new CancelCallback() {
		@Override
		public void onCancel() {
			// 取消请求
			httpRequest.cancel();
			helper.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_custom_bottom_keyboard);
		initViews();

		// The mode is read after initViews has attached the adapter; the adapter reads
		// unFullCarType only when the grid asks it for items.
		unFullCarType = getIntent().getStringExtra("unFullCar");
		mContext = this;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;

		// This exact string selects length mode; any other value, including a missing extra,
		// selects fee mode.
		if ("未满车".equals(unFullCarType)) {

			hintText = "剩余车长小于22米";
			keyboardButton.setText("确定");

		} else {

			hintText = "信息费不可低于50元";
			keyboardButton.setText("付信息费");
			goodsSourceId = getIntent().getStringExtra("goodssourceid");
		}
		// The hint is set again here because initViews ran before hintText was chosen.
		contentText.setHint(hintText);
	}

	private void initViews() {
		gridView = (GridView) findView(R.id.gridview);
		blankView = (FrameLayout) findView(R.id.blank);

		contentText = (ClearEditorText) findViewById(R.id.chatting_content_text);
		contentText.setHint(hintText);

		keyboardButton = (Button) findView(R.id.btn_keybord);
		keyboardButton.setOnClickListener(this);
		blankView.setOnClickListener(this);

		// 设置gridView
		gridView.setAdapter(new KeyboardAdapter(this));
		gridView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A long press on any key clears the whole entry; returning false reports the
				// press as not consumed.
				contentText.setText("");
				return false;
			}
		});

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				String num = "";
				String lengthString = "";

				// Index 11 is the blank label drawn with the delete background, so it acts as
				// backspace and removes the last character only when there is one.
				if (position == 11) {

					if (contentText.getText() != null
							&& contentText.getText().length() > 0) {

						contentText.getText().delete(
								contentText.getText().length() - 1,
								contentText.getText().length());
					}
				} else {

					// Both key arrays share indexes except 9, which is "." in length mode and "00"
					// in fee mode.
					if ("未满车".equals(unFullCarType)) {

						num = digitsWithDot[position];
					} else {

						num = digitsWithDoubleZero[position];
					}

					// 获取当前editText输入数据
					if (contentText != null) {

						lengthString = contentText.getText().toString();
						// Pressing the dot again when the text already holds one appends a "0"
						// instead, so "1.5" becomes "1.50", and the branches below then reject the
						// dot.
						if (lengthString.length() > 0 && lengthString.contains(".")
								&& num.equals(".")) {

							contentText.getText().insert(lengthString.length(),
									"0");
							lengthString = contentText.getText().toString();
						}
					}

					// A lone "0" is replaced by the next nonzero digit, so "0" then "7" gives "7",
					// not "07".
					if (lengthString.equals("0")
							&& !(num.equals(".") || num.equals("0")
									|| num.equals("00") || num.equals(" "))) {

						contentText.getText().replace(
								lengthString.length() - 1, lengthString.length(),
								num);
					} else if (lengthString.length() < 5
							&& num.length() < 8
							&& !((lengthString.length() == 0 || lengthString.equals("0"))
									&& (num.equals("0") || num.equals("00")))
							&& !num.equals(" ")
							&& !(lengthString.equals("0") && num.equals("."))
							&& !(lengthString.contains(".") && num.equals("."))) {

						// The length check is on the text before insertion, so "1234" plus "00"
						// gives "123400", which the confirm check then rejects. Zero or "00" on
						// empty text, a second dot, and a dot after a lone "0" are all refused
						// here.
						contentText.getText().insert(lengthString.length(), num);
					} else if (lengthString.length() > 0
							&& lengthString.equals("0.")
							&& (num.equals("0") || num.equals("00"))) {

						// After "0." a zero key is still accepted, giving "0.0" or "0.00", which
						// the branch above would refuse.
						contentText.getText().insert(lengthString.length(), num);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blank:
			Intent intent2 = new Intent();
			setResult(RESULT_CODE, intent2);
			finish();
			break;
		case R.id.btn_keybord:

			if ("未满车".equals(unFullCarType)) {

				String leftLength = contentText.getText().toString().trim();
				for (int i = 0; i < inputDigits.size(); i++) {

					leftLength += inputDigits.get(i);
				}
				// Checks run in order: more than five characters, then a negative value, then
				// above 22. For example, "22.5" is refused and "21.5" is returned.
				if (leftLength.length() > 5) {

					AppUtil.showToast(KeyboardActivity.this, "最多输入五位数");
				} else if (AppUtil.parseDouble(leftLength) < 0) {

					AppUtil.showToast(KeyboardActivity.this, "输入数值格式错误");
				} else if (AppUtil.parseDouble(leftLength) > 22) {

					AppUtil.showToast(KeyboardActivity.this, "剩余车长小于22米");
				} else {

					// The trimmed text is returned as typed, not the parsed number.
					String lengthText = contentText.getText().toString()
							.trim();
					Intent intent = new Intent();
					intent.putExtra("leftLength", lengthText);
					setResult(RESULT_CODE, intent);
					finish();
				}
			} else {

				String temp = contentText.getText().toString().trim();
				for (int i = 0; i < inputDigits.size(); i++) {

					temp += inputDigits.get(i);
				}
				if (temp.length() > 5) {

					AppUtil.showToast(KeyboardActivity.this, "最多输入五位数");
				} else if (AppUtil.parseDouble(temp) < 0) {

					AppUtil.showToast(KeyboardActivity.this, "输入数值格式错误");
				} else if (AppUtil.parseDouble(temp) < 50) {

					AppUtil.showToast(KeyboardActivity.this, "信息费不能低于50元");
				} else {

					// The accepted text is kept in a field because startRouteActivity reads it
					// from there as the "informationamount" parameter.
					amountInput = temp;
					startRouteActivity();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the fee request rather than opening another screen, and stops early with the error
	 * toast when there is no network.
	 */
	private void startRouteActivity() {
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return ;
		}

		// The saved value is split on "-" into latitude first and longitude second; when nothing
		// is saved, both parameters are empty strings.
		String gpsLoc = PrefKeys.getString("latLng", null);
		String coordinates[] = { "", "" };
		if (gpsLoc != null)
			coordinates = gpsLoc.split("-");
		BasicNameValuePair informationamount = new BasicNameValuePair("informationamount", amountInput);
		BasicNameValuePair dataSource = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair callback = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appStoken = new BasicNameValuePair("app_stoken", UserSession.getAppStoken());
		BasicNameValuePair goodssourceid = new BasicNameValuePair( "goodssourceid", goodsSourceId);
		BasicNameValuePair longitude = new BasicNameValuePair("longitude",coordinates[1]);
		BasicNameValuePair latitude = new BasicNameValuePair("latitude",coordinates[0]);
		BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode","0101010101");
		httpRequest.setUrl(ApiUrls.INFO_FEE_URL);
		httpRequest.setMethod("GET");
		// Tagged with request code 1; responses come back through requestCallback.
		httpRequest.execute(requestCallback, 1,
				informationamount, dataSource, callback, appStoken, goodssourceid,
				longitude, latitude, sourcecode);
	}

	/**
	 * Builds one TextView per key, with texts taken from the array for the current mode.
	 */
	private class KeyboardAdapter extends BaseAdapter {
		private Context context;

		public KeyboardAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			if ("未满车".equals(unFullCarType)) {

				return digitsWithDot.length;
			} else {

				return digitsWithDoubleZero.length;
			}
		}

		@Override
		public Object getItem(int position) {
			if ("未满车".equals(unFullCarType)) {
				return digitsWithDot[position];
			} else {
				return digitsWithDoubleZero[position];
			}
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(mContext);
				// Each key is sized for three per row with 15dp taken off the width: at 1080px and
				// density 3, that gives (1080 - 45) / 3 = 345px wide and 132px high.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						(int) ((screenWidth - 15 * density) / 3),
						(int) (44 * density));

				tv.setLayoutParams(params);
				tv.setPadding(0, 0, 0, 0);
			} else {
				tv = (TextView) convertView;
			}

			// Text, style and background are set on reused views too, so a recycled key never
			// keeps an old label.
			if ("未满车".equals(unFullCarType)) {

				tv.setText(digitsWithDot[position]);
			} else {

				tv.setText(digitsWithDoubleZero[position]);
			}
			tv.setTextSize(20);
			tv.setTextColor(getResources().getColor(R.color.black));
			tv.setGravity(Gravity.CENTER);

			if (position == 11) {

				tv.setBackgroundResource(R.drawable.decancle);
			} else {

				tv.setBackgroundResource(R.drawable.bg_keyboard_item);
			}
			return tv;
		}
	}

	/**
	 * Twelve keys each; the last entry is a space so that index 11 shows no text and serves as the
	 * delete key.
	 */
	String[] digitsWithDoubleZero = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "00", "0", " " };
	String[] digitsWithDot = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			".", "0", " " };

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	final void showConfirmDialog(String title, String text) {
		DialogHelper.showDialog(this, title, text,
				new OnCheckDialogListener() {
					@Override
					public void onPositive() {
					}
					@Override
					public void onNegative() {
					}
				});
	}

	/**
	 * Asks for a trade's details by id and number, tagged REQUEST_TRADE, after the same network
	 * check as the fee request.
	 */
	final void requestTradeDetail(String tradeid, String number) {
		if (!DeviceUtils.isNetworkAvailable(KeyboardActivity.this)) {
			showToast(getString(R.string.http_error));
			return;
		}
		BasicNameValuePair tradeId = new BasicNameValuePair("tradeid", tradeid);
		BasicNameValuePair dataSource = new BasicNameValuePair("datasource",
				AccountManager.dataSource);
		BasicNameValuePair callback = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appStoken = new BasicNameValuePair("app_stoken", UserSession.getAppStoken());
		BasicNameValuePair number1 = new BasicNameValuePair("tradenumber", number);
		BasicNameValuePair sourceCode = new BasicNameValuePair("sourcecode", "0101010101");
		httpRequest.setUrl(ApiUrls.TRADE_DETAIL_URL);
		httpRequest.setMethod("GET");
		httpRequest.execute(requestCallback, REQUEST_TRADE, tradeId,dataSource, callback, appStoken, number1, sourceCode);
	}
	
	/**
	 * Sends the right code with REQUEST_RIGHT_CODE as the tag and a null callback, without a
	 * network check first.
	 */
	public void requestRightCode(String rightCode) {
		BasicNameValuePair dataSource = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair token = new BasicNameValuePair("app_stoken", UserSession.getAppStoken());
		BasicNameValuePair code = new BasicNameValuePair("rightcode", rightCode);
		BasicNameValuePair callback = new BasicNameValuePair("callback",
				"jsonp");
		httpRequest.setUrl(ApiUrls.RIGHT_CODE_URL);
		httpRequest.setMethod("GET");
		httpRequest.execute(null, REQUEST_RIGHT_CODE, dataSource, token, code,
				callback);

	}

	/**
	 * Shows a two-button dialog saying member verification is needed to pay the fee; the second
	 * content line is hidden.
	 */
	final void showAuthDialog() {
		final Dialog dialog = new Dialog(KeyboardActivity.this,
				R.style.pauseDialog);
		LinearLayout layout = (LinearLayout) LayoutInflater
				.from(KeyboardActivity.this).inflate(
						R.layout.alert_confrm_window, null);
		dialog.setContentView(layout);
		TextView true1 = (TextView) layout.findViewById(R.id.tv_true);
		TextView false1 = (TextView) layout.findViewById(R.id.tv_false);
		TextView line1 = (TextView) layout.findViewById(R.id.content1);
		TextView line2 = (TextView) layout.findViewById(R.id.content2);
		line1.setText("您尚未会员认证，无法支付信息费");
		line2.setVisibility(View.GONE);
		true1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming goes home, which also finishes this activity, and then closes the
				// dialog.
				backToHome();
				dialog.dismiss();
			}
		});
		false1.setOnClickListener(new View.OnClickListener() {
			// 取消
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The dialog takes 90% of the display width, for example 972px on a 1080px screen.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	public void backToHome() {
		LoginHelper.toHome(this);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back sets the same empty result as a blank tap before finishing; other keys only reach
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent2 = new Intent();
			setResult(RESULT_CODE, intent2);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
