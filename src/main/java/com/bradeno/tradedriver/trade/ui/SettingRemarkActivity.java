/*
 * Edits the remark for the relationship whose id comes in the intent, with the field prefilled
 * from the "remark" extra. The submit button sends non-empty text as a GET request to the remark
 * URL with the session stoken, data source, relationship id, remark and fixed callback and source
 * code parameters, while a loading dialog is shown. The response goes to RemarkRequestCallback
 * under request code 1, and cancelling the dialog goes to RemarkCancelListener; both are given
 * this activity.
 */
package com.bradeno.tradedriver.trade.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.view.ClearEditorText;
import com.bradeno.tradedriver.http.NetworkCallbacks;
import com.bradeno.tradedriver.http.RequestHelper;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;

/**
 * 设置备注信息
 */
public class SettingRemarkActivity extends BaseActivity implements
		View.OnClickListener {

	/** 请求码 **/
	private static final int REQUEST_CODE_REMARK = 1;

	private Button backButton;
	private TextView titleView;
	ClearEditorText remarkEditor;
	private Button submitButton;

	private String relationshipId;
	private String remark; // 备注信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting_remark);

		relationshipId = getIntent().getStringExtra("relationshipid");
		remark = getIntent().getStringExtra("remark");
		initViews();
	}

	private void initViews() {

		backButton = (Button) findView(R.id.button_back);
		backButton.setText("");
		backButton.setOnClickListener(this);

		titleView = (TextView) findView(R.id.textview_title);
		titleView.setText("备注");
		titleView.setTextColor(Color.BLACK);

		remarkEditor = (ClearEditorText) findView(R.id.et_remark);
		// A missing "remark" extra shows an empty field instead of null.
		remarkEditor.setText(remark == null ? "" : remark);

		submitButton = (Button) findView(R.id.btn_submit_remark);
		submitButton.setOnClickListener(this);

		// The watcher receives this activity, so it can reach the editor and buttons while the
		// text changes.
		remarkEditor.addTextChangedListener(new RemarkTextWatcher(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		case R.id.btn_submit_remark:
			// This local shadows the remark field, which still holds the value passed in through
			// the intent.
			String remark = remarkEditor.getText().toString();
			// Empty text only shows a toast; no request is sent.
			if (StringUtil.isNotEmpty(remark)) {
				submitRemark(remark);
			} else {
				showToast("请输入备注");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Created with the activity, so the sender and dialog exist before any submit.
	 */
	protected RequestHelper requestSender = new RequestHelper();
	protected LoadingDialog loadingTask = new LoadingDialog();

	private void submitRemark(String remark) { // 提交备注
		// Without a network only the toast is shown; no dialog opens and nothing is sent.
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.network_error));
		} else {
			// 显示加载提示
			loadingTask.showWithListener(this, "加载数据中", loadCallback);
			// stoken
			BasicNameValuePair stoken = new BasicNameValuePair("app_stoken",
					UserSession.getStoken());
			// 数据来源
			BasicNameValuePair datasource = new BasicNameValuePair("datasource",
					AccountManager.DATA_SOURCE);
			// Sent under the parameter name "relationshipid", carrying the id from the intent.
			BasicNameValuePair intentionid = new BasicNameValuePair(
					"relationshipid", relationshipId);
			// 备注信息
			BasicNameValuePair remarkp = new BasicNameValuePair("remark", remark);
			BasicNameValuePair call = new BasicNameValuePair("callback", "jsonp");
			BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode",
					"0101010101");
			// URL and method are set on the shared sender just before each send.
			requestSender.setUrl(ApiUrls.REMARK_URL);
			requestSender.setMethod("GET");
			// REQUEST_CODE_REMARK goes to the callback as the request code, so the response can be
			// matched to this request.
			requestSender.send(requestCallback, REQUEST_CODE_REMARK, stoken,
					datasource, intentionid, remarkp, call, sourcecode);
		}

	}

	/**
	 * Initialized when the activity is created, so it is non-null by the time submitRemark shows
	 * the dialog, even though it is declared below.
	 */
	private LoadingDialog.CancelCallback loadCallback = new RemarkCancelListener(this);

	protected NetworkCallbacks.GoodsRequestTask requestCallback = new RemarkRequestCallback(this);

}
