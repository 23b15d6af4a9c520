/*
 * Works out a route between a start and a destination chosen with AddressActivity; the start
 * defaults to the saved GPS address. Pressing calculate checks that both are filled, then sends a
 * verify request. Its "rightnumber" must reach limit; below it, a dialog shows the shortfall.
 * Otherwise a handler message has the Baidu GeoCoder geocode the destination. The geocode callback
 * stores the coordinates and opens SeeRouterActivity with both place texts. The GeoCoder lives
 * from onCreate to onDestroy, and the handler checks it for null before use.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.IExtra;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHandler;
import com.bradeno.tradedriver.http.RequestHelper;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公里计算器
 */
public class LengthCountActivity extends BaseActivity implements View.OnClickListener,OnGetGeoCoderResultListener{
	/**
	 * The same value tags the verify request and is used as the handler's message code for the
	 * geocode step.
	 */
	private static final int REQUEST_VERIFY = 111;
	private String tag = "LengthCountActivity.class";
	protected RequestHelper httpRequest = new RequestHelper();
	protected LoadingDialog helper = new LoadingDialog();
	/**
	 * One config is shared by both pickers, so each click branch resets the type, title and
	 * location flag it needs.
	 */
	private AddressConfig addressConfig = new AddressConfig();
	private String startSite;			//起始地
	private String endSite;				//目的地
	private String startProvince;
	private String startCity;
	private String startDistrict;
	private String endProvince;
	private String endCity;
	private String endDistrict;
	private double endLatitude;			//目的地纬度
	private double endLongitude;		//目的地经度
	private String gpsAddress;			//GPS定位地点
	private Button countButton;
	private ImageView backImage;
	private LinearLayout startSiteLayout;
	private LinearLayout endSiteLayout;
	private TextView startSiteText;
	TextView endSiteText;
	
