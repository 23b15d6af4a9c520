/*
 * Switches InvoicePlug's form between invoice type 1 and type 2 when a radio button changes. Each
 * switch sets invoiceType, swaps which label uses the accent color and toggles the matching
 * layouts. Type 1 makes the phone row clickable, with the plug as its handler, and sets the row's
 * label; type 2 clears both.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.garvimex.mobile.resources.ResourceIds;

class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final InvoicePlug plug;

    InvoiceTypeCheckListener(InvoicePlug invoicePlug) {
        this.plug = invoicePlug;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two radio buttons fall through both branches and leave the form
        // untouched.
        if (ResourceIds.id.rb_invoice_type_two == checkedId) {
            plug.invoiceType = "2";
            plug.typeTwoText.setTextColor(plug.getResources().getColor(ResourceIds.color.accent));
            plug.typeOneText.setTextColor(plug.getResources().getColor(ResourceIds.color.text_normal));
            plug.typeOneLayout.setVisibility(View.GONE);
            plug.REQUEST_FREIGHT.setVisibility(View.VISIBLE);
            plug.phoneLabel.setText("");
            // With the listener removed, the phone row does not respond while type 2 is selected;
            // choosing type 1 again restores it.
            plug.phoneRow.setOnClickListener(null);
            plug.typeTwoExtra.setVisibility(View.VISIBLE);
            plug.typeOneExtra.setVisibility(View.GONE);
        } else if (ResourceIds.id.rb_invoice_type_one == checkedId) {
            plug.invoiceType = "1";
            plug.typeTwoText.setTextColor(plug.getResources().getColor(ResourceIds.color.text_normal));
            plug.typeOneText.setTextColor(plug.getResources().getColor(ResourceIds.color.accent));
            plug.phoneRow.setOnClickListener(plug);
            plug.phoneLabel.setText("开票人手机号:");
            plug.typeOneLayout.setVisibility(View.VISIBLE);
            plug.REQUEST_FREIGHT.setVisibility(View.GONE);
            plug.typeTwoExtra.setVisibility(View.GONE);
            plug.typeOneExtra.setVisibility(View.VISIBLE);
        }

    }

}
