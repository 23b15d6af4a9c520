/*
 * Handles goods-list responses for GoodsListForNavigationActivity and fills the goods list that
 * the scroll listener pages through. Only request id 1 is acted on; other ids are parsed and then
 * ignored. On a 200 status the items are appended and either the list or the empty layout is
 * shown. On any other status the failure counter loadState rises and the activity's onResume is
 * called again until that counter reaches 3.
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
import tf56.tradedriver.util.DateUtils;
import tf56.tradedriver.util.JsonUtils;

class GoodsListResponseListener implements RequestTask.Callback {
    final GoodsListForNavigationActivity activity;

    GoodsListResponseListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestId) {
        // The payload is wrapped: drop the 5-character prefix and the trailing character
        JSONObject json = JsonUtils.parse(!TextUtils.isEmpty(result) && result.length() > 6 ? result.substring(5, result.length() - 1) : result);
        if (requestId == 1) {
            // GoodsListScrollListener2 sets filterChanged to false before loading a further page,
            // so that page is appended. When it is true, the old goods are dropped first.
            if (this.activity.filterChanged) {
                this.activity.goods.clear();
            }
            this.activity.progressHelper.dismiss();
            // Removes the loading footer that the scroll listener added while the next page was
            // requested.
            this.activity.goodsListView.removeFooterView(this.activity.placeholderLayout);
            this.activity.goodsListView.setRefreshTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JSONArray jsonArray = JsonUtils.getJSONArray(JsonUtils.getJSONObject(json, "result"), "data");
                // The server's count goes into pageNumber, which the scroll listener compares with
                // skipCount to detect the last page. An empty, zero or negative count keeps the
                // previous value.
                String pageSize = JsonUtils.getString(JsonUtils.getJSONObject(json, "result"), "count");
                if (!(TextUtils.isEmpty(pageSize) || Integer.parseInt(pageSize) <= 0)) {
                    this.activity.pageNumber = Integer.parseInt(pageSize);
                }
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        VehicleInfo goodsItem = new VehicleInfo();
                        // An element that is not a JSON object is skipped, and the remaining
                        // elements still load.
                        try {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String goodsinfo = JsonUtils.getString(object, "goodsinfo");
                            String trademobilenumber = JsonUtils.getString(object, "trademobilenumber");
                            String tradetelephonenumber = JsonUtils.getString(object, "tradetelephonenumber");
                            String goodssourceid = JsonUtils.getString(object, "goodssourceid");
                            String fromcity = JsonUtils.getString(object, "fromcity");
                            String fromregion = JsonUtils.getString(object, "fromregion");
                            String tocity = JsonUtils.getString(object, "tocity");
                            String toregion = JsonUtils.getString(object, "toregion");
                            String tradeaddress = JsonUtils.getString(object, "tradeaddress");
                            String publishtime = JsonUtils.getString(object, "publishtime");
                            // Response fields are stored through VehicleInfo setters with
                            // different names (goodssourceid as plate number, publishtime as
                            // driver id card, and so on). Any code that reads these items must
                            // follow this exact mapping.
                            goodsItem.setPlateNumber(goodssourceid);
                            goodsItem.setVehicleType(fromcity);
                            goodsItem.setDriverIdCard(publishtime);
                            goodsItem.setVehicleLength(fromregion);
                            goodsItem.setDriverPhone(goodsinfo);
                            goodsItem.setContactPerson(trademobilenumber);
                            goodsItem.setContactPhone(tradetelephonenumber);
                            goodsItem.setVehicleWeight(tocity);
                            goodsItem.setDriverName(toregion);
                            goodsItem.setCompanyName(tradeaddress);
                            this.activity.goods.add(goodsItem);
                        } catch (JSONException e) {
                        }
                    }
                    // The adapter is notified once for the whole batch rather than once per item.
                    this.activity.goodsAdapter.notifyDataSetChanged();
                }
                // The no-goods layout replaces the list only when no items are held at all.
                if (this.activity.goods.isEmpty()) {
                    this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
                    this.activity.goodsListView.setVisibility(View.GONE);
                    return;
                }
                this.activity.noGoodsLayout.setVisibility(View.GONE);
                this.activity.goodsListView.setVisibility(View.VISIBLE);
            } else {
                // Each non-200 response raises loadState by one. The first and second failures
                // call onResume again, and the third reaches 3, shows the toast and stops.
                this.activity.loadState = this.activity.loadState + 1;
                if (this.activity.loadState >= 3) {
                    this.activity.showToast("查找货源失败");
                    this.activity.progressHelper.dismiss();
                    return;
                }
                this.activity.onResume();
            }
        }
    }
}
