/*
 * Builds request bodies as JSON. buildParams turns rows of name/value pairs into a flat object.
 * buildOrderJson assembles an order with totals, payment fields and an itemJsons array.
 * buildRectJson nests two corner objects. Entries in itemJsons are stored as JSON text strings
 * rather than nested objects, and the order is returned as a string while the other two methods
 * return JSONObject.
 */
package com.garvimex.mobile.net;

import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RequestJson {

    /**
     * Each row needs at least two entries: row[0] is the key and row[1] the value. A null key
     * raises JSONException, which is logged and that row skipped. A null value leaves the key out,
     * and a repeated key overwrites the earlier one. For example, {{"cardNo","123"},{"note","x"}}
     * gives {"cardNo":"123","note":"x"}.
     */
    public static JSONObject buildParams(String[][] items) {
        JSONObject pInfo = new JSONObject();
        for (int i = 0; i < items.length; i++) {
            try {
                pInfo.put(items[i][0], items[i][1]);
            } catch (JSONException e) {
                Logger.log(e.toString());
            }
        }
        return pInfo;
    }


    /**
     * items must be non-null. itemNum and type are stored as numbers, the amounts as the strings
     * given, and payType is always "3"; isInvoice picks how each item map is turned into an entry.
     */
    public static String buildOrderJson(boolean isInvoice ,String userId, String extraValue, String paidAmount, String payableAmount,
                                        String discountAmount, int type, int itemNum,
                                        List<Map<String, String>> items,String headValue,String keyId,String notifyUrl,String sign) throws JSONException {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;
        JSONObject jsonItem = null;
        JSONArray jsonArr = new JSONArray();

        json.put("", headValue);
        json.put("appKey",keyId);
        json.put("userId", userId);
        json.put("paidAmount", paidAmount);
        json.put("payableAmount", payableAmount);
        json.put("discountAmount", discountAmount);
        json.put("itemNum", itemNum);
        json.put("type", type);
        json.put("", extraValue);
        json.put("payType", "3");
        json.put("notifyUrl",notifyUrl);
        json.put("sign",sign);
        // With isInvoice, each map is classed by its own type entry: maps with type "etcInvoice"
        // become invoice entries, and any other map becomes a plate entry shaped like those built
        // without isInvoice.
        if (isInvoice){
            int size=items.size();
            for (int i=0;i<size;i++){
                map=items.get(i);
                jsonItem = new JSONObject();
                if("etcInvoice".equals(map.get("type"))) {
                    // A ticketType of "2" copies the postal address and addressee from the map;
                    // any other ticket type, including a missing one, blanks both and adds
                    // ticketPrint instead.
                    if ("2".equals(map.get("ticketType"))){
                        jsonItem.put("postAddress",map.get("postAddress"));
                        jsonItem.put("addressee",map.get("addressee"));
                        jsonItem.put("",map.get(""));
                        jsonItem.put("ticketCheck",map.get("ticketCheck"));
                    } else{
                        jsonItem.put("postAddress","");
                        jsonItem.put("addressee","");
                        jsonItem.put("",map.get(""));
                        jsonItem.put("ticketCheck",map.get("ticketCheck"));
                        jsonItem.put("ticketPrint",map.get("ticketPrint"));
                    }
                    // Fields every invoice entry gets: userId comes from the method argument, not
                    // the map, and type is fixed to etcInvoice.
                    jsonItem.put("invoiceHeader", map.get("invoiceHeader"));
                    jsonItem.put("amount", map.get("amount"));
                    jsonItem.put("payableAmount", map.get("payableAmount"));
                    jsonItem.put("userId",userId);
                    jsonItem.put("type","etcInvoice");
                    jsonItem.put("phone", map.get("phone"));
                    jsonItem.put("ticketType", map.get("ticketType"));
                }else {
                    jsonItem.put("", map.get(""));
                    jsonItem.put("plateNum", map.get("plateNum"));
                    jsonItem.put("payableAmount", map.get("payableAmount"));
                    jsonItem.put("userId",userId);
                    jsonItem.put("type","");
                }
                // Each entry is turned into text before it is added, so itemJsons holds strings
                // such as "{\"plateNum\":...}" rather than objects.
                jsonArr.put(jsonItem instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonItem) : jsonItem.toString());
            }
        }else {
            // Without isInvoice, every map becomes a plate entry whatever its type value is.
            for (Map<String, String> saveMap : items) {
                jsonItem = new JSONObject();
                jsonItem.put("", saveMap.get(""));
                jsonItem.put("plateNum", saveMap.get("plateNum"));
                jsonItem.put("payableAmount", saveMap.get("payableAmount"));
                jsonItem.put("userId",userId);
                jsonItem.put("type","");
                jsonArr.put(jsonItem instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonItem) : jsonItem.toString());
            }
        }
        // An empty items list still produces itemJsons as an empty array.
        json.put("itemJsons", jsonArr);

        return json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString();
    }

   // 构建矩形区域坐标json
    public static JSONObject buildRectJson(double x1, double y1, double x2, double y2){
        JSONObject json = new JSONObject();
        try {
            JSONObject topLeftJson = new JSONObject();
            topLeftJson.put("", x1);
            topLeftJson.put("", y1);
            json.put("topLeft", topLeftJson);

            JSONObject lowerRightJson = new JSONObject();
            lowerRightJson.put("", x2);
            lowerRightJson.put("", y2);
            json.put("lowerRight", lowerRightJson);
        } catch (JSONException e) {
            Logger.log(e.toString());
        }

        return json;
    }

}
