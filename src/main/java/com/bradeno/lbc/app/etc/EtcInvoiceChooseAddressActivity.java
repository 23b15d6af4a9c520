/*
 * Works as an invisible bridge for picking a shipping address. onCreate at once opens an
 * address-selection scheme for a result. onActivityResult turns the returned JSON into name, phone
 * and address extras for the caller, then finishes in every case.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.common.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EtcInvoiceChooseAddressActivity extends BaseActivity {

    private static final int REQUEST_CHOOSE_ADDRESS = 33;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 33 lets onActivityResult recognise the reply from the address picker.
        openScheme(true, REQUEST_CHOOSE_ADDRESS, "example://party/selectShippingAddress");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish runs below whatever happens, so a cancelled or failed pick returns to the caller
        // without setResult, which Android reports as RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_ADDRESS) {
            JSONObject jsonObject = JsonUtil.toJsonObject(data.getStringExtra("result"));
            if (jsonObject != null) {
                try {
                    jsonObject.getString("selected");
                    String linkman = jsonObject.getString("linkman");//获取点击地址的姓名
                    String mobile = jsonObject.getString("mobilenumber");//获取点击地址的电话
                    // The four parts are joined with no separator. For example, province "A", city
                    // "B", district "C" and detail "D" give "ABCD".
                    String location = jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("detaillocation");//获取点击地址的详细地址
                    Intent intent = new Intent();
                    intent.putExtra("phone", mobile);
                    intent.putExtra("name", linkman);
                    intent.putExtra("address", location);
                    setResult(Activity.RESULT_OK, intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
