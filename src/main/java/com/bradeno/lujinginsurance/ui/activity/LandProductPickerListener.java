package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.LandProductListInfo;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

/**
 * Applies the product picked in the picker. Product id, premium, rate and coverage all come from
 * the same entry.
 */
class LandProductPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final List productList;
    final GoodsLandInsuredActivity activity;

    LandProductPickerListener(GoodsLandInsuredActivity activity, List list) {
        this.activity = activity;
        this.productList = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        this.activity.insuranceInfo.setProductId(((LandProductListInfo) this.productList.get(options1)).getProductid());
        this.activity.insuranceInfo.setPremium(((LandProductListInfo) this.productList.get(options1)).getPremium());
        this.activity.insuranceInfo.setInsuranceRate(((LandProductListInfo) this.productList.get(options1)).getRate());
        // The coverage becomes the goods value shown in coverageItem.
        this.activity.insuranceInfo.setGoodsValue(((LandProductListInfo) this.productList.get(options1)).getCoverage());
        this.activity.setInsuredAmountText(this.activity.insuranceInfo.getGoodsValue(), this.activity.coverageItem);
        // The product's own premium is shown as supplied, without recalculation.
        this.activity.showPremium(this.activity.insuranceInfo.getPremium());
    }
}