	/**
	 * Minimum "rightnumber" that lets a route be worked out.
	 */
	private int limit=100;
	GeoCoder geoCoder = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.length_count);
		initViews();
		
		// An empty saved address leaves the start text blank until the user picks one.
		gpsAddress = PrefKeys.getString("gpsLocationAddress", "");
		initAddressConfig();
		if(StringUtil.isNotEmpty(gpsAddress)){
			startSiteText.setText(gpsAddress);
		}
		
		// 目的地地理编码
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	@Override
	protected void onDestroy() {
		// Nulling the field after destroy makes a late handler message skip the geocode call.
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		super.onDestroy();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
	}


	/**
	 * Only a result with a location updates the destination coordinates. The route screen opens
	 * either way.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (null != result && null != result.getLocation()) {
			endLatitude = result.getLocation().latitude;
			endLongitude = result.getLocation().longitude;
		}
		startRouteActivity();
	}

	private void initAddressConfig() {
		// Defaults for both pickers: full province and city names, no country, no history, and
		// search enabled.
		addressConfig.isItemShowFullProvince = true;
		addressConfig.isItemShowCountry = false;
		addressConfig.isShowHistroyAddress = false;
		addressConfig.isShowLocationAddres = false;
		addressConfig.isItemShowFullCity = true;
		addressConfig.isShowSearchAddress = true;
		addressConfig.location_address = gpsAddress;
		addressConfig.operatorId = UserSession.getOperatorId();
		addressConfig.tag = tag;
	}

	private void initViews() {
		backImage = (ImageView) findView(R.id.add_focusline_back_img);
		startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
		endSiteLayout = (LinearLayout) findView(R.id.end_site_ll);
		endSiteText = (TextView) findView(R.id.end_site_tv);
		startSiteText = (TextView) findView(R.id.start_site_tv);
		countButton = (Button) findView(R.id.count_btn);
		
		backImage.setOnClickListener(this);
		endSiteLayout.setOnClickListener(this);
		startSiteLayout.setOnClickListener(this);
		countButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.add_focusline_back_img:  //返回
	         finish();
			break;
		case R.id.start_site_ll:		//起始地
			// Type "0" marks the start picker, which also offers the current location.
			addressConfig.address_type = "0";
			addressConfig.isShowLocationAddres = true;
			addressConfig.head_title = "选择始发地";
			addressConfig.location_address = gpsAddress;
			// Tells the picker whether a place is already filled in, based on whether the shown
			// text is empty.
			addressConfig.isHaveAddressGoto = TextUtils.isEmpty(startSiteText.getText().toString()) ? false: true;
			AddressActivity.startForResult(this, addressConfig, 200);
			break;
			
		case R.id.end_site_ll:			//目的地
			// Type "1" marks the destination picker, which hides the current location.
			addressConfig.address_type = "1";
			addressConfig.isShowLocationAddres = false;
			addressConfig.head_title = "选择目的地";
			addressConfig.isHaveAddressGoto = TextUtils.isEmpty(endSiteText.getText().toString()) ? false: true;
			AddressActivity.startForResult(this, addressConfig, 201);
			break;
		case R.id.count_btn:			//计算
			// Nothing is sent unless both places are filled in.
			if (validateInput()) {
				requestVerify();
			}
			break;

		default:
			break;
		}
	}


	private void startRouteActivity() {
		Intent intent = new Intent(this,SeeRouterActivity.class);
		String startString = startSiteText.getText().toString();
		String endString = endSiteText.getText().toString();
		
		intent.putExtra("start", startString);
		intent.putExtra("end", endString);
		// endLatitude and endLongitude are set from the geocode result that opens the route
		// screen. A lookup that finds nothing leaves them as they were, 0.0 at first.
		String latitude = Double.toString(endLatitude);
		String longitude = Double.toString(endLongitude);
		intent.putExtra("endweidu", latitude);
		intent.putExtra("endjingdu", longitude);
		
		startActivity(intent);
	}

	
	/**
	 * 验证起始地，目的地不能为空
	 */
	private boolean validateInput() {
		// True only when both trimmed texts are non-empty; the start is checked first, so only one
		// toast shows.
		boolean phoneRight = false;
		String name = startSiteText.getText().toString().trim();
		String endname = endSiteText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast("起始地不能为空！");
		} else if (TextUtils.isEmpty(endname)) {
			showToast("目的地不能为空！");
		} else {
			phoneRight = true;
		}
		return phoneRight;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with code 1 and data are handled; 200 is the start picker and 201 the
		// destination picker.
		if (data != null && resultCode == 1) {
			switch (requestCode) {
			case 200:
				startSite = data.getStringExtra("value");//出发地址
				if (startSite == null)
					startSite = "";
				LogUtil.log("start_site=" + startSite);
				// Java's split drops trailing empty strings, so "全国--" would become a single "全国"
				// part; this check handles it first and clears all three parts.
				if(startSite.equals("全国--")){
					startSiteText.setText("全国");
					startProvince="";
					startCity="";
					startDistrict="";
				} else {
					if(!TextUtils.isEmpty(startSite)){
						// Parts are taken as province, city and district: "浙江-杭州-西湖" fills all
						// three, and "浙江-杭州" leaves the district empty.
						String[] splitString = startSite.split("-");
						// A value with more than three parts matches no branch, so the text and
						// parts stay as they were.
						if(splitString.length==1){
							startSiteText.setText(splitString[0]);
							startProvince=splitString[0];
							startCity="";
							startDistrict="";
						}else if(splitString.length==2){
							startSiteText.setText(startSite.substring(0, startSite.length()));
							startProvince=splitString[0];
							startCity=splitString[1];
							startDistrict="";
						}else if(splitString.length==3){
							startSiteText.setText(startSite);
							startProvince=splitString[0];
							startCity=splitString[1];
							startDistrict=splitString[2];
						}
					}else{
						startSiteText.setText(startSite);
					}
				}
				break;

			case 201:
				endSite = data.getStringExtra("value");//终点地址
				LogUtil.log("end_site=" + endSite);
				if (endSite == null)
					endSite = "";
				if(endSite.equals("全国--")){
					endSiteText.setText("全国");
					endProvince="";
					endCity="";
					endDistrict="";
				} else {
					if(!TextUtils.isEmpty(endSite)){
						String[] splitString = endSite.split("-");
						if(splitString.length==1){
							endSiteText.setText(splitString[0]);
							endProvince=splitString[0];
							endCity="";
							endDistrict="";
						}else if(splitString.length==2){
							endSiteText.setText(endSite.substring(0, endSite.length()));
							endProvince=splitString[0];
							endCity=splitString[1];
							endDistrict="";
						}else if(splitString.length==3){
							endSiteText.setText(endSite);
							endProvince=splitString[0];
							endCity=splitString[1];
							endDistrict=splitString[2];
						}
					}else{
						endSiteText.setText(endSite);
					}
				}
				break;
			default:
				break;
			}
		}

	}
	
	Dialog confirmDialog;  //命令返回结果提示框
	String tipText;
	/**
	 * Created with the activity on its thread, so the geocode call runs on that thread's looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_VERIFY:
				LogUtil.log("下一步");
				if (geoCoder != null) {
					// Geocodes the full destination text, within the city or, when no city was
					// picked, the province.
					geoCoder.geocode(new GeoCodeOption()
							.city(TextUtils.isEmpty(endCity) ? endProvince : endCity)
							.address(endSiteText.getText().toString()));
				}
				break;
			}
		}
	};

	RequestCallback responseCallback = new RequestCallback() {

		
		@Override
		public void requestHandler(String result, IExtra requestExtra) {
			switch (requestExtra.getCmdType()) {
			case REQUEST_VERIFY:
				
				// The JSONP wrapper is stripped first; a null result does nothing, with no dialog
				// and no route.
				String info = RequestHandler.disposeJsonpData(result);
				try {
					if(info != null){
						JSONObject jsonObject = new JSONObject(info);
						// A missing "rightnumber" reads as 0, which is below the limit.
						int rightNumber = jsonObject.optInt("rightnumber");
						if(rightNumber < limit){
							// For example, 37 gives a shortfall of 100 - 37 = 63 in the message.
							tipText = "您的足迹还不足"+limit+"次，还差"+(limit-rightNumber)+"次";
							showConfirmDialog(tipText);
						}else {
							// At or above the limit, geocoding starts through the handler, and its
							// result opens the route screen.
							handler.obtainMessage(REQUEST_VERIFY).sendToTarget();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void error(Exception e) {
			// A failed request only shows the network error; no route is opened.
			showToast(getString(R.string.http_error));
		}

		@Override
		public void dataParseError() {
		}

		public void onCancelLoading() {
			helper.dismiss();
		}
	};


	/**
	 * Asks the server for the user's count under right code "523"; the reply arrives in
	 * responseCallback tagged REQUEST_VERIFY.
	 */
	private void requestVerify() {

		BasicNameValuePair dataSource = new BasicNameValuePair("datasource",AccountManager.dataSource);
		BasicNameValuePair token = new BasicNameValuePair("app_stoken",UserSession.getAppStoken());
		BasicNameValuePair code = new BasicNameValuePair("rightcode", "523");
		BasicNameValuePair callback = new BasicNameValuePair("callback","jsonp");
		HttpRequestSender.send(ApiUrls.VERIFY_URL, REQUEST_VERIFY, responseCallback, dataSource,token, code, callback);
	}
	
	final void showConfirmDialog(String text) {
		confirmDialog = new Dialog(LengthCountActivity.this,R.style.pauseDialog);
		// Neither an outside touch nor back closes the dialog, so only the make_sure text
		// dismisses it.
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setCancelable(false);
		View dialogView = LayoutInflater.from(LengthCountActivity.this).inflate(R.layout.publish_goods_dialog, null);
		confirmDialog.setContentView(dialogView);
		TextView loginTipText = (TextView) dialogView
				.findViewById(R.id.login_tip);
		TextView makeSureText = (TextView) dialogView
				.findViewById(R.id.make_sure);
		loginTipText.setText(text);
		makeSureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		Window dialogWindow = confirmDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The dialog takes 80% of the display width, for example 864px on a 1080px screen.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(p);
		confirmDialog.show();
	}
}
