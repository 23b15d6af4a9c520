/*
 * Shows the invoice menu as four table rows. Each row gets its own click listener that holds this
 * activity, so the actions for the header list, records, help and affiliates live outside this
 * class. onCreate inflates the layout and then calls bindViews to look up the rows and attach the
 * listeners.
 */
package com.bradeno.lbc.app.etc;

import android.os.Bundle;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.view.LJTableView;

public class InvoiceManageActivity extends BaseActivity {

    private LJTableView firstEntry;
    private LJTableView secondEntry;
    private LJTableView thirdEntry;
    private LJTableView fourthEntry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_manage);

        bindViews();
    }


    /**
     * Must run after setContentView, because findViewById searches the inflated layout for the
     * four rows.
     */
    private void bindViews() {
        firstEntry = (LJTableView) findViewById(Resources2.ColorRes.table_invoice_head);
        secondEntry = (LJTableView) findViewById(Resources2.ColorRes.table_invoice_records);
        thirdEntry = (LJTableView) findViewById(Resources2.ColorRes.table_invoice_help);
        fourthEntry = (LJTableView) findViewById(Resources2.ColorRes.table_invoice_affiliates);

        firstEntry.setOnClickListener(new InvoiceHeadOpenClickListener(this));
        secondEntry.setOnClickListener(new InvoiceRecordsOpenClickListener(this));
        thirdEntry.setOnClickListener(new InvoiceHelpClickListener(this));
        fourthEntry.setOnClickListener(new InvoiceAffiliatesOpenClickListener(this));
    }


}
