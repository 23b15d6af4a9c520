/*
 * Wraps the local-life, coupon, attention, order, share, time and activity endpoints of the lbcApi
 * service behind one eagerly created instance and one shared HttpRequester. Most methods follow
 * the same steps: they start a new DefaultRequestConfig and map, put datasource and app_stoken
 * from ApiConfig plus the call's own fields, and merge ApiConfig.addCommonParams. They then attach
 * the map as headers, set the endpoint path and the GET or POST constant, and pass everything with
 * the caller's callback, request code and response entity to HttpRequester.send. One method
 * instead fetches synchronously through requestSync and returns a String. Two methods send request
 * objects the caller built beforehand, and the distance search sets only the path on its request
 * before sending it.
 */
package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.http.request.AddOrderRequest;
import com.bradeno.lbc.http.request.MerchantSearchRequest;
import com.bradeno.lbc.http.request.RoadMerchantListRequest;

import java.util.HashMap;
import java.util.Map;

public class LbcApi {

    private static String TAG = LbcApi.class.getSimpleName();

    /**
     * Created during class initialization, so the single instance exists as soon as LbcApi is
     * first used, not only when getInstance is called.
     */
    private static LbcApi INSTANCE = new LbcApi();

    /**
     * Every method in the class sends through this one requester.
     */
    private HttpRequester httpClient = new HttpRequester();

    public static LbcApi getInstance() {
        return INSTANCE;
    }

    /**
     * These private getters read ApiConfig on every call, so each request picks up the app type,
     * channel code and coordinates current at build time rather than values captured when the
     * instance was created.
     */
    private String getDatasource() {
        return ApiConfig.getAppType();
    }


    private String getAppToken() {
        return ApiConfig.getChannelCode();
    }

    private String getLatitude() {
        return ApiConfig.getGpsLatitude();
    }

    private String getLongitude() {
        return ApiConfig.getGpsLongitude();
    }


