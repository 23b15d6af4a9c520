/*
 * Copies the chosen land product's id, premium, rate and coverage into insurancePara, shows the
 * coverage on insuredValueView, and recalculates the displayed premium. options1 is the row index
 * into productList; the other two picker columns are not used.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.business.entity.LandProductListInfo;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

class LandProductPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final List productList;
    final GoodsLandInsuredActivity activity;

    LandProductPickerListener(GoodsLandInsuredActivity activity, List list) {
        this.activity = activity;
        this.productList = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // productList must be in the same order as the picker's rows, because options1 indexes it
        // directly.
        this.activity.insurancePara.setProductId(((LandProductListInfo) this.productList.get(options1)).getProductid());
        this.activity.insurancePara.setPremium(((LandProductListInfo) this.productList.get(options1)).getPremium());
        this.activity.insurancePara.setInsuranceRate(((LandProductListInfo) this.productList.get(options1)).getRate());
        // The coverage becomes the goods value shown in insuredValueView.
        this.activity.insurancePara.setGoodsValue(((LandProductListInfo) this.productList.get(options1)).getCoverage());
        // setInsuredAmountText reads the goods value set on the line above, so these two calls
        // must stay in this order.
        this.activity.setInsuredAmountText(this.activity.insurancePara.getGoodsValue(), this.activity.insuredValueView);
        // The product's premium is shown with the loot surcharge when loot cover is on.
        this.activity.recalculatePremiumForValue(this.activity.insurancePara.getPremium());
    }
}
