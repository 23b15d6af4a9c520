/*
 * Shows a bottom dialog with three linked CityPickView columns for province, city and district,
 * filled from the AddressLibInitializer instance. The constructor loads the provinces and selects
 * the first one. It then runs updateCities and updateDistricts in turn; each loads the next column
 * from the current parent's address code and selects its first entry. The change listeners write
 * the package-private province, city and district fields and rerun this chain. The confirm
 * listener reads the same fields.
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
import com.bradeno.pratylibrary.AppResources;

import java.util.List;

public class CityPickerDialog extends Dialog {
    Address city;
    Address district;
    OnAddressPickedListener listener;
    Address province;
    private List<Address> provinces = null;
    private List<Address> cities = null;
    private List<Address> districts = null;
    private CityPickView provinceView;
    private CityPickView cityView;
    private CityPickView districtView;

    public CityPickerDialog(Context context) {
        super(context, AppResources.StyleRes.bottomDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The province list must be non-empty, because the constructor reads get(0) and starts the
        // chain from it.
        this.provinces = AddressLibInitializer.getInstance(getContext()).getProvinces();
        setContentView(AppResources.LayoutRes.cityPickerDialog);
        this.provinceView = (CityPickView) findViewById(AppResources.IdRes.provincePicker);
        this.cityView = (CityPickView) findViewById(AppResources.IdRes.cityPicker);
        this.districtView = (CityPickView) findViewById(AppResources.IdRes.districtPicker);
        this.provinceView.setAddresses(this.provinces);
        this.province = this.provinces.get(0);
        this.provinceView.setSelected(this.province);
        // Cities must load before districts, because updateDistricts reads the city that
        // updateCities has just set.
        updateCities();
        updateDistricts();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The dialog spans the full width at the bottom.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        ((ImageView) findViewById(AppResources.IdRes.closeImage)).setOnClickListener(new CityPickerCancelListener(this));
        ((TextView) findViewById(AppResources.IdRes.confirmText)).setOnClickListener(new CityPickerConfirmListener(this));
        // The callbacks are set only after the first cascade, so the preselection above cannot
        // call back into these listeners.
        this.provinceView.setCallback(new ProvinceChangeListener(this));
        this.cityView.setCallback(new CityChangeListener(this));
        this.districtView.setCallback(new DistrictChangeListener(this));
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while province is null. An empty city list leaves the city field at its old
     * value, so a later updateDistricts loads districts for that older city.
     */
    final void updateCities() {
        if (this.province != null) {
            this.cities = AddressLibInitializer.getInstance(getContext()).getCities(this.province.getAddressCode());
            this.cityView.setAddresses(this.cities);
            if (this.cities != null && !this.cities.isEmpty()) {
                this.city = this.cities.get(0);
                this.cityView.setSelected(this.city);
            }
        }
    }

    /**
     * Follows the same pattern one level down, keyed by the city's address code. An empty or null
     * district list leaves the district field unchanged.
     */
    final void updateDistricts() {
        if (this.city != null) {
            this.districts = AddressLibInitializer.getInstance(getContext()).getDistricts(this.city.getAddressCode());
            this.districtView.setAddresses(this.districts);
            if (this.districts != null && !this.districts.isEmpty()) {
                this.district = this.districts.get(0);
                this.districtView.setSelected(this.district);
            }
        }
    }

    /**
     * The three arguments arrive as province, city and district.
     */
    public interface OnAddressPickedListener {
        void onAddressPicked(Address address, Address address2, Address address3);
    }
}
