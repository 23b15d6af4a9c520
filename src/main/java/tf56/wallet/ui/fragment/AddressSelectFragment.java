/*
 * Drives a three-level region picker: province, city and district grids are shown one at a time in
 * a single container, and three tab labels mark the active level. onViewCreated reads the
 * AddressConfig argument, then loadProvinces fills the first grid. Grid item clicks go to separate
 * listener classes. Tab clicks go to onClick, which uses currentTab and the selectedProvince,
 * selectedCity and selectedDistrict fields to decide which list to rebuild and which cell to
 * highlight. Each show*Grid call builds a fresh GridView, and the adapters read the fragment's
 * list fields directly, so a list must be assigned before its grid is shown.
 */
package tf56.wallet.ui.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.AppResources.AttrResources;
import tf56.wallet.AppResources.ColorResources;
import tf56.wallet.AppResources.DrawableIds;
import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.database.AddressDao;
import tf56.wallet.entity.Address;
import tf56.wallet.entity.AddressConfig;
import tf56.wallet.entity.HistoryAddress;
import tf56.wallet.product.ProductManager;
import tf56.wallet.product.ProductManager.ThemeViewType;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class AddressSelectFragment extends BaseFragment implements View.OnClickListener{
	
	private LinearLayout gridContainer;
	TextView provinceTab;
	TextView cityTab;
	TextView districtTab;
	private LinearLayout hintLayout;
	
	private LinearLayout locationLayout;
	private TextView locationText;
	private float density;
	private float screenWidth;
	private AddressDao addressRepository;

	GridView provinceGrid;
	GridView cityGrid;
	GridView districtGrid;

	List<HistoryAddress> historyAddresses;

	/**
	 * Index of the grid now shown (0 province, 1 city, 2 district), set only by the show*Grid
	 * methods; while it is still -1, onClick matches no case and does nothing.
	 */
	int currentTab = -1; // 当前tab

	// data list
	List<Address> provinces = null;
	/**
	 * The adapters read these fields on every call, so reassigning one changes what an existing
	 * adapter returns; each caller rebuilds the grid right after reassigning its list.
	 */
	List<Address> cities = null;
	List<Address> districts = null;

	/**
	 * Tab highlight values shared by every instance because the fields are static; onCreateView
	 * overwrites both from the theme, so the initializer values apply only before the first view
	 * is created.
	 */
	public static int selectedBackground = AppResources.DrawableIds.address_tab_selected;
	public static int selectedTextColor = 0xffff6230;

	String selectedCode = "-1";

	/**
	 * Grids use twice this value, 16 px, as vertical spacing between rows.
	 */
	int spacing = 8;
	
	AddressConfig config;
	String title;
	
	/**
	 * onClick clears all three choices only when the province tab is tapped while the province
	 * grid is showing.
	 */
	Address selectedProvince; //当前选择的值
	Address selectedCity;
	Address selectedDistrict;
	
	private View rootView = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutResources.fragment_address_select, container,false);
		// Each TypedArray holds a single attribute, so both are read at index 0; the finally block
		// recycles both even if a lookup throws.
		TypedArray styleArray = getActivity().getTheme().obtainStyledAttributes(new int[]{AttrResources.address_tab_selected_background});
		TypedArray textColorattr = getActivity().getTheme().obtainStyledAttributes(new int[]{AttrResources.address_tab_selected_text_color});
		try {
			// A missing theme attribute falls back to the default drawable, and a missing color
			// falls back to the color resource.
			selectedBackground = styleArray.getResourceId(0, DrawableIds.address_tab_selected_default);
			selectedTextColor = textColorattr.getColor(0, getResources().getColor(ColorResources.address_tab_selected_text));
		}finally {
			styleArray.recycle();
			textColorattr.recycle();
		}
		return rootView;
	}

	@Override
	protected void setTopBar(){
		TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
		// Reads config, which onViewCreated assigns; an empty or null head_title falls back to the
		// default title.
		topBarView.setTitleText(TextUtils.isEmpty(config.head_title)?"选择地址":config.head_title);
		topBarView.getLeftLayout().setOnClickListener(new AddressBackClickListener(this));
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		addressRepository = new AddressDao(getActivity());
		// The caller must pass an AddressConfig under this key; without it the fragment throws at
		// once instead of failing later on a config field.
		config = (AddressConfig) getArguments().getSerializable("address_cfg");
		if (config == null) throw new RuntimeException("初始化失败");

		// initViews must run before loadProvinces, which uses the tab and layout references it
		// looks up.
		initViews();
		loadProvinces();
	}

	private void initViews() {
		// Metrics are read before any adapter binds a cell, since every cell size depends on them.
		loadScreenMetrics();
		gridContainer = (LinearLayout) rootView.findViewById(IdResources.address_grid_container);
		provinceTab = (TextView) rootView.findViewById(IdResources.tab_province);
		cityTab = (TextView) rootView.findViewById(IdResources.tab_city);
		districtTab = (TextView) rootView.findViewById(IdResources.tab_district);
		hintLayout = (LinearLayout) rootView.findViewById(IdResources.address_hint_layout);

		locationLayout = (LinearLayout) rootView.findViewById(IdResources.location_layout);
		locationText = (TextView) rootView.findViewById(IdResources.location_text);

		provinceTab.setOnClickListener(this);
		cityTab.setOnClickListener(this);
		districtTab.setOnClickListener(this);
	}

	private void loadProvinces() {

		// The location row is shown, with its text cleared, only when the config asks for it.
		if (config == null || (config != null && config.isShowLocationAddres == false)) {
			locationLayout.setVisibility(View.GONE);
		} else {
			locationLayout.setVisibility(View.VISIBLE);
			locationText.setText("");
		}
		resetTabs();
		hintLayout.setVisibility(View.GONE);

		provinces = addressRepository.listTopLevel();
		if (config.isItemShowCountry) {
			// Inserting at index 0 changes the list the DAO returned, so that list must accept
			// additions; the nationwide entry uses code "0".
			provinces.add(0, new Address("0", "全国", ""));
		}
		// An empty code means no cell is highlighted.
		showProvinceGrid("");
	}

	/**
	 * Setting the background resource to 0 first drops any highlight drawable before the plain
	 * white color is applied; every tab method follows this pattern.
	 */
	final void resetTabs(){
		provinceTab.setText("选择省份");
		cityTab.setText("选择城市");
		districtTab.setText("选择区/县");

		provinceTab.setTextColor(Color.BLACK);
		provinceTab.setBackgroundResource(0);
		provinceTab.setBackgroundColor(Color.WHITE);

		cityTab.setTextColor(Color.BLACK);
		cityTab.setBackgroundResource(0);
		cityTab.setBackgroundColor(Color.WHITE);

		districtTab.setTextColor(Color.BLACK);
		districtTab.setBackgroundResource(0);
		districtTab.setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * Highlights one tab with the theme background and color and returns the other two to black on
	 * white; selectCityTab and selectDistrictTab do the same for their own tab.
	 */
	final void selectProvinceTab(){
		provinceTab.setTextColor(selectedTextColor);
		provinceTab.setBackgroundResource(0);
		provinceTab.setBackgroundResource(selectedBackground);

		cityTab.setTextColor(Color.BLACK);
		cityTab.setBackgroundResource(0);
		cityTab.setBackgroundColor(Color.WHITE);
		districtTab.setTextColor(Color.BLACK);
		districtTab.setBackgroundResource(0);
		districtTab.setBackgroundColor(Color.WHITE);
	}

	final void selectCityTab(){
		provinceTab.setTextColor(Color.BLACK);

		provinceTab.setBackgroundResource(0);
		provinceTab.setBackgroundColor(Color.WHITE);

		cityTab.setTextColor(selectedTextColor);
		cityTab.setBackgroundResource(0);
		cityTab.setBackgroundResource(selectedBackground);

		districtTab.setTextColor(Color.BLACK);
		districtTab.setBackgroundResource(0);
		districtTab.setBackgroundColor(Color.WHITE);
	}
	
	final void selectDistrictTab(){
		provinceTab.setTextColor(Color.BLACK);
		provinceTab.setBackgroundResource(0);
		provinceTab.setBackgroundColor(Color.WHITE);

		cityTab.setTextColor(Color.BLACK);
		cityTab.setBackgroundResource(0);
		cityTab.setBackgroundColor(Color.WHITE);

		districtTab.setTextColor(selectedTextColor);
		districtTab.setBackgroundResource(0);
		districtTab.setBackgroundResource(selectedBackground);
	}

	private void showProvinceGrid(String selectedCode) {
		provinceGrid = new GridView(getActivity());
		// A transparent selector hides the grid's default press highlight, so a selected cell
		// shows only through the text color and selected state the adapter sets.
		provinceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // set transparent 
		// Four columns match the cell width the adapters compute, a quarter of the usable width;
		// horizontal spacing is a fixed 8 px.
		provinceGrid.setNumColumns(4);
		provinceGrid.setHorizontalSpacing(8);
		provinceGrid.setVerticalSpacing(spacing*2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ProvinceAdapter provinceAdapter = new ProvinceAdapter();
		provinceGrid.setAdapter(provinceAdapter);
		// The code is stored after setAdapter, and the adapter reads it each time getView binds a
		// cell.
		if(!TextUtils.isEmpty(selectedCode)){
			provinceAdapter.setSelectedCode(selectedCode);
			provinceAdapter.notifyDataSetChanged();
		}
		provinceGrid.setOnItemClickListener(new AddressItemClickListener(this));
		// The grid is added without clearing the container, so every call after the first load
		// must be preceded by removeAllViews, or grids stack.
		gridContainer.addView(provinceGrid, params);
		currentTab = 0;
	}

	private void showCityGrid(String selectedCode) {
		cityGrid = new GridView(getActivity());
		cityGrid.setNumColumns(4);
		cityGrid.setHorizontalSpacing(8);
		cityGrid.setVerticalSpacing(spacing*2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		cityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // set transparent
		CityAdapter cityAdapter = new CityAdapter();
		cityGrid.setAdapter(cityAdapter);
		if(!TextUtils.isEmpty(selectedCode)){
			cityAdapter.setSelectedCode(selectedCode);
		}
		cityGrid.setOnItemClickListener(new RegionItemClickListener(this));
		gridContainer.addView(cityGrid, params);
		currentTab = 1;
	}
	
	private void showDistrictGrid(String selectedCode) {
		districtGrid = new GridView(getActivity());
		districtGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // set transparent 
		districtGrid.setNumColumns(4);
		districtGrid.setHorizontalSpacing(8);
		districtGrid.setVerticalSpacing(spacing*2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		DistrictAdapter districtAdapter = new DistrictAdapter();
		districtGrid.setAdapter(districtAdapter);
		if(!TextUtils.isEmpty(selectedCode)){
			districtAdapter.setSelectedCode(selectedCode);
		}
		districtGrid.setOnItemClickListener(new AddressItemClickListener2(this));
		gridContainer.addView(districtGrid, params);
		currentTab = 2;
	}


	/**
	 * When isItemShowFullProvince is set, selectedProvince must be non-null, because the
	 * whole-province entry copies its code, name and parent code. For example, a province with
	 * code P gets a first entry with code P, so picking that entry selects the province itself.
	 */
	void loadCities(Address address) {
		gridContainer.removeAllViews();
		gridContainer.invalidate();
		if(cities != null) cities.clear();
		cities = addressRepository.listByBelongCode(address.addressCode);
		if(config.isItemShowFullProvince){
			cities.add(0, new Address(selectedProvince.addressCode, "全"+selectedProvince.addressName, selectedProvince.addressBelongCode));
		}
		// A city chosen earlier stays highlighted when the grid is rebuilt.
		if (selectedCity != null){
			showCityGrid(selectedCity.addressCode);
		}else {
			showCityGrid("");
		}


	}
	/**
	 * Unlike the city list, the whole-city entry is always prepended, so selectedCity must be
	 * non-null here; the entry carries the city's own code.
	 */
	void loadDistricts(Address address){
		gridContainer.removeAllViews();
		gridContainer.invalidate();
		// The old list object is emptied before the field is pointed at the new query result.
		if(districts != null) districts.clear();
		//全区县
		districts = addressRepository.listByBelongCodeSorted(address.addressCode);
		districts.add(0, new Address(selectedCity.addressCode, "全"+selectedCity.addressName, selectedCity.addressBelongCode));

		if (selectedDistrict != null){
			showDistrictGrid(selectedDistrict.addressCode);
		}else {
			showDistrictGrid("");
		}
	}
	
	@Override
	public void onClick(View view) {
		// Every exit path, including each early return, calls onClickEventExit so the trace enter
		// and exit stay paired.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if(view.getId() == IdResources.tab_province){
			// The branch depends on which grid is showing (currentTab), not on which tab label is
			// highlighted.
			switch (currentTab) {
			case 0:
				//省
				resetTabs();
				gridContainer.removeAllViews();
				gridContainer.invalidate();
				showProvinceGrid("");
				selectedProvince = null;
				selectedCity = null;
				selectedDistrict = null;
				break;
			case 1:
				//城
				gridContainer.removeAllViews();
				gridContainer.invalidate();
				if(provinces != null) provinces.clear();
				// Reloading from the DAO gives a fresh list, so the nationwide entry is inserted
				// only once.
				provinces = addressRepository.listTopLevel();
				if (config.isItemShowCountry) {
					provinces.add(0, new Address("0", "全国", ""));
				}
				// The earlier province stays highlighted in the rebuilt grid; the tab style and
				// grid change only when a province has been chosen.
				if (selectedProvince != null){
					selectProvinceTab();
					showProvinceGrid(selectedProvince.addressCode);
				}
				break;
			case 2:
				//区
				gridContainer.removeAllViews();
				gridContainer.invalidate();
				if(provinces != null) provinces.clear();
				provinces = addressRepository.listTopLevel();
				if (config.isItemShowCountry) {
					provinces.add(0, new Address("0", "全国", ""));
				}
				if (selectedProvince != null){
					selectProvinceTab();
					showProvinceGrid(selectedProvince.addressCode);
				}
				break;
			default:
				break;
			}
		}else if(view.getId() == IdResources.tab_city){
			switch (currentTab) {
			case 0:
				if(selectedProvince == null){
					//未选择省份
					Toast.makeText(getActivity(), "请先选择省", Toast.LENGTH_SHORT).show();
					NBSEventTraceEngine.onClickEventExit();
					return;
				}else{
					// The nationwide entry is rejected by comparing its display name, with the
					// same toast as when no province is chosen.
					if(selectedProvince.addressName.equals("全国")){
						Toast.makeText(getActivity(), "请先选择省", Toast.LENGTH_SHORT).show();
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
				}
				selectCityTab();
				
				// With both city and district already chosen, the city list is rebuilt here and
				// the chosen city highlighted; otherwise loadCities builds the list and highlights
				// selectedCity if one is set.
				if(selectedCity != null && selectedDistrict != null){
					gridContainer.removeAllViews();
					gridContainer.invalidate();
					if(cities != null) cities.clear();
					cities = addressRepository.listByBelongCode(selectedProvince.addressCode);
					if (config.isItemShowFullProvince) {
						cities.add(0, new Address(selectedProvince.addressCode, "全" + selectedProvince.addressName, selectedProvince.addressBelongCode));
					}
					showCityGrid(selectedCity.addressCode);
				}else{
					loadCities(selectedProvince);
				}
				break;
			case 1:
				//城市
				if (selectedCity == null){
					Toast.makeText(getActivity(), "请选择城市!", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 2:
				
				// Going back from the district grid needs both earlier choices; otherwise the
				// click changes nothing.
				if (selectedCity != null && selectedProvince != null){
					gridContainer.removeAllViews();
					gridContainer.invalidate();
					if(cities != null) cities.clear();
					cities = addressRepository.listByBelongCode(selectedProvince.addressCode);
					if (config.isItemShowFullProvince) {
						cities.add(0, new Address(selectedProvince.addressCode, "全" + selectedProvince.addressName, selectedProvince.addressBelongCode));
					}
					selectCityTab();
					showCityGrid(selectedCity.addressCode);
				}else {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				break;
			default:
				break;
			}
		}else if(view.getId() == IdResources.tab_district){
			switch (currentTab) {
			case 0:
				if(selectedProvince == null){
					Toast.makeText(getActivity(), "请先选择省份", Toast.LENGTH_SHORT).show();
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				
				// A missing city shows a toast and leaves the province grid in place; this path
				// breaks to the shared trace exit instead of returning.
				if(selectedCity == null){
					Toast.makeText(getActivity(), "请先选择市", Toast.LENGTH_SHORT).show();
					break;
				}else{
					selectDistrictTab();
					loadDistricts(selectedCity);
				}
				break;
			case 1:
				//市
				if(selectedCity == null){
					Toast.makeText(getActivity(), "请先选择市", Toast.LENGTH_SHORT).show();
					NBSEventTraceEngine.onClickEventExit();
					return;
				}else{
					selectDistrictTab();
					// When a district is already chosen, the list is rebuilt here so that district
					// stays highlighted; otherwise loadDistricts builds the list.
					if(selectedProvince != null && selectedDistrict != null){
						gridContainer.removeAllViews();
						gridContainer.invalidate();
						if(districts != null) districts.clear();
						districts = addressRepository.listByBelongCodeSorted(selectedCity.addressCode);
						//全区县
						districts.add(0, new Address(selectedCity.addressCode, "全"+selectedCity.addressName, selectedCity.addressBelongCode));
						showDistrictGrid(selectedDistrict.addressCode);
					}else{
						loadDistricts(selectedCity);
					}
				}
				break;
			case 2:
				//区
				Toast.makeText(getActivity(), "请选择区/县", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	
	/**
	 * widthPixels is in raw pixels and density is pixels per dp; the adapters combine them to size
	 * each cell.
	 */
	private void loadScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
    }

	/**
	 * Adapter over the fragment's provinces list; item ids are the positions themselves.
	 */
	class ProvinceAdapter extends BaseAdapter{

		
		private boolean firstSelection = true;
		
		private String selectedCode;

		@Override
		public int getCount() {
			return  provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = View.inflate(getActivity(), LayoutResources.item_address, null);
			}
			TextView addressText = (TextView) view.findViewById(IdResources.address_item_text);
			// Each cell is a quarter of the screen width less 50 dp, and 40 dp tall. Example: a
			// 1080 px wide screen at density 3 gives (1080 - 150) / 4 = 232.5, cut to 232 px wide,
			// and 120 px tall.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)((screenWidth - 50 * density) / 4),(int)(40 * density));
			addressText.setLayoutParams(layoutParams);
			addressText.setPadding(0, 0, 0, 0);
			addressText.setText(provinces.get(position).addressName);
			// equals returns false while selectedCode was never set, so no cell is highlighted.
			// Both branches set color and selected state because convertView may be a recycled
			// cell that was highlighted before.
			if(provinces.get(position).addressCode.equals(selectedCode)){
			        addressText.setTextColor(Color.WHITE);
			        addressText.invalidate();
			        firstSelection = false;
			        addressText.setSelected(true);
			    }else{
			        addressText.setTextColor(Color.BLACK);
			        addressText.setSelected(false);
			    }
			return view;
		}
		
		public void setSelectedCode(String code){
			this.selectedCode = code;
		}
	}
	
	/**
	 * Adapter over the fragment's cities list, sized the same way as ProvinceAdapter.
	 */
	class CityAdapter extends BaseAdapter{

		private boolean firstSelection = true;
		
		private String selectedCode;

		@Override
		public int getCount() {
			return  cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = View.inflate(getActivity(), LayoutResources.item_address, null);
				// The theme is applied only when a cell is inflated; recycled views keep the theme
				// they already have.
				ProductManager.getInstance(getActivity()).applyTheme(view, ThemeViewType.Type_AddressItem);
			}
			TextView addressText = (TextView) view.findViewById(IdResources.address_item_text);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)((screenWidth - 50 * density) / 4),(int)(40 * density));
			addressText.setLayoutParams(layoutParams);
			addressText.setPadding(0, 0, 0, 0);
			addressText.setText(cities.get(position).addressName);
			if(cities.get(position).addressCode.equals(selectedCode)){
			        // firstSelection records that the matching cell has been bound. Every bind of
			        // that cell shows the white highlight.
			        if (firstSelection) {
					addressText.setTextColor(Color.WHITE);
					firstSelection = false;
					addressText.setSelected(true);
				} else {
					addressText.setTextColor(Color.WHITE);
					addressText.setSelected(true);
				}
			}else{
			        addressText.setTextColor(Color.BLACK);
			        addressText.setSelected(false);
			 }
			
			return view;
		}
		
		public void setSelectedCode(String code){
			this.selectedCode = code;
		}
	}

	/**
	 * Adapter over the fragment's districts list, where the first entry is always the whole-city
	 * item.
	 */
	class DistrictAdapter extends BaseAdapter {

		private boolean firstSelection = true;

		private String selectedCode;

		@Override
		public int getCount() {
			return  districts.size();
		}

		@Override
		public Object getItem(int position) {
			return districts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = View.inflate(getActivity(), LayoutResources.item_address, null);
				ProductManager.getInstance(getActivity()).applyTheme(view, ThemeViewType.Type_AddressItem);
			}
			TextView addressText = (TextView) view.findViewById(IdResources.address_item_text);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)((screenWidth - 50 * density) / 4),(int)(40 * density));
			addressText.setLayoutParams(layoutParams);
			addressText.setPadding(0, 0, 0, 0);
			addressText.setText(districts.get(position).addressName);
			if(districts.get(position).addressCode.equals(selectedCode)){
				// Same highlight rule as CityAdapter.
				if (firstSelection) {
					addressText.setTextColor(Color.WHITE);
					addressText.invalidate();
					firstSelection = false;
					addressText.setSelected(true);
				} else {
					addressText.setTextColor(Color.WHITE);
					addressText.setSelected(true);
				}
			}else{
				addressText.setTextColor(Color.BLACK);
				addressText.setSelected(false);
			}

			return view;
		}

		public void setSelectedCode(String code){
			this.selectedCode = code;
		}
	}
}
