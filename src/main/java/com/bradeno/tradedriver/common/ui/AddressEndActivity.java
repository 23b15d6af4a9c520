/*
 * Lets the user pick up to five destination addresses by drilling down a province, city and county
 * grid, or by tapping one of up to three recent entries read from the history cache. The tab text
 * views, the back-level view and the grids all drive one shared state: the selected province, city
 * and county, the current level, the three address lists and the checked-address list that the
 * bottom grid's adapter reads directly. Each completed pick is turned into a HistoryAddress, added
 * to the checked list, and the screen returns to the province grid. The finish button saves every
 * checked entry except the nationwide one to the cache and returns the list with result code 1.
 */
package com.bradeno.tradedriver.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.base.ViewHolder;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * 地址选择(到达)
 */
public class AddressEndActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Hidden together with historyLayout whenever history is turned off, comes back empty, or is
	 * cleared.
	 */
	private View historyDividerLine;// 历史和选择省份横线View
	/**
	 * Row holding the three history text views; it is made visible whenever history loads with at
	 * least one entry.
	 */
	private LinearLayout firstHistoryLayout;
	/**
	 * Shown when the caller passes preselected addresses or once an address is added, and hidden
	 * when the start list is empty.
	 */
	LinearLayout bottomLayout;
	private Button finishButton;
	/**
	 * The province, city and county tabs also act as navigation buttons; onClick decides what a
	 * tap does from currentLevel.
	 */
	TextView backUpLevelTextView, provinceTextView, cityTextView, countyTextView, checkTipTextView, cleanHistoryTextView;
	private LJTitleBar titleBar;
	/**
	 * The three level grids are rebuilt on every showXxxGrid call, while checkAddressGrid comes
	 * from the layout and lists checkedAddresses.
	 */
	private GridView provinceGrid, cityGrid, countyGrid, checkAddressGrid;
	private LinearLayout historyLayout, contentLayout, tabLayout;
	/**
	 * Current drill-down path; null means that level is not chosen yet. All three are cleared
	 * after an address is added and when finishing.
	 */
	private Address selectedProvince, selectedCity, selectedCounty;
	/** 省份列表 */
	List<Address> provinceList = null;
	/** 城市列表 */
	List<Address> cityList = null;
	/** 区县列表 */
	List<Address> countyList = null;
	/**
	 * Holds at most three entries, because the cache query asks for 3; indexes 0 to 2 map to the
	 * three history text views.
	 */
	List<HistoryAddress> historyList;
	/**
	 * Backing list of HistoryAddressAdapter, so adapter changes and this list are the same data.
	 * addCheckedAddress caps it at five and uses contains, and so HistoryAddress equality, to
	 * reject duplicates.
	 */
	ArrayList<HistoryAddress> checkedAddresses = new ArrayList<HistoryAddress>();// 已选择的地址
	HistoryAddressAdapter historyAdapter;
	/** 操作者id */
	private String operatorId;
	/** 地址类型 */
	String addressType = "-1";
	/**
	 * Read from the "address_cfg" extra; its flags decide whether history, the nationwide item,
	 * the whole-province and whole-city items, and the search icon appear.
	 */
	AddressConfig addressConfig;

	/**
	 * Used as raw pixels, not scaled by density: each grid gets 16 px horizontal and 32 px
	 * vertical spacing.
	 */
	int gridSpacing = 8;
	/** 当前层级(0代表省级别 1代表市级别 2代表区县) */
	int currentLevel = -1;

	/**
	 * Text colour for the active tab and for the "全省" and "全市" items, and the normal tab colour is
	 * restored from a colour resource.
	 */
	int selectedTextColor = -12871456;
	int itemBackground = R.drawable.address_item_bg;
	int selectedItemBackground = R.drawable.address_item_selected_bg;
	int selectedTabBackground = R.drawable.address_tab_selected_bg;

	/**
	 * 显示目的地选择界面
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData sets the visibility of bottomLayout,
		// which bindViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_end);
		initView();
		initData();
		// initData has already called finish when the config is missing, and the remaining steps
		// all dereference addressConfig, so setup stops here.
		if (null == addressConfig) {
			return;
		}
		initTitle();
		initListener();
		initialDisplay();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar = (LJTitleBar) findViewById(R.id.mAddressEndTitleBar);
		// Falls back to "选择地址" when the config has no head title.
		titleBar.setTitleText(TextUtils.isEmpty(addressConfig.head_title) ? "选择地址" : addressConfig.head_title);
		titleBar.setLeftListener(new AddressEndBackListener(this));
		// The search icon and its listener are only installed when the config asks for address
		// search.
		if (addressConfig.isShowSearchAddress) {
			titleBar.setRightImage(R.drawable.ic_title_search);
			titleBar.setRightListener(new AddressEndSearchClickListener(this));
		}
	}

	@Override
	protected void initView() {
		bindViews();
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// The key must match the one start() writes.
		addressConfig = (AddressConfig) intent.getSerializableExtra("address_cfg");
		if (null == addressConfig) {
			// finish() does not end this method, so the preselected list is still read; onCreate
			// then returns before the rest of setup.
			finish();
		}
		ArrayList<HistoryAddress> alist = intent.getParcelableArrayListExtra("check_address_list");
		// Preselected addresses are copied into checkedAddresses, which the adapter made in
		// bindViews reads, so they appear in the bottom grid straight away.
		if (alist == null || alist.isEmpty()) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			checkedAddresses.clear();
			checkedAddresses.addAll(alist);
			bottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void initListener() {
		provinceTextView.setOnClickListener(this);
		cityTextView.setOnClickListener(this);
		countyTextView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		backUpLevelTextView.setOnClickListener(this);
		cleanHistoryTextView.setOnClickListener(this);
	}

	/**
	 * Launches the picker for a result; on completion the caller receives result code 1 with a
	 * comma-joined "value" string and the updated "check_address_list".
	 */
	public static void start(Activity activity, AddressConfig config, int requestCode, ArrayList<HistoryAddress> checkedAddresses) {
		Intent intent = new Intent(activity, AddressEndActivity.class);
		intent.putExtra("address_cfg", config);
		intent.putParcelableArrayListExtra("check_address_list", checkedAddresses);
		activity.startActivityForResult(intent, requestCode);
	}

	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content_ll);

		provinceTextView = (TextView) findViewById(R.id.address_province_tv);
		cityTextView = (TextView) findViewById(R.id.address_city_tv);
		countyTextView = (TextView) findViewById(R.id.address_county_tv);
		historyLayout = (LinearLayout) findViewById(R.id.address_history_ll);
		checkAddressGrid = (GridView) findViewById(R.id.checkAddressGrid);
		tabLayout = (LinearLayout) findViewById(R.id.address_tab_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// The adapter keeps no copy of its data; it reads and changes the activity's
		// checkedAddresses.
		historyAdapter = new HistoryAddressAdapter(AddressEndActivity.this);
		checkAddressGrid.setAdapter(historyAdapter);
		checkTipTextView = (TextView) findViewById(R.id.check_tip_tv);
		finishButton = (Button) findViewById(R.id.finish_btn);
		backUpLevelTextView = (TextView) findViewById(R.id.mBackUpLevel);
		cleanHistoryTextView = (TextView) findViewById(R.id.clean_history_tv);
		historyDividerLine = findViewById(R.id.history_divider_line);
		firstHistoryLayout = (LinearLayout) findViewById(R.id.first_history_ll);
	}

	// 初始化界面
	private void initialDisplay() {
		// Both branches end with fresh tabs and the province grid at level 0; only the history
		// branch also loads cached entries.
		if (addressConfig.isShowHistroyAddress) {
			showHistory();
		} else { // 设置不显示历史地址
			resetTabs();
			historyLayout.setVisibility(View.GONE);
			historyDividerLine.setVisibility(View.GONE);
			// Nationwide is inserted at index 0 with code "0", and onProvinceSelected treats
			// position 0 as nationwide only while isItemShowCountry is set.
			provinceList = AddressLibInitializer.getInstance(this).getProvinces();
			// 是否显示全国
			if (addressConfig.isItemShowCountry) {
				provinceList.add(0, new Address("0", "全国", ""));
			}
			showProvinceGrid("");
		}
	}

	/**
	 * Makes the history area visible first; it is hidden again below if the cache returns no rows.
	 */
	private void showHistory() {
		historyLayout.setVisibility(View.VISIBLE);
		historyDividerLine.setVisibility(View.VISIBLE);
		if (historyList != null) {
			historyList.clear();
		}
		// An empty operator id is replaced by "-1" before querying, and the same operatorId field
		// is later written into new entries and used when clearing history.
		operatorId = addressConfig.operatorId;
		if (TextUtils.isEmpty(operatorId)) {
			operatorId = "-1";
		}
		addressType = addressConfig.address_type;
		// Asks the cache for at most 3 rows for this operator, address type and tag, matching the
		// three text views.
		historyList = DbMapper.toHistoryAddresses(CacheManager.getInstance().queryHistory(operatorId, addressType, addressConfig.tag, 3));
		TextView historyAds01 = (TextView) findViewById(R.id.histroy_ads01);
		TextView historyAds02 = (TextView) findViewById(R.id.histroy_ads02);
		TextView historyAds03 = (TextView) findViewById(R.id.histroy_ads03);
		// Each history cell is 40dp high with weight 1 and a 10dp left margin, and the third also
		// gets a 10dp right margin. At density 2 that gives 80 px height and 20 px margins.
		LinearLayout.LayoutParams param01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.getDensity(getApplicationContext()) * 40), 1);
		param01.leftMargin = (int) (DensityUtils.getDensity(getApplicationContext()) * 10);
		historyAds01.setLayoutParams(param01);
		historyAds01.setPadding(0, 0, 0, 0);
		historyAds02.setLayoutParams(param01);
		historyAds02.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams param02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (DensityUtils.getDensity(getApplicationContext()) * 40), 1);
		param02.leftMargin = (int) (DensityUtils.getDensity(getApplicationContext()) * 10);
		param02.rightMargin = (int) (DensityUtils.getDensity(getApplicationContext()) * 10);
		historyAds03.setLayoutParams(param02);
		historyAds03.setPadding(0, 0, 0, 0);
		historyAds01.setOnClickListener(this);
		historyAds02.setOnClickListener(this);
		historyAds03.setOnClickListener(this);
		List<TextView> textViews = new ArrayList<TextView>();
		textViews.add(historyAds01);
		textViews.add(historyAds02);
		textViews.add(historyAds03);
		if (historyList != null) {
			if (historyList.isEmpty()) {
				historyLayout.setVisibility(View.GONE);
				historyDividerLine.setVisibility(View.GONE);
				if (addressConfig.isShowLocationAddres) {
				}
			} else {
				if (historyList.size() <= 3) {
					firstHistoryLayout.setVisibility(View.VISIBLE);
				} else {
					firstHistoryLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		if (historyList != null && !historyList.isEmpty()) {
			// Each loaded entry fills the text view at the same index with its full name and the
			// normal item background.
			for (int i = 0; i < historyList.size(); i++) {
				if (i < 4) {
					HistoryAddress hAddress = historyList.get(i);
					textViews.get(i).setText(hAddress.getFullName());
					textViews.get(i).setBackgroundResource(R.drawable.address_item_bg);
				}
			}
			// Text views past the number of entries become INVISIBLE, which keeps their space so
			// the row stays evenly split; with two entries only the third is hidden. Invisible
			// views also receive no clicks, so onClick never reads a missing index.
			for (int i = historyList.size(); i < textViews.size(); i++) {
				textViews.get(i).setVisibility(View.INVISIBLE);
			}
		} else {
			for (TextView tempTextView : textViews) {
				tempTextView.setVisibility(View.INVISIBLE);
			}
		}
		resetTabs();
		// 显示所有一级地区
		provinceList = AddressLibInitializer.getInstance(this).getProvinces();
		if (addressConfig.isItemShowCountry) {
			provinceList.add(0, new Address("0", "全国", ""));
		}
		showProvinceGrid("");
	}

	/**
	 * 重新初始化省/市/县tab按钮
	 */
	private void resetTabs() {
		// Returns the tabs to their starting state: default labels, province highlighted, and city
		// and county INVISIBLE so the tab row keeps its widths.
		provinceTextView.setText("选省份");
		cityTextView.setText("选城市");
		countyTextView.setText("选区县");

		provinceTextView.setTextColor(selectedTextColor);
		provinceTextView.setBackgroundResource(selectedTabBackground);
		// Removing the drawable first and then painting white clears the highlight that a selected
		// tab had.
		cityTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
		cityTextView.setBackgroundResource(0);
		cityTextView.setBackgroundColor(0xffffffff);
		countyTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
		countyTextView.setBackgroundResource(0);
		countyTextView.setBackgroundColor(0xffffffff);

		cityTextView.setVisibility(View.INVISIBLE);
		countyTextView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 更新 省份 tab
	 */
	private void updateProvinceTab() {
		// Highlights the province tab; the city and county tabs stay reachable only when a city or
		// county was already chosen, so the user can jump forward again.
		provinceTextView.setTextColor(selectedTextColor);
		provinceTextView.setBackgroundResource(0);
		provinceTextView.setBackgroundResource(selectedTabBackground);

		if (selectedCity == null) {
			cityTextView.setVisibility(View.INVISIBLE);
		} else {
			cityTextView.setVisibility(View.VISIBLE);
		}
		cityTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
		cityTextView.setBackgroundResource(0);
		cityTextView.setBackgroundColor(0xffffffff);

		if (selectedCounty == null) {
			countyTextView.setVisibility(View.INVISIBLE);
		} else {
			countyTextView.setVisibility(View.VISIBLE);
		}
		countyTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
		countyTextView.setBackgroundResource(0);
		countyTextView.setBackgroundColor(0xffffffff);
	}

	/**
	 * 更新 城市tab
	 */
	private void updateCityTab() {
		// Highlights the city tab. The province tab switches to the normal colour and the city tab
		// is shown only once a province exists; the county tab is shown only when a county is
		// already chosen.
		provinceTextView.setTextColor(selectedTextColor);
		provinceTextView.setBackgroundResource(0);
		provinceTextView.setBackgroundColor(0xffffffff);
		cityTextView.setTextColor(selectedTextColor);
		cityTextView.setBackgroundResource(0);
		cityTextView.setBackgroundResource(selectedTabBackground);

		if (selectedCounty == null) {
			countyTextView.setVisibility(View.INVISIBLE);
		} else {
			countyTextView.setVisibility(View.VISIBLE);
		}

		if (selectedProvince != null) {
			provinceTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
			cityTextView.setVisibility(View.VISIBLE);
		} else {
			cityTextView.setVisibility(View.INVISIBLE);
		}

		countyTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
		countyTextView.setBackgroundResource(0);
		countyTextView.setBackgroundColor(0xffffffff);
	}

	/**
	 * 更新 县/区 tab
	 */
	private void updateCountyTab() {
		// Highlights the county tab; when both province and city are chosen the other two tabs
		// return to the normal colour, otherwise the county tab is hidden.
		provinceTextView.setTextColor(selectedTextColor);
		provinceTextView.setBackgroundResource(0);
		provinceTextView.setBackgroundColor(0xffffffff);
		cityTextView.setTextColor(selectedTextColor);
		cityTextView.setBackgroundResource(0);
		cityTextView.setBackgroundColor(0xffffffff);
		countyTextView.setTextColor(selectedTextColor);
		countyTextView.setBackgroundResource(0);
		countyTextView.setBackgroundResource(selectedTabBackground);
		if (selectedProvince != null && selectedCity != null) {
			cityTextView.setVisibility(View.VISIBLE);
			cityTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
			provinceTextView.setTextColor(getResources().getColor(R.color.address_tab_text));
			countyTextView.setVisibility(View.VISIBLE);
		} else {
			countyTextView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 清除之前显示的地址
	 */
	private void clearContent() {
		// Removes the previous level's grid before a new one is added; any exception is swallowed
		// so navigation carries on.
		try {
			contentLayout.removeAllViews();
			contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
			contentLayout.invalidate();
		} catch (Exception e) {
		}
	}

	/**
	 * 显示省(直辖市)
	 * 
	 * @param code
	 */
	private void showProvinceGrid(String code) {
		// Builds a new grid each time. An empty code means the top level, so the back-level view
		// is hidden; a non-empty code highlights that province.
		updateProvinceTab();
		clearContent();

		backUpLevelTextView.setVisibility(TextUtils.isEmpty(code) ? View.INVISIBLE : View.VISIBLE);

		provinceGrid = new GridView(this);
		provinceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Four columns, matching the cell width the adapters compute as a quarter of the screen
		// width less 50dp.
		provinceGrid.setNumColumns(4);
		provinceGrid.setHorizontalSpacing(gridSpacing * 2);
		provinceGrid.setVerticalSpacing(gridSpacing * 4);
		LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ProvinceAdapter provinceAdapter = new ProvinceAdapter();
		provinceGrid.setAdapter(provinceAdapter);
		if (!TextUtils.isEmpty(code)) {
			provinceAdapter.setSelectedCode(code);
			provinceAdapter.notifyDataSetChanged();
		}
		provinceGrid.setOnItemClickListener(new AddressEndItemClickListener(this));
		contentLayout.addView(provinceGrid, gridParam);
		// currentLevel is only updated after the grid is attached, and the tab and back-level
		// clicks branch on it.
		currentLevel = 0;
	}

	/**
	 * 省(直辖市)grid选择后的回调
	 * 
	 * @param position
	 */
	void onProvinceSelected(int position) {
		// Handles a province tap. Nationwide is recorded straight away, the four municipalities
		// named below skip the city grid, and any other province loads its cities.
		String provinceName = provinceList.get(position).getAddressName();
		// Picking a different province from before drops the previous city and county, so tabs and
		// highlights do not carry across provinces.
		if (selectedProvince != null && !provinceList.get(position).getAddressName().equals(selectedProvince.getAddressName())) {
			selectedCity = null;
			selectedCounty = null;
		}
		resetTabs();
		// With exactly five addresses already checked, only a toast is shown and the selection is
		// left unchanged.
		if (checkedAddresses != null && checkedAddresses.size() == 5) {
			showToast("最多可选择5个目的地！");
		} else {
			provinceTextView.setText(provinceName);
			selectedProvince = provinceList.get(position);
			// Position 0 means nationwide only when isItemShowCountry is set; otherwise it is an
			// ordinary province and goes through the same municipality or city path as the other
			// branch.
			if (0 == position) {// 全国
				if (addressConfig.isItemShowCountry) {// 显示全国
					showSelectedToast();
					if (null == selectedProvince) {
						selectedProvince = new Address("0", "全国", "");
					}
					provinceTextView.setText("全国");
					updateProvinceTab();
					selectedCounty = null;// 区/县置空
					selectedCity = null;// 市置空
					// 保存到历史地址中
					HistoryAddress hAddress = new HistoryAddress();
					hAddress.province = "全国";
					hAddress.provinceCode = "0";
					hAddress.city = "";// 市置空
					hAddress.cityCode = "";
					hAddress.latitude = operatorId;
					hAddress.longitude = "";
					hAddress.district = "";// 区/县置空
					hAddress.districtCode = "";

					addCheckedAddress(hAddress);
				} else {
					// For these four names the city list is loaded and its last entry is picked
					// directly. With ["全省", X] that is index 1, so X is chosen and its counties
					// load. If only "全省" exists the index is 0, which onCitySelected treats as the
					// whole province.
					if ("北京".equals(provinceName) || "天津".equals(provinceName) || "重庆".equals(provinceName) || "上海".equals(provinceName)) {
						// 直辖市直接跳到区/县选择
						try {
							contentLayout.removeAllViews();
							contentLayout.invalidate();
							contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
							if (cityList != null) {
								cityList.clear();
							}
							cityList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCities(provinceList.get(position).getAddressCode());
							if (addressConfig.isItemShowFullProvince) {
								// The whole-province item reuses the province's own code and
								// belong code, so recording it yields a province-only address.
								cityList.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
							}
							if (!cityList.isEmpty()) {
								onCitySelected(cityList.size() - 1);
							}
						} catch (Exception e) {
						}
					} else { // 需要选择城市
						// updateCityTab runs before loadCities, and showCityGrid refreshes the
						// tabs again once the list is ready.
						updateCityTab();
						loadCities(provinceList.get(position));
					}

				}
			} else {// 省/市
				if ("北京".equals(provinceName) || "天津".equals(provinceName) || "重庆".equals(provinceName) || "上海".equals(provinceName)) {
					// 直辖市直接跳到区/县选择
					try {
						contentLayout.removeAllViews();
						contentLayout.invalidate();
						contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
						if (cityList != null) {
							cityList.clear();
						}
						cityList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCities(provinceList.get(position).getAddressCode());
						if (addressConfig.isItemShowFullProvince) {
							cityList.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
						}
						if (!cityList.isEmpty()) {
							onCitySelected(cityList.size() - 1);
						}
					} catch (Exception e) {
					}
				} else { // 需要选择城市
					updateCityTab();
					loadCities(provinceList.get(position));
				}
			}
		}
	}

	/**
	 * 显示城市
	 * 
	 * @param code
	 */
	private void showCityGrid(String code) {
		// Same construction as the province grid but at level 1, and the back-level view is always
		// visible here.
		updateCityTab();
		clearContent();
		backUpLevelTextView.setVisibility(View.VISIBLE);

		cityGrid = new GridView(this);
		cityGrid.setNumColumns(4);
		cityGrid.setHorizontalSpacing(gridSpacing * 2);
		cityGrid.setVerticalSpacing(gridSpacing * 4);
		LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		cityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		CityAdapter cityAdapter = new CityAdapter();
		cityGrid.setAdapter(cityAdapter);
		if (!TextUtils.isEmpty(code)) {
			cityAdapter.setSelectedCode(code);
		}
		// City taps go through a different listener class from the province and county grids.
		cityGrid.setOnItemClickListener(new AddressEndItemEditListener(this));
		contentLayout.addView(cityGrid, gridParam);
		currentLevel = 1;
	}

	/**
	 * 市grid选择后的回调
	 * 
	 * @param position
	 */
	void onCitySelected(int position) {
		// Position 0 is the whole province only when isItemShowFullProvince is set. An entry with
		// just province fields is built and added only when history display is enabled.
		if (position == 0 && addressConfig.isItemShowFullProvince) { // 全省
			showSelectedToast();
			cityTextView.setText("全" + selectedProvince.getAddressName());
			updateCityTab();
			if (addressConfig.isShowHistroyAddress) {
				HistoryAddress hAddress = new HistoryAddress();
				if (selectedProvince != null) {
					hAddress.province = selectedProvince.getAddressName();
					hAddress.provinceCode = selectedProvince.getAddressCode();
					hAddress.city = "";// 市置空
					hAddress.cityCode = "";
					hAddress.latitude = operatorId;
					hAddress.longitude = addressType;
					hAddress.district = "";// 区/县置空
					hAddress.districtCode = "";
					// remark holds the current time in milliseconds as text, and tag and longitude
					// carry the config tag and address type.
					hAddress.remark = System.currentTimeMillis() + "";
					hAddress.tag = addressConfig.tag;
					addCheckedAddress(hAddress);
				}
			}
		} else { // 市
			// selectedCity must be set before loadCounties, because loadCounties builds the "全市"
			// item from selectedCity.
			cityTextView.setText(cityList.get(position).getAddressName());
			updateCountyTab();
			// A county left over from an earlier city resets its tab label to the default.
			if (selectedCounty != null) {
				countyTextView.setText("选区县");
			}
			selectedCity = cityList.get(position);
			loadCounties(cityList.get(position));
		}
	}

	/**
	 * 显示区/县
	 * 
	 * @param code
	 */
	private void showCountyGrid(String code) {
		// Same construction at level 2; county taps use a third listener class.
		updateCountyTab();
		clearContent();
		backUpLevelTextView.setVisibility(View.VISIBLE);

		countyGrid = new GridView(this);
		countyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		countyGrid.setNumColumns(4);
		countyGrid.setHorizontalSpacing(gridSpacing * 2);
		countyGrid.setVerticalSpacing(gridSpacing * 4);
		LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		DistrictAdapter districtAdapter = new DistrictAdapter();
		countyGrid.setAdapter(districtAdapter);
		if (!TextUtils.isEmpty(code)) {
			districtAdapter.setSelectedCode(code);
		}
		countyGrid.setOnItemClickListener(new AddressEndItemListener(this));
		contentLayout.addView(countyGrid, gridParam);
		currentLevel = 2;
	}

	private void showSelectedToast() {
		showToast("选择完成");
	}

	/**
	 * 区县grid选择后的回调
	 * 
	 * @param position
	 */
	void onCountySelected(int position) {
		// The five-address cap is checked before anything is shown or stored.
		if (checkedAddresses.size() < 5) {
			showSelectedToast();
			Address address = countyList.get(position);
			// Position 0 is treated as the whole city. When isItemShowFullCity is false it is a
			// real county, and its name and code are recorded like any other county.
			if (position == 0) {// 全市
				updateCountyTab();
				selectedCounty = address;
				if (addressConfig.isShowHistroyAddress) {
					HistoryAddress hAddress = new HistoryAddress();
					if (selectedProvince != null) {
						hAddress.province = selectedProvince.getAddressName();
						hAddress.provinceCode = selectedProvince.getAddressCode();
						if (selectedCity != null) {
							hAddress.city = selectedCity.getAddressName();
							hAddress.cityCode = selectedCity.getAddressCode();
							hAddress.latitude = operatorId;
							hAddress.longitude = addressType;
							// With the whole-city item, district fields are left empty so the
							// entry covers the whole city.
							if (addressConfig.isItemShowFullCity) {// 显示全县/区/市
								hAddress.district = "";// 区/县置空
								hAddress.districtCode = "";
							} else {
								hAddress.district = address.getAddressName();
								hAddress.districtCode = address.getAddressCode();
							}
							hAddress.remark = System.currentTimeMillis() + "";
							hAddress.tag = addressConfig.tag;
							// The tab label shows "全" plus the city name for the whole-city pick,
							// otherwise the county name.
							if (addressConfig.isItemShowFullCity) {
								countyTextView.setText("全" + selectedCity.getAddressName());
							} else {
								countyTextView.setText(selectedCounty.getAddressName());
							}
							// An entry is added only when history display is on and both province
							// and city are set; otherwise the pick just updates the tab.
							addCheckedAddress(hAddress);
						}
					}

				}
			} else {// 区/县
				// For an ordinary county the full province, city and county path is recorded, with
				// operator id in latitude and address type in longitude, as in the other entry
				// builders.
				countyTextView.setText(address.getAddressName());
				updateCountyTab();
				selectedCounty = address;
				if (addressConfig.isShowHistroyAddress) {
					HistoryAddress hAddress = new HistoryAddress();
					if (selectedProvince != null) {
						hAddress.province = selectedProvince.getAddressName();
						hAddress.provinceCode = selectedProvince.getAddressCode();
						if (selectedCity != null) {
							hAddress.city = selectedCity.getAddressName();
							hAddress.cityCode = selectedCity.getAddressCode();
							hAddress.district = address.getAddressName();
							hAddress.districtCode = address.getAddressCode();
							hAddress.latitude = operatorId;
							hAddress.longitude = addressType;
							hAddress.remark = System.currentTimeMillis() + "";
							hAddress.tag = addressConfig.tag;
							addCheckedAddress(hAddress);
						}
					}

				}

			}

		} else {
			showToast("最多可选五个目的地！");
		}
	}

	/**
	 * 刷新城市列表
	 * 
	 * @param address
	 */
	private void loadCities(Address address) {
		// 刷新市
		try {
			// Clears the content, reloads the province's cities, optionally prepends "全省", then
			// shows the grid with the previous city highlighted. selectedProvince must be set,
			// because the "全省" item reads it. Exceptions are swallowed.
			contentLayout.removeAllViews();
			contentLayout.invalidate();
			contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
			if (cityList != null) {
				cityList.clear();
			}
			cityList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCities(address.getAddressCode());
			if (addressConfig.isItemShowFullProvince) {
				cityList.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
			}
			if (selectedCity != null) {
				showCityGrid(selectedCity.getAddressCode());
			} else {
				showCityGrid("");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 刷新区县列表
	 * 
	 * @param address
	 */
	private void loadCounties(Address address) {
		// 刷新区县。选择指定城市点击，弹指定城市的区县列表
		try {
			// Reloads the city's counties and optionally prepends "全市", built from selectedCity,
			// so selectedCity must already point at the city being loaded.
			contentLayout.removeAllViews();
			contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
			contentLayout.invalidate();
			if (countyList != null) {
				countyList.clear();
			}
			countyList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCounties(address.getAddressCode());
			if (addressConfig.isItemShowFullCity) {
				countyList.add(0, new Address(selectedCity.getAddressCode(), "全市", selectedCity.getAddressBelongCode()));
			}
			// A previously chosen county stays highlighted in the new grid.
			if (selectedCounty != null) {
				showCountyGrid(selectedCounty.getAddressCode());
			} else {
				showCountyGrid("");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 添加一个地址到已选
	 * 
	 * @param address
	 */
	private void addCheckedAddress(HistoryAddress address) {
		// Rejects the pick when five are already checked or an equal entry is present; otherwise
		// it adds the entry and resets the whole drill-down to the province grid.
		if (checkedAddresses.size() < 5) {
			if (checkedAddresses.contains(address)) {
				showToast("已选择该地址！");
			} else {
				try {
					// addItem appends to checkedAddresses and refreshes the grid, so the size
					// checks below always see at least one entry.
					historyAdapter.addItem(address);
					bottomLayout.setVisibility((checkedAddresses.size() == 0) ? View.GONE : View.VISIBLE);
					checkAddressGrid.setVisibility((checkedAddresses.size() == 0) ? View.GONE : View.VISIBLE);
					resetTabs();
					updateProvinceTab();
					contentLayout.removeAllViews();
					contentLayout.invalidate();
					contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
					// The selection is cleared before showProvinceGrid, so its tab update hides
					// the city and county tabs.
					selectedProvince = null;
					selectedCity = null;
					selectedCounty = null;
					showProvinceGrid(""); // 重新加载省份列表
				} catch (Exception e) {
				}
			}
		} else {
			showToast("最多仅可选择5个目的地！");
		}
	}

	/**
	 * Shows the grid of checked addresses while any remain and hides it when none do, the rule
	 * addCheckedAddress and the remove click of HistoryAddressAdapter apply.
	 */
	void refreshSelection() {
		checkAddressGrid.setVisibility((checkedAddresses.size() == 0) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Every tab, history cell, back-level and finish tap lands here; the tab and back-level
		// cases depend on currentLevel.
		switch (v.getId()) {
		case R.id.clean_history_tv: // 清空历史出发地/目的地
			historyLayout.setVisibility(View.GONE);
			historyDividerLine.setVisibility(View.GONE);
			// Hides the history area and deletes the cached rows for this operator, the config's
			// address type and tag; the history text views are not refilled.
			CacheManager.getInstance().clearHistory(operatorId, addressConfig.address_type, addressConfig.tag);
			break;
		case R.id.histroy_ads01: // 历史出发地或目的地1
			// History cells map to historyList indexes 0 to 2, and cells without an entry are
			// invisible.
			addCheckedAddress(historyList.get(0));
			break;
		case R.id.histroy_ads02: // 历史出发地或目的地2
			addCheckedAddress(historyList.get(1));
			break;
		case R.id.histroy_ads03: // 历史出发地或目的地3
			addCheckedAddress(historyList.get(2));
			break;
		case R.id.address_province_tv: // 点击省份
			// At level 0 the province tab starts over; at levels 1 and 2 it reloads provinces and
			// redraws the grid with the current province highlighted.
			switch (currentLevel) {
			case 0:
				resetTabs();
				try {
					contentLayout.removeAllViews();
					contentLayout.invalidate();
					contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
					showProvinceGrid(""); // 重新加载省份列表
					// The selection is cleared after the grid is drawn; at level 0 the grid is
					// shown without a highlight, so the order does not change what appears.
					selectedProvince = null;
					selectedCity = null;
					selectedCounty = null;
				} catch (Exception e) {
				}
				break;
			case 1:
				try {
					contentLayout.removeAllViews();
					contentLayout.invalidate();
					contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
					if (provinceList != null) {
						provinceList.clear();
					}
					provinceList = AddressLibInitializer.getInstance(AddressEndActivity.this).getProvinces();
					if (addressConfig.isItemShowCountry) {
						provinceList.add(0, new Address("0", "全国", ""));
					}
					// The province grid is only redrawn when a province is selected.
					if (selectedProvince != null) {
						updateProvinceTab();
						showProvinceGrid(selectedProvince.getAddressCode());
					}

				} catch (Exception e) {
				}
				break;
			case 2:
				try {
					contentLayout.removeAllViews();
					contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
					contentLayout.invalidate();
					if (provinceList != null) {
						provinceList.clear();
					}
					provinceList = AddressLibInitializer.getInstance(AddressEndActivity.this).getProvinces();
					if (addressConfig.isItemShowCountry) {
						provinceList.add(0, new Address("0", "全国", ""));
					}
					if (selectedProvince != null) {
						updateProvinceTab();
						showProvinceGrid(selectedProvince.getAddressCode());
					}

				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
			break;
		case R.id.address_city_tv: // 点击城市
			switch (currentLevel) {
			case 0:
				// The city tab needs a real province, and nationwide counts as none, because it
				// has no cities.
				if (selectedProvince == null) {
					showToast("请选择省!");
					return;
				} else {
					if (selectedProvince.getAddressName().equals("全国")) {
						showToast("请选择省!");
						return;
					}
				}
				updateCityTab();
				// With both city and county chosen the city list is rebuilt directly and the city
				// highlighted; otherwise loadCities does the same work, highlighting any chosen
				// city.
				if (selectedCity != null && selectedCounty != null) {
					try {
						contentLayout.removeAllViews();
						contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
						contentLayout.invalidate();
						if (cityList != null) {
							cityList.clear();
						}
						cityList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCities(selectedProvince.getAddressCode());
						if (addressConfig.isItemShowFullProvince) {
							cityList.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
						}
						showCityGrid(selectedCity.getAddressCode());
					} catch (Exception e) {
					}
				} else {
					loadCities(selectedProvince);
				}
				break;
			case 1:
				// At level 1 the city grid is already showing, so the tap only warns when no city
				// is picked.
				if (selectedCity == null) {
					showToast("请选择市!");
				}
				break;
			case 2:
				// From the county level this returns to the city grid of the same province with
				// the current city highlighted.
				if (selectedCity != null && selectedProvince != null) {
					try {
						contentLayout.removeAllViews();
						contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
						contentLayout.invalidate();
						if (cityList != null) {
							cityList.clear();
						}
						cityList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCities(selectedProvince.getAddressCode());
						if (addressConfig.isItemShowFullProvince) {
							cityList.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
						}
						updateCityTab();
						showCityGrid(selectedCity.getAddressCode());
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
			break;
		case R.id.address_county_tv: // 点击区/县
			switch (currentLevel) {
			case 0:
				// From the province grid the county tab needs both a province and a city before
				// loading that city's counties.
				if (selectedProvince == null) {
					showToast("请选择省!");
					return;
				}
				if (selectedCity == null) {
					showToast("请选择市!");
					return;
				}

				updateCountyTab();
				loadCounties(selectedCity);
				break;
			case 1:
				if (selectedCity == null) {
					showToast("请选择市!");
					return;
				}
				updateCountyTab();
				// A chosen county is highlighted in the rebuilt list; without one, loadCounties
				// shows the plain grid.
				if (selectedProvince != null && selectedCounty != null) {
					try {
						contentLayout.removeAllViews();
						contentLayout.setBackgroundResource(0); // 清除内容区域的背景颜色
						contentLayout.invalidate();
						if (countyList != null) {
							countyList.clear();
						}
						countyList = AddressLibInitializer.getInstance(AddressEndActivity.this).getCounties(selectedCity.getAddressCode());
						if (addressConfig.isItemShowFullCity) {
							countyList.add(0, new Address(selectedCity.getAddressCode(), "全市", selectedCity.getAddressBelongCode()));
						}
						showCountyGrid(selectedCounty.getAddressCode());
					} catch (Exception e) {
					}
				} else {
					loadCounties(selectedCity);
				}
				break;
			case 2:
				// Already on the county grid, so the tap only prompts for a choice.
				showToast("请选择区/县!");
				break;
			default:
				break;
			}
			break;
		case R.id.mBackUpLevel:
			onEvent("endReturn", "返回上一级");
			// Level 0 clears everything, level 1 drops city and county but keeps the province, and
			// level 2 drops city and county and reopens the city grid.
			switch (currentLevel) {
			case 0:
				selectedCity = null;
				selectedCounty = null;
				selectedProvince = null;
				resetTabs();
				if (provinceList != null) {
					provinceList.clear();
				}
				provinceList = AddressLibInitializer.getInstance(this).getProvinces();
				if (addressConfig.isItemShowCountry) {
					provinceList.add(0, new Address("0", "全国", ""));
				}
				showProvinceGrid("");
				// resetTabs runs after the grid is shown, so the tab labels end up at their
				// defaults.
				resetTabs();
				break;
			case 1:
				selectedCounty = null;
				selectedCity = null;
				if (provinceList != null) {
					provinceList.clear();
				}
				provinceList = AddressLibInitializer.getInstance(this).getProvinces();
				if (addressConfig.isItemShowCountry) {
					provinceList.add(0, new Address("0", "全国", ""));
				}
				showProvinceGrid("");
				resetTabs();
				break;
			case 2:
				selectedCounty = null;
				selectedCity = null;
				cityTextView.setText("选城市");
				updateCityTab();
				// selectedProvince is still set here, which loadCities needs to build the "全省"
				// item.
				loadCities(selectedProvince);
				break;
			default:
				break;
			}
			break;
		// Saves each checked entry except nationwide to history and joins display names with
		// commas. For entries A, B and C the "value" extra is "A,B,C". Result code 1 and the list
		// are returned together.
		case R.id.finish_btn:// 完成
			if (checkedAddresses != null && checkedAddresses.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < checkedAddresses.size(); i++) {
					HistoryAddress address = checkedAddresses.get(i);
					if (!("全国".equals(address.province) && "0".equals(address.provinceCode))) {
						CacheManager.getInstance().saveHistory(DbMapper.toHistoryValues(address));
					}
					sb.append(address.getDisplayName());
					if (i != checkedAddresses.size() - 1) {
						sb.append(",");
					}
				}

				selectedProvince = null;
				selectedCity = null;
				selectedCounty = null;
				Intent intent = new Intent();
				intent.putExtra("value", sb.toString());
				intent.putParcelableArrayListExtra("check_address_list", checkedAddresses);
				setResult(1, intent);
				AddressEndActivity.this.finish();
			} else {
				// Finishing needs at least one checked address.
				showToast("至少选择一个目的地");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with code 1 and a non-empty "value" is used; that value is treated as an
		// address code and resolved into a checked entry.
		if (data != null && resultCode == 1) {
			String changedParentCode = data.getStringExtra("value");
			if (!TextUtils.isEmpty(changedParentCode)) {
				resolveHelpName(changedParentCode);
			}
		}
	}

	/**
	 * Splits the id on "-" and rebuilds a code from exactly 2 or 3 parts; any other count leaves
	 * the code empty before the lookup. The found address's parent and grandparent supply the
	 * province, city and district fields, and the help name is returned.
	 */
	private String resolveHelpName(String id) {
		String helpName = "";
		String code = "";
		if (TextUtils.isEmpty(id)) {
			return helpName;
		}
		String[] listCode = id.split("-");
		if (listCode != null && listCode.length == 2) {
			code = listCode[0] + "-" + listCode[1];
		} else if (listCode != null && listCode.length == 3) {
			code = listCode[0] + "-" + listCode[1] + "-" + listCode[2];
		}
		Address address = AddressLibInitializer.getInstance(this).queryAddress(code);
		if (address == null) {
			return helpName;
		}
		if (!TextUtils.isEmpty(address.getAddressHelpName())) {
			helpName = address.getAddressHelpName();
		}
		if (address != null && !TextUtils.isEmpty(address.getAddressBelongCode())) {
			HistoryAddress hAddress = new HistoryAddress();
			Address belongAddress = AddressLibInitializer.getInstance(this).getAddressByCode(address.getAddressBelongCode());
			if (belongAddress != null) {
				// A parent whose belong code is "0" is taken as the province, so the address is a
				// city with no district. Otherwise the grandparent is the province, the parent the
				// city and the address the district.
				if (belongAddress.getAddressBelongCode().equals("0")) {
					hAddress.province = belongAddress.getAddressName();
					hAddress.provinceCode = belongAddress.getAddressCode();
					hAddress.city = address.getAddressName();
					hAddress.cityCode = address.getAddressCode();
					hAddress.district = "";// 区/县置空
					hAddress.districtCode = "";
					// Fields follow the same layout as manual picks, but take operator id and
					// address type straight from the config.
					hAddress.longitude = addressConfig.address_type;
					hAddress.tag = addressConfig.tag;
					hAddress.latitude = addressConfig.operatorId;
					hAddress.remark = System.currentTimeMillis() + "";
					addCheckedAddress(hAddress);
				} else {
					Address belongBelongAddress = AddressLibInitializer.getInstance(this).getAddressByCode(belongAddress.getAddressBelongCode());
					if (belongBelongAddress != null) {
						hAddress.province = belongBelongAddress.getAddressName();
						hAddress.provinceCode = belongBelongAddress.getAddressCode();
						hAddress.city = belongAddress.getAddressName();
						hAddress.cityCode = belongAddress.getAddressCode();
						hAddress.district = address.getAddressName();
						hAddress.districtCode = address.getAddressCode();
						hAddress.longitude = addressConfig.address_type;
						hAddress.tag = addressConfig.tag;
						hAddress.latitude = addressConfig.operatorId;
						hAddress.remark = System.currentTimeMillis() + "";
						addCheckedAddress(hAddress);
					}
				}
			}
		}
		return helpName;
	}

	/**
	 * Reads provinceList live, so replacing that list and refreshing changes what it shows. Each
	 * cell is (screen width − 50dp) / 4 wide and 40dp high; a 1080 px screen at density 3 gives
	 * (1080 − 150) / 4 = 232 px by 120 px.
	 */
	class ProvinceAdapter extends BaseAdapter {
		private boolean firstMatched = true;
		private String selectedCode;

		@Override
		public int getCount() {
			return provinceList.size();
		}

		@Override
		public Object getItem(int position) {
			return provinceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(AddressEndActivity.this, R.layout.item_address_grid, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.city_name_tv);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) ((DensityUtils.getScreenW(getApplication()) - 50 * DensityUtils.getDensity(getApplicationContext())) / 4),
					(int) (40 * DensityUtils.getDensity(getApplicationContext())));
			textView.setLayoutParams(textParams);
			textView.setPadding(0, 0, 0, 0);
			textView.setText(provinceList.get(position).getAddressName());
			// As in the city and county grids, every bind of the matching province is
			// highlighted.
			if (provinceList.get(position).getAddressCode().equals(selectedCode)) {
				textView.setBackgroundResource(selectedItemBackground);
				textView.setTextColor(Color.WHITE);
				textView.invalidate();
				firstMatched = false;
			} else {
				textView.setBackgroundResource(itemBackground);
				textView.setTextColor(getResources().getColorStateList(R.color.address_item_text));
			}
			return convertView;
		}

		public void setSelectedCode(String code) {
			selectedCode = code;
		}
	}

	/**
	 * Same cell sizing and highlight rule as ProvinceAdapter, reading cityList live.
	 */
	class CityAdapter extends BaseAdapter {
		private boolean firstMatched = true;
		private String selectedCode;

		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Object getItem(int position) {
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(AddressEndActivity.this, R.layout.item_address_grid, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.city_name_tv);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) ((DensityUtils.getScreenW(getApplication()) - 50 * DensityUtils.getDensity(getApplicationContext())) / 4),
					(int) (40 * DensityUtils.getDensity(getApplicationContext())));
			textView.setLayoutParams(textParams);
			textView.setPadding(0, 0, 0, 0);
			textView.setText(cityList.get(position).getAddressName());
			if (cityList.get(position).getAddressCode().equals(selectedCode)) {
				// Every bind of the selected city is drawn highlighted.
				textView.setBackgroundResource(selectedItemBackground);
				textView.setTextColor(Color.WHITE);
				firstMatched = false;
			} else {
				textView.setBackgroundResource(itemBackground);
				// The whole-province item is tinted with the selected text colour so it stands out
				// from the real cities.
				if (cityList.get(position).getAddressName().equals("全省")) {
					textView.setTextColor(selectedTextColor);
				} else {
					textView.setTextColor(getResources().getColorStateList(R.color.address_item_text));
				}
			}
			return convertView;
		}

		public void setSelectedCode(String code) {
			selectedCode = code;
		}
	}

	/**
	 * Same cell sizing and highlight rule as the other grids, reading countyList live.
	 */
	class DistrictAdapter extends BaseAdapter {
		private boolean firstMatched = true;
		private String selectedCode;

		@Override
		public int getCount() {
			return countyList.size();
		}

		@Override
		public Object getItem(int position) {
			return countyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(AddressEndActivity.this, R.layout.item_address_grid, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.city_name_tv);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) ((DensityUtils.getScreenW(getApplication()) - 50 * DensityUtils.getDensity(getApplicationContext())) / 4),
					(int) (40 * DensityUtils.getDensity(getApplicationContext())));
			textView.setLayoutParams(textParams);
			textView.setPadding(0, 0, 0, 0);
			textView.setText(countyList.get(position).getAddressName());
			if (countyList.get(position).getAddressCode().equals(selectedCode)) {
				// Every bind of the selected county is drawn highlighted.
				textView.setBackgroundResource(selectedItemBackground);
				textView.setTextColor(Color.WHITE);
				textView.invalidate();
				firstMatched = false;
			} else {
				textView.setBackgroundResource(itemBackground);
				// The whole-city item gets the selected text colour, like "全省" in the city grid.
				if (countyList.get(position).getAddressName().equals("全市")) {
					textView.setTextColor(selectedTextColor);
				} else {
					textView.setTextColor(getResources().getColorStateList(R.color.address_item_text));
				}
			}
			return convertView;
		}

		public void setSelectedCode(String code) {
			selectedCode = code;
		}
	}

	/**
	 * Operates directly on the activity's checkedAddresses, so every change here is a change to
	 * the user's selection, followed by a grid refresh.
	 */
	public class HistoryAddressAdapter extends BaseAdapter {
		final AddressEndActivity activity = AddressEndActivity.this;
		private Context context;

		public HistoryAddressAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Appends without checking the cap or duplicates; addCheckedAddress performs those checks
		 * before calling it.
		 */
		public void addItem(HistoryAddress item) {
			checkedAddresses.add(item);
			this.notifyDataSetChanged();
		}

		public void addItems(List<HistoryAddress> items) {
			checkedAddresses.addAll(items);
			this.notifyDataSetChanged();
		}

		/**
		 * removeItem removes by equality, while removeAt removes by index.
		 */
		public void removeItem(HistoryAddress item) {
			checkedAddresses.remove(item);
			this.notifyDataSetChanged();
		}

		public void removeAt(int position) {
			checkedAddresses.remove(position);
			this.notifyDataSetChanged();
		}

		public void replaceItems(List<HistoryAddress> items) {
			checkedAddresses.clear();
			checkedAddresses.addAll(items);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return checkedAddresses.size();
		}

		@Override
		public Object getItem(int position) {
			return getHistoryAt(position);
		}

		public HistoryAddress getHistoryAt(int position) {
			return checkedAddresses.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_check_address, null);
			}
			TextView TextView = (TextView) ViewHolder.get(convertView, R.id.check_address_tv);
			TextView.setText(checkedAddresses.get(position).getFullName());
			// Each bind gives the row a remove listener holding this adapter and the position at
			// bind time.
			TextView.setOnClickListener(new SelectedAddressRemoveListener(this, position)); // 点击文本时，在页面中删除
			return convertView;
		}
	}
}
