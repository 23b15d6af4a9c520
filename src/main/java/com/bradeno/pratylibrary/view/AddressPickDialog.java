/*
 * A bottom-anchored dialog for picking a province and then a district from two CityPickView
 * wheels, both filled from the AddressLibInitializer singleton. The constructor loads the province
 * list and preselects the first province and the first of its sub-addresses. It then sizes the
 * window and wires the close, confirm and two wheel callbacks to separate listener classes. Each
 * of those listeners gets this dialog as its only argument, and the selection fields and
 * districtView are left package-visible beside them.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.pratylibrary.R;

import java.util.List;

public class AddressPickDialog extends Dialog{
	/*城市列表*/
	private List<Address> cityList = null;
	/*区县列表*/
	List<Address> districtList = null;
	/*选中的城市*/
	Address selectedProvince;
	/*选中的区县*/
	Address selectedDistrict;
	
	private CityPickView provinceView;
	CityPickView districtView;
	
	OnAddressSelectedListener selectedListener;
	
	public AddressPickDialog(Context context) {
		super(context, R.style.BottomDialogStyle);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		cityList = AddressLibInitializer.getInstance(getContext()).getProvinceList();
		setContentView(R.layout.dialog_address_pick);
		provinceView = (CityPickView) findViewById(R.id.province_pick_view);
		districtView = (CityPickView) findViewById(R.id.district_pick_view);
		
		
		provinceView.setAddresses(cityList);
		// A null province list leaves both wheels without a selection and all selection fields
		// null. Otherwise the first province becomes the default, and its address code fetches the
		// district list, whose first entry is also preselected. This needs at least one province
		// and one sub-address for it.
		if (cityList != null) {
			selectedProvince = cityList.get(0);
			//初始化城市
			provinceView.setSelected(selectedProvince);
			//初始化区县
			districtList = AddressLibInitializer.getInstance(getContext()).getSubAddressList(selectedProvince.getAddressCode());
			districtView.setAddresses(districtList);
			selectedDistrict = districtList.get(0);
			districtView.setSelected(selectedDistrict);
		}
		
		// Full width, wrap-content height and BOTTOM gravity pin the dialog to the bottom edge
		// like a sheet. The edited attributes are written back with setAttributes.
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		
		ImageView closeButton = (ImageView) findViewById(R.id.iv_address_close);
		TextView confirmButton = (TextView) findViewById(R.id.tv_address_confirm);
		
		closeButton.setOnClickListener(new AddressPickCloseListener(this));
		
		confirmButton.setOnClickListener(new AddressPickConfirmListener(this));
		
		provinceView.setCallback(new ProvinceSelectListener(this));
		
		districtView.setCallback(new CitySelectListener(this));
	}
	
	/**
	 * Only one listener is held, so a later call replaces the earlier one, and passing null clears
	 * it.
	 */
	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		selectedListener = listener;
	}
	
	public interface OnAddressSelectedListener {
		/**
		 * Receives the chosen province and district together.
		 */
		void onAddressSelected(Address newProvince, Address newDistrict);
	}
}
