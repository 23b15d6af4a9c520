/*
 * Applies a goods-type picker choice to GoodsInsuredActivity. The two lists run in parallel, so
 * index options1 gives both the display name and the CommonGoodsType with the product id. The name
 * is always stored and shown; the fragile-goods cap and the premium call run only when the product
 * id changes and a goods value has been entered.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.CommonGoodsType;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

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
        this.activity.insurancePara.setStrGoodsType(goodsTypeName);
        this.activity.goodsTypeView.setValueText(this.activity.insurancePara.getStrGoodsType());
        // Picking a type that maps to the current product id only relabels the field, and no
        // premium request is made.
        if (!productid.equals(this.activity.insurancePara.getProductId())) {
            this.activity.insurancePara.setProductId(((CommonGoodsType) this.goodsTypes.get(options1)).getProductid());
            if (!TextUtils.isEmpty(this.activity.goodsValueEdit.getText().toString())) {
                // fragile goods are capped at a value of 300
                if ("易碎品".equals(this.activity.insurancePara.getStrGoodsType()) && AppUtil.parseNumber(this.activity.insurancePara.getGoodsValue()) > 300) {
                    this.activity.showToast("易碎品价值不能高于300万");
                    this.activity.insurancePara.setGoodsValue("300");
                    this.activity.goodsValueEdit.setText(this.activity.insurancePara.getGoodsValue());
                }
                this.activity.calculatePremium(this.activity.insurancePara.getProductId(), this.activity.goodsValueEdit.getText().toString());
            }
        }
    }
}
