/*
 * Shows the details of one invoice record taken from the "invoiceRecordEntity" intent extra,
 * without any network request. onCreate inflates the layout, initViews finds the text views and
 * left-right widgets, and bindData fills them, so bindData needs initViews to have run first. The
 * status code sets the label and colour. The invoice type code sets the type label and which
 * consignee rows appear. If the extra is missing, the screen closes.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity.InvoiceRecordEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.component.widget.LeftRightTextWidget;

public class InvoiceRecordDetailActivity extends BaseActivity {


    private TextView statusView;
    private TextView dateView;
    private LeftRightTextWidget plateNumWidget;
    private LeftRightTextWidget etcCardNoWidget;

    private LeftRightTextWidget invoiceHeadWidget;
    private LeftRightTextWidget invoiceTypeWidget;
    private LeftRightTextWidget orderMoneyWidget;

    private LeftRightTextWidget consigneeNameWidget;
    private LeftRightTextWidget consigneeMobileWidget;
    private LeftRightTextWidget consigneeAddressWidget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_record_detail);

        initViews();
        bindData();
    }


    protected void initViews() {
        this.statusView = (TextView) this.findViewById(Resources2.ColorRes.tv_status);
        this.dateView = (TextView) this.findViewById(Resources2.ColorRes.tv_date);
        this.plateNumWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_plate_num);
        this.etcCardNoWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_etc_card_no);
        this.invoiceHeadWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_invoice_head);

        this.invoiceTypeWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_invoice_type);
        this.orderMoneyWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_order_money);
        this.consigneeNameWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_consignee_name);

        this.consigneeMobileWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_consignee_mobile);
        this.consigneeAddressWidget = (LeftRightTextWidget) this.findViewById(Resources2.ColorRes.widget_consignee_address);
    }


    protected void bindData() {
        Intent intent = getIntent();
        // Both the intent and the extra must be present; otherwise the screen closes.
        if (intent != null && intent.getSerializableExtra("invoiceRecordEntity") != null) {
            InvoiceRecordEntity entity = (InvoiceRecordEntity) intent.getSerializableExtra("invoiceRecordEntity");

            // "1".equals tolerates a null status. Any value other than "1", null included, shows
            // the not-invoiced label and colour.
            if ("1".equals(entity.getStatus())) {    //1.已开票
                this.statusView.setText("已开票");
                this.statusView.setTextColor(getResources().getColor(Resources2.Animation2.status_invoiced));
            } else {    //未开票
                this.statusView.setText("未开票");
                this.statusView.setTextColor(getResources().getColor(Resources2.Animation2.status_not_invoiced));
            }
            this.dateView.setText(entity.getInputDate());


            OrderEtcEntity etc = entity.getOrderEtc();
            // Plate and card widgets are filled only when the order has an ETC entity; otherwise
            // they keep the text from the layout.
            if (etc != null) {
                plateNumWidget.setRightText(etc.getPlateNum());
                etcCardNoWidget.setRightText(etc.getEtcCardNo());
            }

            //1.电子发票，其他为纸质发票
            this.invoiceHeadWidget.setRightText(entity.getInvoiceHead());
            this.invoiceTypeWidget.setRightText("1".equals(entity.getInvoiceType()) ? "电子发票" : "纸质发票");
            // The amount is joined with a yuan suffix: for example, 25.5 becomes "25.5元".
            this.orderMoneyWidget.setRightText(entity.getOrderMoney() + "元");


            // For type "1", the name and address rows are hidden and only the mobile number is
            // filled. Every other type, null included, fills all three consignee rows.
            if ("1".equals(entity.getInvoiceType())) {
                this.consigneeNameWidget.setVisibility(View.GONE);
                this.consigneeMobileWidget.setRightText(entity.getConsigneeMobileNo());

                this.consigneeAddressWidget.setVisibility(View.GONE);
            } else {
                this.consigneeNameWidget.setRightText(entity.getConsigneeName());
                this.consigneeMobileWidget.setRightText(entity.getConsigneeMobileNo());

                this.consigneeAddressWidget.setRightText(entity.getConsigneeAddress());
            }
        } else {
            finish();
        }
    }


}
