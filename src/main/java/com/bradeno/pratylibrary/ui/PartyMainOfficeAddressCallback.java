/*
 * Fills the city row of PartyMainActivity from the office address response. On success it stores
 * officeaddress on the activity for PartyMainCityClickListener. It then uses province and city
 * either to lock the row with the known city or to open it with a listener that shows the address
 * pick dialog. On failure, only one exact message changes the row, opening it with the retry
 * listener; any other failure leaves the row untouched.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import org.json.JSONObject;

class PartyMainOfficeAddressCallback implements ResponseCallback {

    final PartyMainActivity activity;

    PartyMainOfficeAddressCallback(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        JSONObject data = JsonUtil.parseObject(((DataStringResponse) response).getData());
        String city = JsonUtil.getString(data, "city");
        String province = JsonUtil.getString(data, "province");
        activity.officeAddress = JsonUtil.getString(data, "officeaddress");
        StringBuilder builder = new StringBuilder("");
        // Both parts must be non-empty. For province A and city B the row shows A-B, loses its
        // click listener and hides its arrow, so it can no longer be changed from here.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            builder.append(province + "-" + city);
            activity.cityTable.setOnClickListener(null);
            activity.cityTable.setRightMode(1);
            activity.cityTable.setRightText(builder.toString());
            activity.cityTable.setArrowVisible(false);
        } else {
            activity.cityTable.setRightText("");
            activity.cityTable.setArrowVisible(true);
            activity.cityTable.setRightMode(2);
            activity.cityTable.setOnClickListener(new OfficeAddressHintClickListener(this));
        }
    }

    @Override
    public void onFailure(int statusCode, String response) {
        if ("经营城市不存在".equals(response)) {
            activity.cityTable.setRightText("");
            activity.cityTable.setArrowVisible(true);
            activity.cityTable.setRightMode(2);
            activity.cityTable.setOnClickListener(new OfficeAddressRetryClickListener(this));
        }
    }
}
