package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.CarInsurance;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceQuota;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

class CarInsuranceQuotaSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final CarInsuranceInquireActivity activity;
    final List items;
    final CarInsurance insurance;
    final List quotas;

    CarInsuranceQuotaSelectListener(CarInsuranceInquireActivity activity, List items, CarInsurance insurance, List quotas) {
        this.activity = activity;
        this.items = items;
        this.insurance = insurance;
        this.quotas = quotas;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        String quota = (String) items.get(options1);
        insurance.setDefaultDisplayQuota(quota);
        insurance.setSelectCarInsuranceQuota((CarInsuranceQuota) quotas.get(options1));
        // The adapter is notified so the row redraws with the new quota.
        activity.insuranceAdapter.notifyDataSetChanged();
    }
}
