package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.CommonGoodsType;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

/**
 * Applies the goods type picked in the picker. Both lists are indexed by the first picker column,
 * so they must stay in the same order.
 */
class GoodsTypePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final GoodsInsuredActivity activity;
    final List goodsTypeNames;
    final List goodsTypes;

    GoodsTypePickerListener(GoodsInsuredActivity activity, List list, List list2) {
        this.activity = activity;
        this.goodsTypeNames = list;
        this.goodsTypes = list2;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        String goodsTypeName = (String) this.goodsTypeNames.get(options1);
        String productid = ((CommonGoodsType) this.goodsTypes.get(options1)).getProductid();
        this.activity.insuranceInfo.setStrGoodsType(goodsTypeName);
        this.activity.goodsTypeItem.setValueText(this.activity.insuranceInfo.getStrGoodsType());
        // The product and premium are updated only when the product changes, and the premium is
        // recalculated only once a goods value has been entered.
        if (!productid.equals(this.activity.insuranceInfo.getProductId())) {
            this.activity.insuranceInfo.setProductId(((CommonGoodsType) this.goodsTypes.get(options1)).getProductid());
            if (!TextUtils.isEmpty(this.activity.goodsValueEdit.getText().toString())) {
                // fragile goods are capped at a value of 300
                if ("易碎品".equals(this.activity.insuranceInfo.getStrGoodsType()) && AppUtil.parseNumber(this.activity.insuranceInfo.getGoodsValue()) > 300) {
                    this.activity.showToast("易碎品价值不能高于300万");
                    this.activity.insuranceInfo.setGoodsValue("300");
                    this.activity.goodsValueEdit.setText(this.activity.insuranceInfo.getGoodsValue());
                }
                // The premium is based on the edit text, which already shows "300" when the cap
                // above was applied.
                this.activity.calculatePremium(this.activity.insuranceInfo.getProductId(), this.activity.goodsValueEdit.getText().toString());
            }
        }
    }
}
