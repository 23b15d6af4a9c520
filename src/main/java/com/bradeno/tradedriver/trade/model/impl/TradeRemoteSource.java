/*
 * Sends the driver-side requests for the party's auth image, the across-area query, unload
 * completion and the route list. Each method runs one HTTP GET through the shared HttpClient and
 * gets the result back directly. Every method fills a parameter map, adds the common request
 * parameters, and parses the response body into a message entity with JsonParser. A body reporting
 * success returns the entity's data, or the entity itself; a failure body or a failed request
 * becomes a BusinessException with code 1011. The single instance comes from getInstance, and no
 * method keeps state between calls.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.ArrivedTimeMsg;
import com.bradeno.tradedriver.trade.model.entity.AuthIconInfo;
import com.bradeno.tradedriver.trade.model.entity.AuthIconInfoMsg;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;
import com.bradeno.tradedriver.trade.model.entity.DriverRouterListMsg;
import com.bradeno.tradedriver.trade.model.entity.ReturnGoodsMsg;
import com.bradeno.tradedriver.trade.model.service.DriverRouteService;

import java.util.HashMap;
import java.util.List;

/**
 * The constructor is private, so the instance from getInstance is the only one.
 */
public class TradeRemoteSource implements DriverRouteService {

    private TradeRemoteSource() {
    }

    public static TradeRemoteSource getInstance() {
        return Holder.instance;
    }

    /**
     * Looks up the image stored for the given party under a fixed key name. The party id comes
     * from the caller here, while the other methods read it from PartyPrefs.
     */
    @Override
    public AuthIconInfo getAuthIcon(String partyId) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("partyid",partyId);
        params.put("keyname","真实头像");
        // Common parameters are added last, and putAll replaces existing keys, so a common key
        // with the same name as one set above would win.
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.partyAuthImageByKeyName,0,null,params);
        AuthIconInfoMsg msg = new AuthIconInfoMsg();
        // There are three outcomes. A successful request with a success body returns the data. A
        // successful request whose body reports failure throws with the server's msg. A failed
        // request throws with message 1002 when its error code is -1, and with 1001 otherwise.
        // Each thrown exception carries code 1011.
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if(-1 == responseResult.getErrorCode()){
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Queries the across-area endpoint for the current party over the given dates and region. It
     * returns the string data of the parsed ArrivedTimeMsg.
     */
    @Override
    public String buildAuthUrl(String startDate, String endDate, String province, String city, String region) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("datestart",startDate);
        params.put("dateend",endDate);
        params.put("province",province);
        params.put("city",city);
        params.put("region",region);
        params.put("partyid", PartyPrefs.getPartyId());
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.lbsTrackAcrossArea,0,null,params);
        ArrivedTimeMsg msg = new ArrivedTimeMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if(-1 == responseResult.getErrorCode()){
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public BaseMsg submitDriverAuth(String fromPartyId, String tradeId, String tradeNumber, DeviceInfo deviceInfo) throws BusinessException {

        // Unlike the other methods, this one returns the whole parsed ReturnGoodsMsg instead of
        // just its data, so callers can read any field it holds.
        HashMap<String,String> submitParams = new HashMap<>();
        // The flag is fixed to finishUnload for this endpoint.
        submitParams.put("frompartyid",fromPartyId);
        submitParams.put("tradeid",tradeId);
        submitParams.put("tradenumber",tradeNumber);
        submitParams.put("flag","finishUnload");

        // The stored value has the form "lat-lon" and is split on the '-' after a digit, so
        // "30.25-120.17" gives latitude "30.25" and longitude "120.17". With nothing stored, or
        // without both parts, both are sent as empty strings.
        String latlonStr = SharedPrefs.getString("latLng", null);
        // The lookbehind splits only on a '-' that follows a digit, so signs survive.
        // "-30.25-120.17" gives "-30.25" and "120.17", and "30.25--120.17" gives "30.25" and
        // "-120.17".
        String[] latlons = latlonStr == null ? new String[0] : latlonStr.split("(?<=\\d)-");
        if(latlons.length < 2){
            latlons = new String[]{"",""};
        }

        submitParams.put("latitude",latlons[0]);
        submitParams.put("longitude",latlons[1]);

        String imei = deviceInfo.getImei();
        // TextUtils.isEmpty is true for both null and "", so a missing IMEI or MAC goes out as an
        // empty string rather than null.
        submitParams.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        String mac = deviceInfo.getMac();
        submitParams.put("mac", TextUtils.isEmpty(mac) ? "" : mac);

        submitParams.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.finishUnload, 0,
                 null, submitParams);

        ReturnGoodsMsg returnGoodsMsg = new ReturnGoodsMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(returnGoodsMsg,responseResult.getMessage());
            if (returnGoodsMsg.isSuccess()) {
                return returnGoodsMsg;
            }
            throw new BusinessException(1011, returnGoodsMsg.getMsg());
        } else {
            if(-1 == responseResult.getErrorCode()){
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Fetches the current party's route list for the date range with no region filter.
     * WayBillRemoteSource.getProofRoutes sends the same request after it runs its across-area
     * step.
     */
    @Override
    public List<DriverRouter> getDriverRoutes(String startDate, String endDate) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("datestart",startDate);
        params.put("dateend",endDate);
        params.put("partyid", PartyPrefs.getPartyId());
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.lbsTrackListByPartyId,0,null,params);
        DriverRouterListMsg msg = new DriverRouterListMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if(-1 == responseResult.getErrorCode()){
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    // lazily created singleton
    private static class Holder {
        /**
         * Class initialization runs once, on the first getInstance call, so concurrent first calls
         * all receive this same object.
         */
        private static TradeRemoteSource instance = new TradeRemoteSource();
    }
}
