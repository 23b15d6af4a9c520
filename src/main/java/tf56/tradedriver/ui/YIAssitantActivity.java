/*
 * Runs a feedback assistant screen: it lists stored feedback messages and submits new feedback to
 * a remote API with device and app details. Messages are reloaded from the local message database
 * on each resume and on each "YiAssist" broadcast. A broadcast also marks feedback messages read
 * and notifies a shared listener. A send click validates the input, shows a progress dialog and
 * posts the request, whose reply goes to YIAssitantSendCallback.
 */
package tf56.tradedriver.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.adapter.MessageListAdapter;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.net.RequestManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.AppInfoUtil;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.view.ClearEditorText;

public class YIAssitantActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	/**
	 * Backing list for the adapter; it is cleared and refilled in place so the adapter keeps the
	 * same reference.
	 */
	List<TransportOrder> messages = new ArrayList<TransportOrder>();
	ListView listView;
	MessageListAdapter adapter;
	private Button sendButton;
	ClearEditorText inputEdit;
	String inputText;
	protected RequestManager httpClient = new RequestManager();
	protected LoadingDialog helper = new LoadingDialog();
	/**
	 * Read once when the activity is constructed; sendMessage and loadMessages fetch the operator
	 * id again instead of using it.
	 */
	String userId = TradeDriverHelper.getOperatorId();
	/**
	 * Tag sent with the feedback request and handed back to the callback with the reply.
	 */
	static int requestCode = 32;
	ProgressDialog progressDialog = null;
	private boolean submitted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yiassist);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //输入法初始为隐藏状态
		context = this;
		isFullScreen = true;
		
		initViews();
	}
	
	/**
	 * Registered in onStart and unregistered in onStop, so broadcasts refresh the list only while
	 * the activity is visible.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(broadcastAction)){
				if(messages != null){
					messages.clear();
					List<TransportOrder> loaded = loadMessages();
					if(loaded != null){
						messages.addAll(loaded);
					}
					adapter.notifyDataSetChanged();
					//移除客户意见反馈每次来都会刷新的异常消息
					sendMessage(CacheManager.feedbackMessageKey);
				}
			}
		}
	};
	
	/**
	 * Marks messages of type msg read for the current operator, with "systemMessage" mapped to
	 * CacheManager.smrzMessageKey. It then sends what=14 to the shared listener if one is set.
	 * With no operator id, nothing happens.
	 */
	public void sendMessage(String msg){
		final String operaId=TradeDriverHelper.getOperatorId();
		if(!TextUtils.isEmpty(operaId)){
		if("systemMessage".equals(msg)){
			CacheManager.messageDb.markReadByType(operaId, new String[]{CacheManager.smrzMessageKey});
		}else{
		CacheManager.messageDb.markReadByType(operaId, new String[]{msg});
		}
		if(CacheManager.bradenoCommListener !=null){
			Message msgMesage = new Message();
			msgMesage.what=14;
			CacheManager.bradenoCommListener.sendMessage(msgMesage);
		}
	}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(broadcastAction);
		this.registerReceiver(receiver,intentFilter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(receiver != null){
			YIAssitantActivity.this.unregisterReceiver(receiver);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		messages.clear();
		List<TransportOrder> loaded = loadMessages();
		if(loaded != null){
			messages.addAll(loaded);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Loads the operator's feedback records with the fixed arguments shown, and the tips string
	 * from resources replaces the first record's start district, which holds the message text
	 * shown.
	 */
	final List<TransportOrder> loadMessages(){
		List<TransportOrder> result = CacheManager.messageDb.listFeedbackPage(TradeDriverHelper.getOperatorId(), "10000", 0, 1000, 1);
		if(result != null && result.size() > 0){
			TransportOrder item = result.get(0);
			item.setStartDistrict(getResources().getString(R.string.first_tips));
			result.set(0, item);
		}else{
			// An empty list also becomes null, so callers need only the null check.
			result = null;
		}
		return result;
	}
	
	/**
	 * onCreate calls this before onResume runs, so the adapter exists when onResume notifies it.
	 */
	private void initViews() {
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		
		tvTitle = (TextView)findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(
				R.string.bradeno_header_yiassist));
		tvTitle.setTextColor(Color.BLACK);
		
		inputEdit = (ClearEditorText)findViewById(R.id.assit_edit);
		sendButton = (Button)findViewById(R.id.bt_assit_send);
		sendButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.assist_list);
		// 设置将来要显示的数据
		adapter = new MessageListAdapter(context, messages);
		// 进行数据的绑定
		listView.setAdapter(adapter);
	}

	private boolean checkInput() {
		// The trimmed text is kept in inputText, which submitFeedback sends as the request
		// parameter.
		inputText = inputEdit.getText().toString().trim();
		if( TextUtils.isEmpty(inputText)) {
			showToast("内容不能为空！");
			return false;
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.button_back:
			finish();
			break;
		case R.id.bt_assit_send:
			if(checkInput()){
				// A touch outside does not dismiss the dialog; submitFeedback then sends the text
				// that checkInput stored.
				progressDialog = new ProgressDialog(YIAssitantActivity.this);
				progressDialog.setTitle(null);
				progressDialog.setIcon(null);
				progressDialog.setMessage("发送中");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.onStart();
				progressDialog.show();
				submitFeedback();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Reports "平板" for a tablet-sized screen and "手机" otherwise; the value is sent as the
	 * phoneorpad parameter.
	 */
	public String getDeviceType(){
		return  AppUtil.isTabletScreen(this)? "平板": "手机";
	}
	
	/**
	 * Joins OS version and device model with a dash and encodes each space as %20; for example,
	 * version "8.1" and model "A B" give "8.1-A%20B".
	 */
	public String getDeviceInfo(){
		StringBuilder deviceInfo = new StringBuilder();
		deviceInfo.append(AppUtil.getOsVersion());
		deviceInfo.append("-");
		deviceInfo.append(AppUtil.getDeviceModel());
		return deviceInfo.toString().replaceAll(" ", "%20");
	}
	
	public String getAppVersion(){
		return AppInfoUtil.getVersionName(this);
	}

	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	protected RequestTask.Callback callback = new YIAssitantSendCallback(this);
	
	/**
	 * Posts seven form pairs: the command, a json callback marker, a data source tag, the device
	 * type, the app version, the device info and the trimmed feedback text.
	 */
	private void submitFeedback(){
		NameValuePair cmdPair = new BasicNameValuePair("cmd", "feedback.submit");
		NameValuePair callbackPair = new BasicNameValuePair("callback", "json");
		NameValuePair datasourcePair = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair type = new BasicNameValuePair("phoneorpad", getDeviceType());
		NameValuePair version = new BasicNameValuePair("apkversion", getAppVersion());
		NameValuePair deviceInfo = new BasicNameValuePair("mobilemsg", getDeviceInfo());
		NameValuePair content = new BasicNameValuePair("request", inputText);
		httpClient.setUrl("http://api.freight.example/tradeView/tradecs/get");
		httpClient.send(callback, requestCode, cmdPair,callbackPair,datasourcePair,
				type,version,deviceInfo,content );
	}
	
	
	/**
	 * 当点击除输入法其他部分的时候  隐藏输入法
	 * @param v
	 */
	public void showInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
	}
	
	static String broadcastAction = "YiAssist";
	
}
