/*
 * Confirms a reservation for a combo at a merchant. onCreate needs both serialized entities from
 * the intent and finishes otherwise. initViews then preselects the next service time and fills the
 * phone field, and bindListeners attaches the time, submit, input and clear handlers. A chosen
 * date returns through onActivityResult under REQUEST_DATE and replaces selectedTime, while
 * submitOrder starts an async auth check whose callback continues the order. A successful
 * REQUEST_ORDER response opens OrderResultActivity with the order number and merchant code, then
 * closes this screen.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.common.ChooseDateActivity;
import com.bradeno.lbc.app.order.OrderResultActivity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.entity.AddOrderEntity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {
	/**
	 * Request id matched when the add-order response arrives.
	 */
	private static final int REQUEST_ORDER = 16;
	/**
	 * Package-visible request code for the date picker; onActivityResult accepts only results
	 * tagged with it.
	 */
	static final int REQUEST_DATE = 32;

	private LJTitleBar titleBar;
	private RelativeLayout timeLayout;
	ImageView clearPhoneButton;
	EditText phoneEdit;
	TextView confirmButton;
	private TextView timeText;
	ComboDetailEntity combo;
	MerchantEntity merchant;
	/**
	 * The chosen time in dateFormat's yyyy-MM-dd HH:mm:ss form, as tracked on submit and parsed by
	 * formatTime.
	 */
	String selectedTime;
	String phone;

	/**
	 * Used both to write selectedTime and to parse it back; a picker result in any other format
	 * makes formatTime return an empty string.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		Intent intent = getIntent();
		if (intent != null) {
			Serializable comboEntity = intent.getSerializableExtra("comboDetailEntity");
			Serializable merchantEntity = intent.getSerializableExtra("merchantEntity");
			if (comboEntity != null && merchantEntity != null) {
				combo = (ComboDetailEntity) comboEntity;
				merchant = (MerchantEntity) merchantEntity;
				initViews();
				bindListeners();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		timeText = (TextView) findViewById(R.id.time_text);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		phone = AppUtils.getNetworkType();
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		// Focus goes to the confirm button so the phone field is not focused first.
		confirmButton.requestFocus();

		titleBar.setTitle("确认预约");

		Calendar now = Calendar.getInstance();
		// now is changed in place to the first bookable slot before it is formatted.
		adjustToServiceTime(now);
		selectedTime = dateFormat.format(now.getTimeInMillis());
		String timeString = formatTime(selectedTime);
		timeText.setText(timeString);
	}

	/**
	 * 调整到服务时间：<br/>
	 * <ul>
	 * <li>如果当前时间在<b>08:00</b>之前，则返回当日<b>08:00</b></li>
	 * <li>如果当前时间在<b>08:00-18:00</b>之间，则返回下一个整点</li>
	 * <li>否则返回次日<b>08:00</b></li>
	 * </ul>
	 * 
	 * @param c
	 */
	private void adjustToServiceTime(Calendar c) {
		// Both bounds and currentTime are millisecond offsets from midnight. Seconds are ignored
		// in the comparison, so 17:59:59 still counts as inside the window, and 07:30 snaps to
		// today's 08:00.
		final long beforeTime = 8 * 60 * 60 * 1000;
		final long afterTime = 18 * 60 * 60 * 1000;
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		long currentTime = hour * 60 * 60 * 1000 + minute * 60 * 1000;
		if (currentTime < beforeTime) {
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 8, 0, 0);
		} else if (beforeTime <= currentTime && currentTime < afterTime) {
			// Adds one hour, then drops minutes and seconds: 09:35:20 becomes 10:00:00, and 17:30
			// becomes 18:00. Milliseconds are kept.
			c.setTimeInMillis(c.getTimeInMillis() + 60 * 60 * 1000 - c.get(Calendar.MINUTE) * 60 * 1000 - c.get(Calendar.SECOND)
					* 1000);
		} else {
			// From 18:00 on, this first moves a day forward so that setting 08:00 lands on
			// tomorrow, including across month and year ends.
			c.setTimeInMillis(c.getTimeInMillis() + 24 * 60 * 60 * 1000);
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 8, 0, 0);
		}
	}

	private void bindListeners() {
		timeLayout.setOnClickListener(new ChooseDateClickListener(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));

		phoneEdit.addTextChangedListener(new InputTextWatcher(this));
		// The text is set after the watcher is added so the watcher also runs for the initial
		// value.
		phoneEdit.setText(phone);
		phoneEdit.setOnClickListener(new InputFocusClickListener(this));
		clearPhoneButton.setOnClickListener(new ClearTextClickListener(this));
	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {
		Map<String, String> map = new HashMap<String, String>();

		// Tracking with time and phone happens only when ApiConfig.isAdApp() is true; the order
		// proceeds either way.
		if (ApiConfig.isAdApp()) {
			map.put("reservationtimestr", selectedTime);
			map.put("telphone", phone);

			trackEvent(645, map);
		}
		showLoading((CharSequence) "");
		// Loading is shown before the async auth call, and AddOrderCallback receives its result.
		AuthClient.getInstance().selectRightAsync(-1, AuthConfig.authCode04, new AddOrderCallback(this));
	}

	@Override
	protected void onRequestResult(boolean success, int id, String msg, BaseResponse response) {
		super.onRequestResult(success, id, msg, response);
		if (!success) {
			// Failures only toast, so the screen stays open for another attempt.
			showToast(msg);
		} else {
			if (id == REQUEST_ORDER) {
				AddOrderEntity data = ((AddOrderResponse) response).getData();
				if (data != null) {
					Intent intent = new Intent(this, OrderResultActivity.class);
					intent.putExtra("orderNo", data.getOrderNo());
					intent.putExtra("merchantCode", merchant.getMerchantcode());
					startActivity(intent);
					// Finishing removes this screen, so going back from the result does not return
					// to the filled form.
					finish();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous time unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_DATE) {
				if (data != null) {
					selectedTime = data.getStringExtra("date");
					timeText.setText(formatTime(selectedTime));
				}
			}
		}
	}

	/**
	 * 格式化时间：今天/明天/星期几 MM月dd日 HH:mm
	 * 
	 * @param time
	 *            yyyy-MM-dd HH:mm:ss
	 * @return 格式化后的时间，解析失败时返回空字符串
	 */
	private String formatTime(String time) {
		// Starts empty so that a parse failure returns an empty string.
		String timeString = "";
		try {
			Date date = dateFormat.parse(time);
			String dateString = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// dayDifference gives the gap between midnights in seconds, so 0 means today and 86400
			// means tomorrow. Any other gap uses the week name from ChooseDateActivity, so a date
			// three days ahead shows its weekday.
			long timeDifference = dayDifference(calendar, Calendar.getInstance());
			if (timeDifference == 0) {
				timeString = timeString + "今天";
			} else if (timeDifference == (24 * 60 * 60)) {
				timeString = timeString + "明天";
			} else {
				timeString = timeString + ChooseDateActivity.getWeekName(calendar.getTimeInMillis());
			}
			timeString = timeString + " " + dateString;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeString;
	}

	/**
	 * 求两个日期之间的差值(结果精确到秒)
	 * 
	 * @param c1
	 * @param c2
	 * @return
	 */
	public long dayDifference(Calendar c1, Calendar c2) {
		// Each calendar is reduced to epoch seconds at its own local midnight by subtracting hour,
		// minute and second. The result is positive when c1 is later: c1 tomorrow at 10:00 and c2
		// today at 15:30 give 86400.
		return (c1.getTimeInMillis() / 1000 - c1.get(Calendar.HOUR_OF_DAY) * 60 * 60 - c1.get(Calendar.MINUTE) * 60 - c1
				.get(Calendar.SECOND))
				- (c2.getTimeInMillis() / 1000 - c2.get(Calendar.HOUR_OF_DAY) * 60 * 60 - c2.get(Calendar.MINUTE) * 60 - c2
						.get(Calendar.SECOND));
	}
}
