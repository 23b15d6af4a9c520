/*
 * Processes goods list responses for GoodsListActivity. Request code 1 carries a page of goods:
 * the list is cleared first when filterChanged is set, each entry is mapped into a VehicleInfo and
 * appended, the empty view and the list are toggled, and the driver permission request follows. A
 * failed page is retried through onResume until pendingCount reaches three. Request code 2 carries
 * the permission result, which goes to applyPermission unless the error code is "401".
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.task.GoodsSourceQuery;
import tf56.tradedriver.util.DateUtils;
import tf56.tradedriver.util.JsonUtils;

class GoodsListResponseHandler implements RequestTask.Callback {
    final GoodsListActivity activity;

    GoodsListResponseHandler(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestCode) {
        // Strip the wrapper around the JSON body of the response.
        String strJson;
        if (TextUtils.isEmpty(result) || result.length() <= 6) {
            strJson = result;
        } else {
            strJson = result.substring(5, result.length() - 1);
        }
        JSONObject json = JsonUtils.toJSONObject(strJson);
        // Code 1 is the goods page request. It is the only branch that touches the loading dialog,
        // the footer and the list views.
        if (requestCode == 1) {
            // Clearing only when filterChanged is set lets scroll-loaded pages append to the rows
            // already shown, while a refresh starts from an empty list.
            if (this.activity.filterChanged) {
                this.activity.goodsList.clear();
            }
            this.activity.loadingDialog.dismiss();
            // Removes the loading footer that GoodsListScrollListener adds before it requests the
            // next page.
            this.activity.goodsListView.removeFooterView(this.activity.containerLayout);
            // Ends the list's refresh state, passing the current time formatted as yyyy-MM-dd
            // HH:mm:ss.
            this.activity.goodsListView.onRefreshComplete(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            String status = JsonUtils.getString(json, "status");
            String count;
            if ("200".equals(status)) {
                JSONObject jsonResult = JsonUtils.getJSONObject(json, "result");
                JSONArray goodsArray = JsonUtils.getJSONArray(jsonResult, "data");
                count = JsonUtils.getString(jsonResult, "count");
                // totalCount changes only for a positive count. A missing, empty or "0" count
                // keeps the previous total, which the scroll listener uses to decide whether
                // another page exists.
                if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
                    this.activity.totalCount = Integer.parseInt(count);
                }
                if (goodsArray != null && goodsArray.length() > 0) {
                    for (int i = 0; i < goodsArray.length(); i++) {
                        // An entry that cannot be read as an object is skipped, and the rest of
                        // the page still loads.
                        try {
                            JSONObject jsonObj = goodsArray.getJSONObject(i);
                            String goodsInfo = JsonUtils.getString(jsonObj, "goodsinfo");
                            String mobileNumber = JsonUtils.getString(jsonObj, "trademobilenumber");
                            String telePhone = JsonUtils.getString(jsonObj, "tradetelephonenumber");
                            String goodsSourceId = JsonUtils.getString(jsonObj, "goodssourceid");
                            String fromCity = JsonUtils.getString(jsonObj, "fromcity");
                            String fromRegion = JsonUtils.getString(jsonObj, "fromregion");
                            String toCity = JsonUtils.getString(jsonObj, "tocity");
                            String toRegion = JsonUtils.getString(jsonObj, "toregion");
                            String tradeAddress = JsonUtils.getString(jsonObj, "tradeaddress");
                            String publishTime = JsonUtils.getString(jsonObj, "publishtime");
                            String safePayFlag = JsonUtils.getString(jsonObj, "safepayflag");
                            String fromPartyId = JsonUtils.getString(jsonObj, "frompartyid");
                            // VehicleInfo fields hold goods data under other names: plate number
                            // holds goodssourceid, vehicle type holds fromcity, driver id card
                            // holds publishtime, status holds frompartyid, and so on. Readers such
                            // as GoodsListItemClickListener must use the same mapping.
                            VehicleInfo info = new VehicleInfo();
                            info.setPlateNumber(goodsSourceId);
                            info.setVehicleType(fromCity);
                            info.setDriverIdCard(publishTime);
                            info.setVehicleLength(fromRegion);
                            info.setDriverPhone(goodsInfo);
                            info.setContactPerson(mobileNumber);
                            info.setContactPhone(telePhone);
                            info.setVehicleWeight(toCity);
                            info.setDriverName(toRegion);
                            info.setCompanyName(tradeAddress);
                            info.setRemark(safePayFlag);
                            info.setStatus(fromPartyId);
                            this.activity.goodsList.add(info);
                        } catch (JSONException e) {
                        }
                    }
                    // The adapter is refreshed only when the page had entries; an empty page
                    // leaves it alone.
                    this.activity.goodsAdapter.notifyDataSetChanged();
                }
                // Tests the whole list, not just this page, so an empty later page keeps the
                // earlier rows visible.
                if (this.activity.goodsList.isEmpty()) {
                    this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
                    this.activity.goodsListView.setVisibility(View.GONE);
                } else {
                    this.activity.noGoodsLayout.setVisibility(View.GONE);
                    this.activity.goodsListView.setVisibility(View.VISIBLE);
                }
                // The permission request follows every successful page.
                this.activity.requestDriverPermission();
            } else {
                // pendingCount counts failed pages. The first and second failures call onResume to
                // try again, and the third shows a toast and stops. Nothing here resets the count
                // on success.
                this.activity.pendingCount++;
                if (this.activity.pendingCount >= 3) {
                    this.activity.showToast("查找货源失败");
                    this.activity.loadingDialog.dismiss();
                } else {
                    this.activity.onResume();
                }
            }
            // When hasMore is set, a GoodsSourceQuery starts with the same route and car filters
            // plus the activity's way.
            if (this.activity.hasMore) {
                new GoodsSourceQuery()
                        .startQuery(this.activity.fromProvince, this.activity.fromCity,
                                this.activity.fromRegion, this.activity.toProvince, this.activity.toCity, this.activity.toRegion, this.activity.carLength, this.activity.carStruct, this.activity.way);
            }
            // Cleared after every code 1 response, successful or not, so the extra query runs once
            // each time hasMore is set.
            this.activity.hasMore = false;
        } else if (requestCode == 2) {
            // An errorCode of "401" shows the relogin dialog, and applyPermission is skipped.
            String errorCode = JsonUtils.getString(JsonUtils.getJSONObject(json, "error"), "errorCode");
            if ("401".equals(errorCode)) {
                this.activity.showReloginDialog();
                return;
            }
            JSONObject jsonResult = JsonUtils.getJSONObject(json, "result");
            this.activity.applyPermission(jsonResult);
        }
    }
}
