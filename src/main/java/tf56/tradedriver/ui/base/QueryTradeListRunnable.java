/*
 * Builds the same selectMsg response as the often-lines query, but reads rows from listLines and
 * the count from countLinesByPart for the activity's party id. Two rows give status "200", a
 * two-element result array and the count; no rows give status "500" alone.
 */
package tf56.tradedriver.ui.base;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.model.ShipmentDetail;
import tf56.tradedriver.storage.CacheManager;

class QueryTradeListRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String firstFilter;
    final String secondFilter;

    QueryTradeListRunnable(BaseWebViewActivity activity, String firstFilter, String secondFilter) {
        this.activity = activity;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
    }

    public void run() {
        JSONObject response = new JSONObject();
        // Taken before the list and without the filters, so it counts by party id alone.
        int unreadCount = CacheManager.messageDb.countLinesByPart(this.activity.getPartyId());
        List<ShipmentDetail> shipmentDetails = CacheManager.messageDb.listLines(this.activity.getPartyId(), this.firstFilter,
                this.secondFilter);
        try {
            if ((shipmentDetails != null) && (!shipmentDetails.isEmpty())) {
                response.put("status", "200");
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < shipmentDetails.size(); i++) {
                    JSONObject object = new JSONObject();
                    // Each detail becomes one object at index i, with the waybill number as id.
                    object.put("id", shipmentDetails.get(i).getWaybillNo());
                    object.put("fromprovince", shipmentDetails.get(i).getGoodsName());
                    object.put("fromcity", shipmentDetails.get(i).getGoodsWeight());
                    object.put("toprovince", shipmentDetails.get(i).getGoodsType());
                    object.put("tocity", shipmentDetails.get(i).getLoadTime());
                    jsonArray.put(i, object);
                }
                response.put("result", jsonArray);
                response.put("count", unreadCount);
            } else {
                response.put("status", "500");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a caught JSONException, sending the response as built so far, quoted as
        // one string.
        activity.doMethonNow("selectMsg(" + JSONObject.quote(response.toString()) + ")");
    } 
}