    /**
     * 根据cityname 返回卖家分类列表和城市名称
     */
    @Deprecated
    public void getSellerClassListByCityName(Context context,
                                             String cityName,
                                             BaseResponse responseEntity,
                                             ResponseCallback callback,
                                             int requestCode) {
        // Sends the city under the lowercase key cityname, as every locallifecs call here does,
        // unlike the camel-case cityName used by the advertisement list.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityname", cityName);
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/locallifecs/getSellerClassListByCityName");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 获取开放的城市列表
     */
    public void getOpenCityList(Context context,
                                BaseResponse responseEntity,
                                ResponseCallback callback,
                                int requestCode) {
        // Needs no input beyond the routing arguments: only datasource, app_stoken and the common
        // parameters are sent.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/locallifecs/getOpenCityList");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 获取城市是否开放
     */
    public void checkCityIsOpen(Context context,
                                String cityName,
                                BaseResponse responseEntity,
                                ResponseCallback callback,
                                int requestCode) {
        // Same shape as the open-city list with one extra field, the city name. The answer about
        // whether the city is open reaches the caller only through the callback and response
        // entity.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("cityname", cityName);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/locallifecs/checkCityIsOpen");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 发送已构建好的商户列表请求
     */
    public void sendRequest(Context context,
                            RequestConfig roadRequest,
                            BaseResponse responseEntity,
                            ResponseCallback callback,
                            int requestCode) {

        // The config is sent unchanged. Nothing here adds datasource, app_stoken or common
        // parameters, so anything the endpoint needs must already be in roadRequest.
        httpClient.send(context, roadRequest, callback, requestCode, responseEntity);
    }

    /**
     * 按距离获取商户列表
     *
     * @param isGetTotalCount 是否请求总条数
     */
    public void getMerchantsByDistance(Context context,
                                       boolean isGetTotalCount,
                                       MerchantSearchRequest request,
                                       BaseResponse responseEntity,
                                       ResponseCallback callback,
                                       int requestCode) {
        // setPath changes the caller's request object, so it keeps the chosen path after this
        // call. Reusing it with the other flag value works because the path is overwritten each
        // time. True selects the total-count variant, as the parameter doc describes.
        if (isGetTotalCount) {
            request.setPath("lbcApi/merchantcouponcs/selectMerchantListByConditionsDistanceAndNum");
        } else {
            request.setPath("lbcApi/merchantcouponcs/selectMerchantListByConditionsDistance");
        }
        // Apart from the path, the request goes out exactly as the caller built it.
        httpClient.send(context, request, callback, requestCode, responseEntity);
    }

    /**
     * 根据cityname 返回城市停车场列表
     */
    @Deprecated
    public void getCityParkListByCityName(Context context,
                                          String cityName,
                                          BaseResponse responseEntity,
                                          ResponseCallback callback,
                                          int requestCode) {
        // Uses the same cityname key as the other locallifecs calls, with no paging or
        // coordinates, unlike the outer-city park list below.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("cityname", cityName);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/locallifecs/getCityParkListByCityName");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 获取外部城市停车场
     */
    public void getOuterCityParkListByCityName(Context context,
                                               int currentPage,
                                               String cityName,
                                               BaseResponse responseEntity,
                                               ResponseCallback callback,
                                               int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // The offset is (currentPage - 1) * pageSizeLarge, so page 1 starts at 0 and page 2 at one
        // full page. Coordinates go under plain latitude and longitude keys, not the
        // latitudecurrent spellings used by the merchant list.
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        params.put("skipCount", String.valueOf((currentPage - 1) * ApiConfig.pageSizeLarge));
        params.put("cityname", cityName);
        params.put("latitude", getLatitude());
        params.put("longitude", getLongitude());
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/locallifecs/getOuterCityParkListByCityName");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 商户优惠券详情接口
     *
     * @param merchantCouponId 优惠券唯一标识
     */
    public void getMerchantCouponDetail(Context context,
                                        String merchantCouponId,
                                        BaseResponse responseEntity,
                                        ResponseCallback callback,
                                        int requestCode) {
        // Keyed by the merchant coupon id under merchantcouponid. getCouponDetail below keys by
        // coupon code instead, and the two identifiers go to different endpoints.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("merchantcouponid", merchantCouponId);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/merchantcouponcs/getMerchantCouponDetail");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 查询优惠券详情接口
     *
     * @param couponCode 优惠券唯一标识
     */
    public void getCouponDetail(Context context,
                                String couponCode,
                                BaseResponse responseEntity,
                                ResponseCallback callback,
                                int requestCode) {
        // Looks a coupon up by couponcode; isCouponUsed sends the same key and value shape to a
        // different endpoint.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("couponcode", couponCode);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/couponcs/getCouponDetail");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 根据merchantCodes 获取优惠券列表
     */
    public void getCouponsByMerchantCode(Context context,
                                         String merchantCodes,
                                         BaseResponse responseEntity,
                                         ResponseCallback callback,
                                         int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // merchantCodes is sent as one string exactly as passed. skipCount 0 and pageSize 100 are
        // fixed, so each call asks for only the first 100 entries, and this method cannot request
        // later pages.
        params.put("merchantcodes", merchantCodes);
        params.put("skipCount", "0");
        params.put("pageSize", "100");
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/merchantcouponcs/getCouponsByMerchantCode");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 查询未使用的优惠券接口
     */
    public void getUnusedCouponsAndPartyId(Context context,
                                           String merchantCouponId,
                                           BaseResponse responseEntity,
                                           ResponseCallback callback,
                                           int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // Reuses the merchantcouponid key from getMerchantCouponDetail, so the same identifier a
        // caller holds from a merchant coupon works here.
        params.put("merchantcouponid", merchantCouponId);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/couponcs/getUnusedCouponsAndPatryId");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 查询是否关注
     */
    public void selectAttentionById(Context context,
                                    String toAttentionId,
                                    String status,
                                    BaseResponse responseEntity,
                                    ResponseCallback callback,
                                    int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // toattentionid names the followed target, and the status string is passed through
        // verbatim with no check on its value.
        params.put("toattentionid", toAttentionId);
        params.put("status", status);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/attentiongoverncs/selectAttentionById");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 加入关注
     */
    public void addAttention(Context context,
                             String toAttentionId,
                             String merchantName,
                             String remark,
                             BaseResponse responseEntity,
                             ResponseCallback callback,
                             int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        // source repeats the datasource value. addAttention, orderPay, addShare, getSysTime and
        // getActivityMessage all send both keys with the same app type.
        params.put("source", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("toattentionid", toAttentionId);
        params.put("merchantname", merchantName);
        // remark, like merchantname, is put even when null, so the map may hold null values that
        // send has to handle.
        params.put("remark", remark);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/attentiongoverncs/addAttention");
        // Sent with the POST constant, as are updateAttentionStatus, getCoupon,
        // getParksAndSellerClassListByCityName and addShare; every other map-built call here uses
        // GET.
        config.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 更新关注状态
     */
    public void updateAttentionStatus(Context context,
                                      String attentionGovernId,
                                      String status,
                                      String remark,
                                      BaseResponse responseEntity,
                                      ResponseCallback callback,
                                      int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // Identified by attentiongovernid, a different key from the toattentionid used by
        // addAttention and selectAttentionById.
        params.put("attentiongovernid", attentionGovernId);
        params.put("status", status);
        params.put("remark", remark);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/attentiongoverncs/updateAttentionStatus");
        config.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 发送新增订单请求
     */
    public void sendRawRequest(Context context,
                               AddOrderRequest request,
                               BaseResponse responseEntity,
                               ResponseCallback callback,
                               int requestCode) {
        // Like sendRequest, this passes the prepared request through without adding routing or
        // common parameters.
        httpClient.send(context, request, callback, requestCode, responseEntity);
    }

    /**
     * 优惠券及线上订单待支付接口
     */
    public void orderPay(Context context,
                         String orderNo,
                         String trader,
                         BaseResponse responseEntity,
                         ResponseCallback callback,
                         int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("source", getDatasource());
        params.put("app_stoken", getAppToken());
        // The order number and the trader argument are the only call-specific fields; both sit in
        // the same header map as everything else.
        params.put("orderno", orderNo);
        params.put("tradepwd", trader);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/lbcordercs/orderPay");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 线上待付款订单列表和优惠券待支付列表接口
     */
    public void getOnlinePaymentOrdersList(Context context,
                                           String ordertypes,
                                           int currentPage,
                                           String status,
                                           BaseResponse responseEntity,
                                           ResponseCallback callback,
                                           int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // ordertypes and status are passed as the caller formats them. The list pages by curPage,
        // as the brand-zone list does, rather than by skipCount.
        params.put("ordertypes", ordertypes);
        params.put("status", status);
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        params.put("curPage", String.valueOf(currentPage));

        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/lbcordercs/getOnlinePaymentOrdersList");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }


    /**
     * 抢优惠券接口
     */
    public void getCoupon(Context context,
                          String merchantCouponId,
                          BaseResponse responseEntity,
                          ResponseCallback callback,
                          int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("merchantcouponid", merchantCouponId);
        // getcoupontype 抢优惠券类型
        if (ApiConfig.APP_NAME_AD.equals(getDatasource())) {
            params.put("getcoupontype", "货主app");
        } else {
            params.put("getcoupontype", "司机app");
        }
        // The coupon type is set before the common parameters are merged, like every other
        // specific field in this class.
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/couponcs/getCoupon");
        config.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 根据城市名称，返回停车场和卖家分类列表
     *
     * @param cityName         城市名称
     */
    public void getParksAndSellerClassListByCityName(Context context,
                                                     String cityName,
                                                     BaseResponse responseEntity,
                                                     ResponseCallback responseCallback,
                                                     int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("cityname", cityName);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        // A lookup that still uses the POST constant; the city goes under the same lowercase
        // cityname key as the other city calls.
        config.setMethod("lbcApi/citychannelsellerclasscs/getParksAndSellerClassListByCityName");
        config.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, config, responseCallback, requestCode, responseEntity);
    }


    /**
     * 根据城市名称，返回城市频道卖家分类列表
     */
    @Deprecated
    public String getCityChannelSellerClassListByCityNameUrl(String cityName) {
        // No common parameters are merged on this synchronous path, so requestSync receives only
        // these three entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("cityname", cityName);
        // The URL is ApiConfig.baseUrl plus the endpoint path, and requestSync's String result is
        // returned directly.
        return httpClient.requestSync(ApiConfig.baseUrl
                + "lbcApi/citychannelsellerclasscs/getCityChannelSellerClassListByCityName", params);
    }


    /**
     * 根据商户id数组查询商户列表
     */
    public void selectMerchantListByMerchantIdArr(Context context,
                                                  int currentPage,
                                                  BaseResponse responseEntity,
                                                  ResponseCallback callback,
                                                  int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // The keys latitudecurrent and longitudecurrent are all lowercase here, whereas the
        // brand-zone merchant list uses latitudeCurrent; map keys are case-sensitive, so each
        // endpoint gets exactly the spelling written.
        params.put("latitudecurrent", getLatitude());
        params.put("longitudecurrent", getLongitude());
        // The offset is built by string concatenation: with a page size of 20, page 2 gives "20",
        // and page 0 gives "-20".
        params.put("skipCount", ((currentPage - 1) * ApiConfig.pageSizeLarge)+"");
        params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/merchantcs/selectMerchantListByMerchantidarr");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 优惠券是否使用
     *
     * @param couponcode 优惠券编号
     */
    public void isCouponUsed(Context context,
                             String couponcode,
                             BaseResponse responseEntity,
                             ResponseCallback callback,
                             int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("app_stoken", getAppToken());
        // Same couponcode key as getCouponDetail; only the endpoint differs.
        params.put("couponcode", couponcode);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/couponcs/couponIsUse");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 添加分享信息
     */
    public void addShare(Context context,
                         String merchantName,
                         String shareContent,
                         String shareModule,
                         String shareWay,
                         BaseResponse responseEntity,
                         int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("source", getDatasource());
        params.put("app_stoken", getAppToken());
        params.put("merchantname", merchantName);
        // The branch tests APP_NAME_DRIVER, so only the driver app gets the driver terminal label,
        // and any other or null datasource gets the shipper label.
        if (ApiConfig.APP_NAME_DRIVER.equals(getDatasource())) {
            params.put("shareTerminal", "示例司机");
        } else {
            params.put("shareTerminal", "示例货主");
        }
        // The terminal type is fixed to "Android" whatever the app type.
        params.put("terminalType", "Android");
        params.put("shareContent", shareContent);
        params.put("sharemodule", shareModule);
        params.put("shareway", shareWay);
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/sharegoverncs/addShare");
        config.setUrl(RequestConfig.METHOD_POST);
        // A null callback is passed, so no caller callback is involved. Only the request code and
        // response entity reach send, and what happens on completion depends on how send treats a
        // null callback.
        httpClient.send(context, config, null, requestCode, responseEntity);
    }

    /**
     * 获取系统时间
     */
    public void getSysTime(Context context,
                           BaseResponse responseEntity,
                           ResponseCallback callback, int requestCode) {
        // Sends only the routing fields and common parameters. The time comes back through the
        // callback and response entity rather than as a return value.
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("source", getDatasource());
        params.put("app_stoken", getAppToken());
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/citychannelsellerclasscs/getSysTime");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }

    /**
     * 获取活动消息
     */
    public void getActivityMessage(Context context,
                                   BaseResponse responseEntity,
                                   ResponseCallback callback, int requestCode) {
        DefaultRequestConfig config = new DefaultRequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", getDatasource());
        params.put("source", getDatasource());
        params.put("app_stoken", getAppToken());
        // Coordinates go under the latitudeserch and longitudeserch keys, spelled as here, and are
        // read from ApiConfig when the request is built.
        params.put("latitudeserch", getLatitude());
        params.put("longitudeserch", getLongitude());
        ApiConfig.addCommonParams(context, params);
        config.setHeaders(params);
        config.setMethod("lbcApi/activitycs/getActivityMsg");
        config.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, config, callback, requestCode, responseEntity);
    }


}
