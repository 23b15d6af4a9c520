/*
 * Shows a paged list of goods sources fetched from a trade server, filtered by car type and car
 * length chosen in a separate picker screen. onResume starts the first load when the network is up
 * and the list is empty, and pull-to-refresh and filter results also call loadGoods. Every request
 * answers through the shared responseCallback, which replaces the list contents and sets the hint,
 * empty-state and background views from the status code. The trial state that onCreate reads from
 * saved permission info decides whether empty results show the no-goods layout or a trial hint,
 * and whether the adapter allows calling. The route and filter fields and skipCount are state
 * shared by all these calls.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.adapter.GoodsLoginAdapter;
import tf56.tradedriver.db.DbAdapter;
import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.model.ShipmentDetail;
import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.net.RequestManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.pratylibrary.utils.ActivityStack;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.view.MyListView;

public class GoodsListForNavigationActivity extends BaseActivity
{
	private Button backButton = null;
	private TextView titleView = null;

	MyListView goodsListView = null;
	GoodsLoginAdapter goodsAdapter = null;
	private TextView hintView = null;
	View bgView = null;
	private LinearLayout realNameLayout = null;
	private LinearLayout carStructLayout = null;
	private LinearLayout carLengthLayout = null;
	private TextView carStructText = null;
	private TextView carLengthText = null;
	LinearLayout noGoodsLayout = null;
	/**
	 * Backs the adapter directly, so clearing and refilling it followed by notifyDataSetChanged
	 * updates the list; while it is empty, onResume loads and the filter and item clicks do
	 * nothing.
	 */
	ArrayList<VehicleInfo> goods = new ArrayList<VehicleInfo>();

	int listPosition = 0;

	protected RequestManager httpClient = new RequestManager();

	protected LoadingDialog progressHelper = new LoadingDialog();
	private final int defaultMode = 1;

	LinearLayout placeholderLayout = null;
	/**
	 * Holds "true", "false" or null; the response handler treats null the same as "true".
	 */
	String trialAvailable = null;

	/**
	 * Nothing in this class assigns the route fields, so every request sends them as empty
	 * strings.
	 */
	String fromProvince = "";
	String fromCity = "";
	String fromRegion = "";
	String toProvince = "";
	String toCity = "";
	String toRegion = "";
	/**
	 * Null until the picker returns; an empty string means no limit.
	 */
	String carLengthFilter = null;
	String carStructFilter = null;
	/**
	 * Offset sent with each request: it is reset to 0 on a filter change and advanced by 10 after
	 * each non-empty page.
	 */
	int skipCount = 0;
	int pageNumber = 0;
	/**
	 * Text such as "3天" or "5小时", built by applyPermissionInfo.
	 */
	private String remainingTrial;

	boolean filterChanged = false;
	/**
	 * Sent as the "way" request parameter.
	 */
	private String wayText = "文字";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		goodsListView = (MyListView) findViewById(R.id.lv_goods_list);
		hintView = (TextView) findViewById(R.id.tv_hint);
		bgView = findViewById(R.id.bg_view);
		realNameLayout = (LinearLayout) findViewById(R.id.ll_realname);
		carStructLayout = (LinearLayout) findViewById(R.id.ll_carstruct);
		carLengthLayout = (LinearLayout) findViewById(R.id.ll_carlength);
		carStructText = (TextView) findViewById(R.id.tv_carstruct);
		carLengthText = (TextView) findViewById(R.id.tv_carlength);
		noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);

		// The adapter is given the same goods list instance that the callback later clears and
		// fills.
		goodsAdapter = new GoodsLoginAdapter(this, goods);

		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnScrollListener(scrollListener);
		// Refresh reuses the current filters and skipCount; because a response replaces the list,
		// refreshing after the first page shows the next ten items rather than appending them.
		goodsListView.setOnRefreshListener(new MyListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadGoods(fromProvince, fromCity, fromRegion, toProvince,
						toCity, toRegion, carLengthFilter, carStructFilter,
						skipCount);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Result code 1 is what the caller receives whenever this screen is left by the
				// back button or a key press.
				setResult(1);
				finish();
			}
		});

		hintView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				goToUpdateUser();
			}
		});
		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				if (goods.isEmpty())
				{
					return;
				}
				// The position is recorded only when the list has items, since an empty list has
				// nothing to select.
				listPosition = position;
			}
		});
		carStructLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The filter pickers open only after goods have loaded; bgView stays visible as an
				// overlay until onActivityResult hides it.
				if (goods.isEmpty())
				{
					return;
				}
				bgView.setVisibility(View.VISIBLE);
				Intent intent = new Intent(
						GoodsListForNavigationActivity.this,
						SelectGoodsTypeOrLengthActivity.class);
				intent.putExtra("type", "carstruct");
				// Request code 1 is the one onActivityResult matches to apply the chosen filter.
				startActivityForResult(intent, 1);
			}
		});
		carLengthLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (goods.isEmpty())
				{
					return;
				}
				bgView.setVisibility(View.VISIBLE);
				Intent intent = new Intent(
						GoodsListForNavigationActivity.this,
						SelectGoodsTypeOrLengthActivity.class);
				intent.putExtra("type", "carlength");
				startActivityForResult(intent, 1);
			}
		});
		titleView.setText("全国 >" + "全国");
		// The saved permission JSON decides the trial state; malformed JSON is ignored, which
		// leaves trialAvailable null, and null later counts as a trial being available.
		String permissionStr = SharedPrefs.getString("permissionInfo",
				null);
		if (!TextUtils.isEmpty(permissionStr))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(permissionStr);
				applyPermissionInfo(jsonObject);
			}
			catch (JSONException e)
			{
			}
		}
	}

	/**
	 * The order matters: it closes the XMPP client if one exists, cancels the message alarm,
	 * finishes every stacked activity, clears auto-login and the token and commits them, and only
	 * then opens the login screen.
	 */
	final void logout()
	{
		if (tf56.tradedriver.storage.CacheManager.xmppClient != null)
		{
			tf56.tradedriver.storage.CacheManager.xmppClient
					.loginOut();
		}
		XmppServiceHelper.cancelMessageAlarm(this);
		ActivityStack.getInstance().finishAll();
		SharedPrefs.putBoolean("autoLogin", false);
		SharedPrefs.putString("token", null);
		SharedPrefs.commit();
		startActivity(new Intent(GoodsListForNavigationActivity.this,
				LoginActivity.class));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// With no network only a toast is shown; otherwise goods are loaded only when the list is
		// empty, so returning to a filled list keeps it without a reload.
		if (!NetworkUtil.isConnected(this))
		{
			showToast(getString(R.string.http_error));
		}
		else if (goods.isEmpty())
		{
			// Cancelling this dialog runs loadingCallback, which closes the screen.
			progressHelper.showWithListener(this, "正在找货中..",
					loadingCallback);
			loadGoods(fromProvince, fromCity, fromRegion, toProvince, toCity,
					toRegion, carLengthFilter, carStructFilter, skipCount);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The overlay is hidden for any result, including a cancelled picker.
		bgView.setVisibility(View.GONE);
		if (requestCode == 1 && resultCode == 1)
		{
			String type = data.getStringExtra("type");
			String value = data.getStringExtra("value");
			progressHelper.showWithListener(this, "正在找货中..",
					loadingCallback);
			// A filter change restarts from the first page.
			skipCount = 0;
			// Any type other than "carstruct" is treated as car length.
			if ("carstruct".equals(type))
			{
				carStructText.setText("车型:" + value);
				// "不限" is stored as "" so later refreshes send no filter; the raw value passed to
				// loadGoods below gets the same mapping inside loadGoods.
				if ("不限".equals(value))
				{
					carStructFilter = "";
				}
				else
				{
					carStructFilter = value;
				}

				filterChanged = true;
				loadGoods(fromProvince, fromCity, fromRegion, toProvince,
						toCity, toRegion, carLengthFilter, value, skipCount);
			}
			else
			{
				carLengthText.setText("车长:" + value);
				if ("不限".equals(value))
				{
					carLengthFilter = "";
				}
				else
				{
					carLengthFilter = value;
				}

				filterChanged = true;
				loadGoods(fromProvince, fromCity, fromRegion, toProvince,
						toCity, toRegion, value, carStructFilter, skipCount);
			}
		}
	}

	/**
	 * Registered on the list in onCreate; both callbacks are empty.
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount)
		{

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{

		}
	};

	/**
	 * Cancelling the loading dialog finishes the activity.
	 */
	private LoadingDialog.CancelCallback loadingCallback = new LoadingDialog.CancelCallback()
	{
		@Override
		public void onCancel()
		{
			GoodsListForNavigationActivity.this.finish();
		}
	};

	int loadState = 0;

	/**
	 * Builds the form parameters and sends them through httpClient with request id 1; the reply
	 * arrives in responseCallback. A null, empty or "不限" filter becomes "", so a null carLength is
	 * sent as an empty carlength value.
	 */
	final void loadGoods(String fromProvince, String fromCity,
			String fromRegion, String toProvince, String toCity,
			String toRegion, String carLength, String carStruct,
			int skipCount)
	{
		if (TextUtils.isEmpty(carLength) || "不限".equals(carLength))
		{
			carLength = "";
		}
		if (TextUtils.isEmpty(carStruct) || "不限".equals(carStruct))
		{
			carStruct = "";
		}
		NameValuePair hv1 = new BasicNameValuePair("cmd",
				"goodsSource.findGoodsSourceByKeyword");
		NameValuePair hv2 = new BasicNameValuePair("datasource",
				"driverapp");
		NameValuePair hv3 = new BasicNameValuePair("fromprovince",
				fromProvince);
		NameValuePair hv4 = new BasicNameValuePair("fromcity", fromCity);
		NameValuePair hv5 = new BasicNameValuePair("fromregion",
				fromRegion);
		NameValuePair hv6 = new BasicNameValuePair("toprovince",
				toProvince);
		NameValuePair hv7 = new BasicNameValuePair("tocity", toCity);
		NameValuePair hv8 = new BasicNameValuePair("toregion", toRegion);
		// The page size of 10 matches the step of 10 by which responseCallback advances skipCount.
		NameValuePair hv9 = new BasicNameValuePair("pageSize", 10 + "");
		NameValuePair hv10 = new BasicNameValuePair("skipCount",
				skipCount + "");
		NameValuePair hv14 = new BasicNameValuePair("carlength",
				carLength);
		NameValuePair hv15 = new BasicNameValuePair("carstruct",
				carStruct);
		NameValuePair hv16 = new BasicNameValuePair("callback", "json");
		NameValuePair hv21 = new BasicNameValuePair("way", wayText);

		httpClient
				.setUrl("http://server.example/tradeView/tradecs/get");
		httpClient.send(responseCallback, 1,
				hv1, hv2, hv3, hv4, hv5, hv6, hv7, hv8, hv9, hv10, hv14,
				hv15, hv16, hv21);
	}

	/**
	 * Dismisses the loading dialog, then branches on statusCode: "200" with vehicles replaces the
	 * list, "200" without vehicles and most other failures show the empty or trial state, and a
	 * "300" with any other message shows that message in red. A missing body or any exception
	 * while parsing ends in a "网络异常" toast.
	 */
	protected RequestTask.Callback responseCallback = new RequestTask.Callback()
	{
		@Override
		public void onResult(String result, int what)
		{
			// A failed request delivers no body.
			boolean ok = result != null;
			// The dialog is dismissed before parsing so that every outcome, including errors,
			// closes it.
			progressHelper.dismiss();

			if (ok && !TextUtils.isEmpty(result))
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result);

					String statusCode = JsonUtils.getString(jsonObject,
							"statusCode");
					String message = JsonUtils.getString(jsonObject, "message");

					if ("200".equals(statusCode))
					{
						hintView.setVisibility(View.GONE);
						bgView.setVisibility(View.GONE);
						JSONArray jsonArray = null;

						// A missing, null or non-array "vehicles" leaves jsonArray null, which
						// falls into the no-results branch.
						if (!jsonObject.isNull("vehicles"))
						{
							try
							{
								jsonArray = jsonObject.getJSONArray("vehicles");
							}
							catch (Exception e)
							{
							}
						}

						if (jsonArray == null || jsonArray.length() <= 0)
						{
							// 说明暂无结果
							goodsListView.setVisibility(View.GONE);
							// A null trialAvailable counts as available, so the plain no-goods
							// layout is shown instead of the trial hint.
							if (TextUtils.isEmpty(trialAvailable)
									|| "true".equals(trialAvailable))
							{
								hintView.setVisibility(View.GONE);
								noGoodsLayout.setVisibility(View.VISIBLE);
								hintView.setCompoundDrawables(null, null, null,
										null);
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								bgView.setVisibility(View.VISIBLE);
							}
							else
							{
								// When no trial is available, the hint shows remainingTrial with
								// the hint icon bounded to the drawable's minimum size.
								hintView.setVisibility(View.VISIBLE);
								hintView.setText(remainingTrial + "后试用结束...");
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								Drawable drawable = getResources().getDrawable(
										R.drawable.find_goods_show_hint);
								drawable.setBounds(0, 0, drawable
										.getMinimumWidth(), drawable
										.getMinimumHeight());
								hintView.setCompoundDrawables(drawable, null,
										null, null);
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								bgView.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							// 说明有货源数据
							noGoodsLayout.setVisibility(View.GONE);
							goodsListView.setVisibility(View.VISIBLE);
							VehicleInfo vehicleInfo = null;
							// 加载新的货源前清空已有货源，避免重复显示
							goods.clear();
							// This advances the activity's field, not loadGoods' parameter: after
							// the first page, 0 becomes 10, and the next refresh requests items 10
							// to 19.
							skipCount += 10;
							for (int i = 0; i < jsonArray.length(); i++)
							{
								vehicleInfo = new VehicleInfo();
								vehicleInfo.parseGoodsSource(jsonArray
										.optJSONObject(i));
								goods.add(vehicleInfo);
							}
							// The hint and overlay are made visible even when results arrive.
							hintView.setVisibility(View.VISIBLE);
							hintView.setTextColor(getResources().getColor(
									R.color.list_color2));
							bgView.setVisibility(View.VISIBLE);
							goodsAdapter.notifyDataSetChanged();
						}
					}
					else if ("300".equals(statusCode))
					{
						// Only this exact busy message is handled like an empty result; any other
						// "300" message goes to the red real-name hint below.
						if ("系统繁忙，请稍后...".equals(message))
						{
							goodsListView.setVisibility(View.GONE);
							if (TextUtils.isEmpty(trialAvailable)
									|| "true".equals(trialAvailable))
							{
								hintView.setVisibility(View.GONE);
								noGoodsLayout.setVisibility(View.VISIBLE);
								hintView.setCompoundDrawables(null, null, null,
										null);
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								bgView.setVisibility(View.VISIBLE);
							}
							else
							{
								hintView.setVisibility(View.VISIBLE);
								hintView.setText(remainingTrial + "后试用结束...");
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								Drawable drawable = getResources().getDrawable(
										R.drawable.find_goods_show_hint);
								drawable.setBounds(0, 0, drawable
										.getMinimumWidth(), drawable
										.getMinimumHeight());
								hintView.setCompoundDrawables(drawable, null,
										null, null);
								hintView.setTextColor(getResources().getColor(
										R.color.list_color2));
								bgView.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							// The red message is visible only while no goods are listed, so an
							// error keeps the existing list uncovered.
							hintView
									.setVisibility(goods.isEmpty() ? View.VISIBLE
											: View.GONE);
							// The message is rendered as HTML, so markup sent by the server
							// affects how it is shown.
							hintView.setText(Html.fromHtml(message));
							hintView.setTextColor(getResources().getColor(
									R.color.red));
							Drawable drawable = getResources().getDrawable(
									R.drawable.realname_icon);
							drawable.setBounds(0, 0, drawable
									.getMinimumWidth(), drawable
									.getMinimumHeight());
							hintView.setCompoundDrawables(drawable, null,
									null, null);
							bgView.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						goodsListView.setVisibility(View.GONE);
						if (TextUtils.isEmpty(trialAvailable)
								|| "true".equals(trialAvailable))
						{
							hintView.setVisibility(View.GONE);
							noGoodsLayout.setVisibility(View.VISIBLE);
							hintView.setCompoundDrawables(null, null, null,
									null);
							hintView.setTextColor(getResources().getColor(
									R.color.list_color2));
							bgView.setVisibility(View.VISIBLE);
						}
						else
						{
							hintView.setVisibility(View.VISIBLE);
							hintView.setText(remainingTrial + "后试用结束...");
							hintView.setTextColor(getResources().getColor(
									R.color.list_color2));
							Drawable drawable = getResources().getDrawable(
									R.drawable.find_goods_show_hint);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(), drawable
											.getMinimumHeight());
							hintView.setCompoundDrawables(drawable, null,
									null, null);
							hintView.setTextColor(getResources().getColor(
									R.color.list_color2));
							bgView.setVisibility(View.VISIBLE);
						}
					}
				}
				catch (Exception e)
				{
					showToast("网络异常");
				}
			}
			else
			{
				showToast("网络异常");
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key-down, not only back, ends the screen with result 1.
		setResult(1);
		finish();
		return super.onKeyDown(keyCode, event);
	}

	// 根据许可信息设置试用状态和剩余试用时间
	private void applyPermissionInfo(JSONObject jsonObject)
	{
		// invalidtime is read as a count of hours: "50" gives 50 / 24 = 2, so remainingTrial is
		// "2天", while "5" gives 0, so remainingTrial is "5小时"; the values "已失效", "未生效" and empty
		// mean the trial is not available.
		String invalidTime = JsonUtils.getString(jsonObject, "invalidtime");
		String status = JsonUtils.getString(jsonObject, "status");
		String permissionType = JsonUtils
				.getString(jsonObject, "permissionstatus");
		if ("易配货试用许可".equals(permissionType))
		{
			if (!TextUtils.isEmpty(invalidTime) && !"已失效".equals(invalidTime)
					&& !"未生效".equals(invalidTime))
			{
				trialAvailable = "true";
				long time = Long.parseLong(invalidTime);
				long myDays = time / 24;
				if (myDays >= 1)
				{
					remainingTrial = myDays + "天";
				}
				else
				{
					remainingTrial = invalidTime + "小时";
				}

				// A non-empty status hides the real-name prompt; otherwise the hint shows the
				// remaining trial time with the verification link text.
				if (!TextUtils.isEmpty(status))
				{
					realNameLayout.setVisibility(View.GONE);
				}
				else
				{
					hintView.setText(Html.fromHtml("<font color='red'>还能试用"
							+ remainingTrial
							+ ",立即</font><font color='#2D89F3'>实名认证</font>"));
					realNameLayout.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				trialAvailable = "false";
			}
		}
		else if ("易配货使用许可".equals(permissionType)
				|| "诚信许可".equals(permissionType))
		{
			trialAvailable = "true";
		}
		else if (!TextUtils.isEmpty(status))
		{
			trialAvailable = "false";
		}
		// A missing or null permissionstatus overrides all the branches above and makes the trial
		// unavailable.
		if (jsonObject.isNull("permissionstatus"))
		{
			trialAvailable = "false";
		}
		// The adapter allows calling only when trialAvailable is exactly "true".
		goodsAdapter.setCanCall("true".equals(trialAvailable) ? true
				: false);
	}

	/**
	 * Stamps the record with the current time in milliseconds and the party id, and creates the
	 * shared DbAdapter on first use. A phoneNumber of "1" saves the line every time; any other
	 * value inserts a frequent line only when none matches the same user, origin, destination and
	 * goods names, so repeats are skipped.
	 */
	private void saveGoodsRecord(String phoneNumber, String orginStr,
			String destinationStr, String goodsDetailName, String goodsName)
	{
		ShipmentDetail goodsRecord = new ShipmentDetail();
		goodsRecord.setOrigin(orginStr);
		goodsRecord.setDestination(destinationStr);
		goodsRecord.setGoodsDetailName(goodsDetailName);
		goodsRecord.setGoodsName(goodsName);
		goodsRecord
				.setTime(System.currentTimeMillis() + "");
		goodsRecord.setUser(TradeDriverHelper.getPartyId());
		if (CacheManager.messageDb == null)
		{
			CacheManager.messageDb = new DbAdapter(
					GoodsListForNavigationActivity.this);
		}
		if ("1".equals(phoneNumber))
		{
			CacheManager.messageDb.saveLine(goodsRecord);
		}
		else
		{
			ShipmentDetail oftenLine = CacheManager.messageDb.findOftenLine(
					goodsRecord.getUser(), goodsRecord.getOrigin(),
					goodsRecord.getDestination(), goodsRecord.getGoodsDetailName(),
					goodsRecord.getGoodsName());
			if (oftenLine == null)
			{
				CacheManager.messageDb
						.insertOftenLine(goodsRecord);
			}
		}
	}
	
	final void goToUpdateUser()
	{
		// The flag is stored before MeActivity starts so that it can be read once that screen
		// opens.
		SharedPrefs.putString("urlFlag", "updateUser");
		// 跳转到我的页面
		Intent intent = new Intent(this, MeActivity.class);
		// The reorder flag brings an existing MeActivity to the front instead of starting a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(intent);
		finish();
	}
	
	private void showReloginDialog()
	{
		// 基于原来的对话框建立新的，（否则，可能会因为原来界面的字体等属性，产生不必要的变动）
		final Dialog builder = new Dialog(this, R.style.pauseDialog);
		// 根据原来的XML布局文件，设置对话框的格式
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(
				R.layout.alert_session_window, null);
		builder.setContentView(view);

		
		TextView relogin = (TextView) view
				.findViewById(R.id.tv_relogin);
		relogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
				// logout finishes every stacked activity and opens the login screen; the extra
				// finish also ends this screen.
				logout();
				finish();
			}
		});

		Window alertDialogWindow = builder.getWindow();
		alertDialogWindow.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = alertDialogWindow.getAttributes();
		// The dialog width is 90% of the display width: a 1080-pixel display gives 972.
		layoutParams.width = (int) (display.getWidth() * 0.9); // 设置宽度
		alertDialogWindow.setAttributes(layoutParams);
		builder.show();
	}

}
