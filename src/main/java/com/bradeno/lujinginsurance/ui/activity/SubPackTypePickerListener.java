/*
 * Applies a two-level pack-type picker choice to GoodsInsuredActivity: the pack name is stored and
 * shown, and the value text is recoloured to mark that a choice has been made.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.business.entity.CommonSubPackType;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

import java.util.List;

class SubPackTypePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final GoodsInsuredActivity activity;
    final List subPackTypeLists;

    SubPackTypePickerListener(GoodsInsuredActivity activity, List list) {
        this.activity = activity;
        this.subPackTypeLists = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // subPackTypeLists holds one list per group: options1 picks the group, options2 picks the
        // CommonSubPackType inside it, and options3 is not used.
        String packname = ((CommonSubPackType) ((List) this.subPackTypeLists.get(options1)).get(options2)).getPackname();
        this.activity.insurancePara.setStrPackType(packname);
        this.activity.packTypeView.setValueText(packname);
        this.activity.packTypeView.getValueView().setTextColor(this.activity.getResources().getColor(R.color.selected_text));
    }
}
