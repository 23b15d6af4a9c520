/*
 * Lets the user pick a start place and an end place with the address picker, then submits them as
 * a followed goods line and closes when the request succeeds. Taps on the two site rows open the
 * picker with one shared AddressConfig, using request code 200 for the start and 201 for the end.
 * onActivityResult splits each returned value into province, city and region fields and shows it.
 * The add button checks that both sites are filled and different, shows a loading dialog and sends
 * a GET with the six address parts. The response listener then either finishes the screen or shows
 * the server message.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.storage.StorageConstants;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.http.HttpConstants;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.ResBody;
import com.bradeno.tradedriver.http.listener.GoodsRequestTask;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.Map;

/**
 * 添加关注路线
 */
public class AddFocusGoodsLineActivity extends BaseActivity implements View.OnClickListener {
	private String pageTag = "AddFocusGoodsLineActivity.class";
	private ImageView backImage;
	private TextView startSiteText;
	private TextView endSiteText;
	private LinearLayout startSiteLayout, endSiteLayout;
	private Button addLineButton;
	/**
	 * Filled by onActivityResult from the picker's dash-separated value; a level the pick does not
	 * include is set to an empty string, and all three levels of a side are empty after the 全国--
	 * pick.
	 */
	private String startValue, endValue, fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, gpsAddress;
	protected RequestHelper httpRequest = new RequestHelper();
	protected LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * Shared by both pickers; onClick rewrites the per-side fields before each launch, so a field
	 * set only on one side, such as location_address, stays on the object afterwards.
	 */
	private AddressConfig addressConfig = new AddressConfig();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_focusline);
		initViews();
		// Read once at creation and later passed to the start picker as its location address.
		gpsAddress = PrefKeys.getString("gpsLocationAddress", "");
		initAddressConfig();
	}

	/**
	 * Sets the options common to both pickers; onClick overrides address_type, the title and the
	 * location display for each side.
	 */
	private void initAddressConfig() {
		addressConfig.isItemShowFullProvince = true;
		addressConfig.isItemShowCountry = false;
		addressConfig.isShowHistroyAddress = false;
		addressConfig.isShowLocationAddres = false;
		addressConfig.isItemShowFullCity = true;
		addressConfig.isShowSearchAddress = true;
		addressConfig.operatorId = UserSession.getOperatorId();
		addressConfig.tag = pageTag;
	}

	private void initViews() {
		backImage = (ImageView) findView(R.id.add_focusline_back_img);
		startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
		endSiteLayout = (LinearLayout) findView(R.id.end_site_ll);
		endSiteText = (TextView) findView(R.id.end_site_tv);
		startSiteText = (TextView) findView(R.id.start_site_tv);
		addLineButton = (Button) findView(R.id.add_line_btn);
		backImage.setOnClickListener(this);
		endSiteLayout.setOnClickListener(this);
		startSiteLayout.setOnClickListener(this);
		addLineButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_focusline_back_img:
			finish();
			break;
		case R.id.start_site_ll:
			addressConfig.address_type = "0";
			addressConfig.isShowLocationAddres = true;
			addressConfig.head_title = "选择始发地";
			addressConfig.location_address = gpsAddress;
			// Set from whether the start text is non-empty at the moment of the tap.
			addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(startSiteText.getText().toString()) ? true : false;
			AddressActivity.start(this, addressConfig, 200);
			break;
		case R.id.end_site_ll:
			addressConfig.address_type = "1";
			// Must be reset here because the start branch turns location display on in the same
			// shared config.
			addressConfig.isShowLocationAddres = false;
			addressConfig.head_title = "选择目的地";
			addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(endSiteText.getText().toString()) ? true : false;
			AddressActivity.start(this, addressConfig, 201);
			break;
		case R.id.add_line_btn:
			// Runs on every tap, before validation, so it happens even when the checks below fail.
			putsendJsonObjDelay(541, new JSONObject());
			if (validateSites()) {
				// Compares the displayed texts after trimming, not the stored fields, so picking
				// 全国-- for both sides is also rejected.
				if (startSiteText.getText().toString().trim()
						.equals(endSiteText.getText().toString().trim())) {
					showToast(" 起发地与目的地不可以相同哦！");
				} else {
					loadingDialog.show(this, "正在努力请求中");
					submitLine();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Request code for the HTTP call; inside onActivityResult the parameter of the same name hides
	 * this field.
	 */
	int requestCode = 100;

	/**
	 * Sends the stored province, city and region of both sides as query pairs on a GET; the reply
	 * arrives in responseListener, which either closes the screen or dismisses the dialog shown in
	 * onClick.
	 */
	private void submitLine() {
		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", StorageConstants.DATA_SOURCE);
		BasicNameValuePair callback = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair fromprovince = new BasicNameValuePair("fromprovince", fromProvince);
		BasicNameValuePair fromcity = new BasicNameValuePair("fromcity", fromCity);
		BasicNameValuePair fromregion = new BasicNameValuePair("fromregion", fromRegion);
		BasicNameValuePair toprovince = new BasicNameValuePair("toprovince", toProvince);
		BasicNameValuePair tocity = new BasicNameValuePair("tocity", toCity);
		BasicNameValuePair toregion = new BasicNameValuePair("toregion", toRegion);
		httpRequest.setUrl(ApiUrls.ADD_FOCUS_LINE_URL);
		httpRequest.setMethod("GET");
		httpRequest.request(responseListener, requestCode, app_stoken, datasource, callback, fromprovince, fromcity,
				fromregion, toprovince, tocity, toregion);
	}

	/**
	 * 验证位置信息是否为空
	 * 
	 * @return boolean
	 */
	private boolean validateSites() {
		// The start is checked before the end, so only the first missing site is reported.
		boolean flag = false;
		if (TextUtils.isEmpty(startSiteText.getText().toString().trim())) {
			showToast("起始地不能为空！");
		} else if (TextUtils.isEmpty(endSiteText.getText().toString().trim())) {
			showToast("目的地不能为空！");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are applied only when the picker returns result code 1 with data; otherwise the
		// fields and texts keep their earlier values.
		if (data != null && resultCode == 1) {

			switch (requestCode) {
			case 200:
				startValue = data.getStringExtra("value");
				// The whole-country pick clears all three levels and shows the raw value.
				if (startValue.equals("全国--")) {
					fromProvince = "";
					fromCity = "";
					fromRegion = "";
					startSiteText.setText(startValue);
				} else {
					// Example: 浙江省-杭州市-西湖区 splits into three parts, giving province 浙江, city 杭州市
					// and region 西湖区, while the text keeps the full value including 省.
					String[] address = startValue.split("-");
					if (address.length == 1) {
						fromProvince = address[0];
						fromProvince = fromProvince.replace("省", "");
						// A province-only pick goes through StringUtil.toProvinceCity and the
						// result is split again; only a one- or two-part result is applied, so any
						// other count changes neither the city, the region nor the shown text.
						String areaAddress = StringUtil.toProvinceCity(fromProvince);
						String[] dis = areaAddress.split("-");
						if (dis != null && dis.length > 0) {
							if (dis.length == 1) {
								fromProvince = dis[0];
								fromCity = "";
								fromRegion = "";
								startSiteText.setText(fromProvince);
							} else if (dis.length == 2) {
								fromProvince = dis[0];
								fromCity = dis[1];
								fromRegion = "";
								startSiteText.setText(fromProvince + "-" + fromCity);
							}
						}
					} else if (address.length == 2) {
						// Two parts give the province and the city with the region cleared, and
						// the shown text is rebuilt without 省.
						fromProvince = address[0];
						fromProvince = fromProvince.replace("省", "");
						fromCity = address[1];
						fromRegion = "";
						startSiteText.setText(fromProvince + "-" + fromCity);
					} else if (address.length == 3) {
						fromProvince = address[0];
						fromProvince = fromProvince.replace("省", "");
						fromCity = address[1];
						fromRegion = address[2];
						startSiteText.setText(startValue);
					}
				}
				break;
			case 201:
				// Same parsing as case 200, writing the to-side fields and the end text instead.
				endValue = data.getStringExtra("value");
				if (endValue.equals("全国--")) {
					toProvince = "";
					toCity = "";
					toRegion = "";
					endSiteText.setText(endValue);
				} else {
					String[] address = endValue.split("-");
					if (address.length == 1) {
						toProvince = address[0];
						toProvince = toProvince.replace("省", "");
						String areaAddress = StringUtil.toProvinceCity(toProvince);
						String[] dis = areaAddress.split("-");
						if (dis != null && dis.length > 0) {
							if (dis.length == 1) {
								toProvince = dis[0];
								toCity = "";
								toRegion = "";
								endSiteText.setText(toProvince);
							} else if (dis.length == 2) {
								toProvince = dis[0];
								toCity = dis[1];
								toRegion = "";
								endSiteText.setText(toProvince + "-" + toCity);
							}
						}
					} else if (address.length == 2) {
						toProvince = address[0];
						toProvince = toProvince.replace("省", "");
						toCity = address[1];
						toRegion = "";
						endSiteText.setText(toProvince + "-" + toCity);
					} else if (address.length == 3) {
						toProvince = address[0];
						toProvince = toProvince.replace("省", "");
						toCity = address[1];
						toRegion = address[2];
						endSiteText.setText(endValue);
					}
				}
				break;
			}
		}
	}

	/**
	 * Handles the add-line reply: on NETWORK_NORMAL the screen closes; any other code shows the
	 * server message and dismisses the loading dialog. A null body is ignored.
	 */
	protected GoodsRequestTask responseListener = new GoodsRequestTask() {
		@Override
		public void onAfter(ResBody resBodyParam, Map<String, String> resHeader) {
			final ResBody resBody = resBodyParam;
			if (null != resBody) {
				switch (resBody.getCode()) {
				case HttpConstants.NETWORK_NORMAL:
					AddFocusGoodsLineActivity.this.finish();
					break;
				default:
					AddFocusGoodsLineActivity.this.showToast(resBody.getMsg());
					loadingDialog.dismiss();
					break;
				}
			}
		}
	};
}
