/*
 * Builds a menu screen of six table rows. onCreate inflates the layout, then bindViews looks up
 * each row by id and gives it its own click listener object, which receives this activity.
 * Everything a tap does is handled inside those listener classes, not here.
 */
package com.bradeno.lbc.app.etc;

import android.os.Bundle;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.view.LJTableView;

public class EtcHomeMoreActivity extends BaseActivity {

    /**
     * The row views are only used to attach listeners, and nothing reads them after bindViews.
     */
    private LJTableView cardTable, billTable, invoiceTable, addressTable, headTable, refundTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_etc_home_more);
        bindViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. A missing
     * id would give null and fail at setOnClickListener.
     */
    private void bindViews() {
        cardTable = (LJTableView) findViewById(Resources2.Id.table_card);
        billTable = (LJTableView) findViewById(Resources2.Id.table_bill);
        invoiceTable = (LJTableView) findViewById(Resources2.Id.table_invoice);
        addressTable = (LJTableView) findViewById(Resources2.Id.table_address);
        headTable = (LJTableView) findViewById(Resources2.Id.table_head);
        refundTable = (LJTableView) findViewById(Resources2.Id.table_refund);
        cardTable.setOnClickListener(new EtcMoreBalanceClickListener(this));
        billTable.setOnClickListener(new EtcMoreToolEstimateClickListener(this));
        invoiceTable.setOnClickListener(new EtcMoreInvoiceManageClickListener(this));
        addressTable.setOnClickListener(new EtcMoreGoodsDetailClickListener(this));
        headTable.setOnClickListener(new EtcMoreServiceStationClickListener(this));
        refundTable.setOnClickListener(new EtcMoreApplyHistoryClickListener(this));
    }
}
