/*
 * Opens an invoice form through EtcUtils.startEtcActivity and passes the form's answer back as an
 * InvoiceInfo under "invoiceInfo". The launch bundle names EtcInvoiceChooseAddressActivity as the
 * address chooser and carries the owner name and ETC card number from this page's intent. The page
 * finishes in onActivityResult whatever comes back. Only an OK result with an "invoiceMap" extra
 * sets a result; otherwise the caller gets the default RESULT_CANCELED.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.model.InvoiceInfo;
import com.bradeno.lbc.common.base.BaseActivity;

import java.util.HashMap;

/**
 * 打开发票信息填写界面并返回发票信息
 */
public class EtcCreateInvoiceActivity extends BaseActivity {

    private static final int invoiceRequestCode = 0x20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putString("addressCls", EtcInvoiceChooseAddressActivity.class.getName());
        // The owner name is added only when the caller supplied one.
        if ((getIntent() != null) && (getIntent().getStringExtra("cardOwnerName") != null)) {
            bundle.putString("name", getIntent().getStringExtra("cardOwnerName"));
        }
        bundle.putString("etcCode", getIntent().getStringExtra("etcCardNo"));
        // On recreation the form is already open; its result arrives in onActivityResult.
        if (savedInstanceState == null) {
            EtcUtils.startEtcActivity(this, invoiceRequestCode, bundle);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code or a non-OK result skips the mapping but still reaches finish
        // below.
        if (resultCode == RESULT_OK && requestCode == invoiceRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                HashMap<String, Object> invoiceMap = (HashMap<String, Object>) bundle.get("invoiceMap");
                if(invoiceMap != null) {
                    Intent result = new Intent();
                    InvoiceInfo invoiceInfo = new InvoiceInfo();
                    invoiceInfo.setAddressDetail((String) invoiceMap.get("postAddress"));
                    // The full postal address goes into addressDetail, and address is left empty.
                    invoiceInfo.setAddress("");
                    invoiceInfo.setInvoiceHead((String) invoiceMap.get("invoiceHeader"));
                    String phone = (String) invoiceMap.get("phone");
                    invoiceInfo.setPhone(phone);
                    String temp = (String) invoiceMap.get("addressee");
                    // When both are present, the phone number is removed from the addressee and
                    // the rest is trimmed. For example, addressee "A 123" with phone "123" becomes
                    // "A".
                    if(temp != null && phone != null){
                        temp = temp.replace(phone,"").trim();
                    }
                    invoiceInfo.setUserName(temp);
                    // Every invoice built here is marked as not personal.
                    invoiceInfo.setIsPerson(false);//是否是个人
                    invoiceInfo.setTaxPayerNo((String) invoiceMap.get("taxID"));//纳税人识别号
                    invoiceInfo.setTicketType((String) invoiceMap.get("ticketType"));

                    result.putExtra("invoiceInfo", invoiceInfo);
                    setResult(RESULT_OK, result);
                }
            }
        }
        finish();
    }
}
