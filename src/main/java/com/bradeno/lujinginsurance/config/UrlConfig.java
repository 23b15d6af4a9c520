/*
 * Holds the insurance endpoint strings as public static fields. The final ones are built once,
 * when the class is first initialized, by joining paths onto the H5 or API host that HostUrls
 * returns at that moment. The non-final fields stay null until configure runs and are then set for
 * the chosen mode. Driver mode fills only the eleven accident fields, while the other mode fills
 * all twenty-four mutable fields, so in driver mode the rest stay null unless an earlier
 * non-driver call set them.
 */
package com.bradeno.lujinginsurance.config;

public class UrlConfig {

    /**
     * Owner-side trade endpoints; only the non-driver branch of applyUrls sets them, from the
     * trade host.
     */
    public static String ownerPolicies;
    public static String ownerRiskInfo;
    public static String ownerInsertTradeInsure;
    public static String ownerInsureStatus;
    public static String ownerGoodsType;
    public static String ownerPackType;
    public static String ownerTradeList;
    public static String ownerPrepareConsumePay;
    public static String ownerVehicleInfo;

    /**
     * Endpoints for reporting events right away or later; they are built on the API host rather
     * than the trade host, and only in non-driver mode.
     */
    public static String buryPointInTimeUrl;
    public static String buryPointDelayUrl;

    /**
     * Set from the API host, in non-driver mode only.
     */
    public static String dispatchOrderListUrl;

    /**
     * 获取保险uuid
     */
    public static String ownerUuidUrl;

    /**
     * 意外险Url
     */
    public static String accidentProductListUrl;
    /**
     * Like accidentProductListUrl, these accident endpoints are the only mutable fields that both
     * modes assign. Each mode gives them the same endpoint names under its own service prefix, so
     * their values differ between modes only in that segment.
     */
    public static String accidentCommonInsurantsUrl;
    public static String accidentOrderListUrl;
    public static String accidentSureOrderUrl;
    public static String accidentPayOrderUrl;
    public static String accidentOrderStatusUrl;
    public static String accidentOrderDetailUrl;
    public static String accidentCancelOrderUrl;
    public static String accidentWithdrawOrderUrl;
    public static String accidentBannerInfoUrl;
    public static String accidentInsuranceStatusUrl;

    //固定地址Url
    public static final String chooseAddressUri = "lujing://address/chooseAddress?showCity=true"; //地址选择Uri
    /**
     * H5 page addresses like this one are joined onto HostUrls.h5Host() once, at class
     * initialization, so they keep the host in effect at that moment.
     */
    public static final String insuranceIntroUrl = HostUrls.h5Host() + "h5/view/p_insuranceIntro.html"; //保险介绍Url
    public static final String earthProtocolUrl = HostUrls.h5Host() + "h5/view/p_earthProtocol.html"; //地球承保介绍Url
    /**
     * Most endpoints from here down are joined onto HostUrls.apiHost() under one shared finance
     * service segment and, like every final here, are fixed at class initialization.
     */
    public static final String freightPreOrderUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/preOrder"; //货运险预下单Url
    public static final String freightCalcPremiumUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/calcPremium"; //获取货运险保费试算Url
    public static final String freightTradeListUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/selectTradeLists"; //货运险选择交易单列表Url
    public static final String carInsuranceOrderDetailUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/queryOrderDetail"; //车险查询保单详情Url

    /**
     * General insurance listing, banner and status endpoints, also on the API host.
     */
    public static final String insuranceCategoriesUrl =  HostUrls.apiHost() + "lujingFinanceApi/insurances/getInsuranceCategories"; //保险产品分类Url
    public static final String bannersUrl =  HostUrls.apiHost() + "lujingFinanceApi/insurances/getBanners";                   //获取保险页Banner图Url
    public static final String insuranceStatusUrl =  HostUrls.apiHost() + "lujingFinanceApi/insurances/getInsuranceStatus";                   //获取开通保险服务状态Url
    public static final String carInsuranceOrderListUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/getCarInsuranceOrderList";                   //车险查询订单列表Url
    public static final String carInsurancePreOrderUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/preOrder";                   //车险预下单
    public static final String carInsuranceQueryChargeUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/queryOrderCharge";                   //车险获取车险各项价格
    public static final String uploadImageUrl =  HostUrls.apiHost() + "lujingFinanceApi/fileUpload/uploadImage";                   //图片上传Url
    public static final String carInsuranceCancelOrderUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/cancleOrder";                   //取消订单Url
    public static final String carInsuranceSureOrderUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/sureOrder";                   //确认提交订单Url
    public static final String carInsuranceDeleteOrderUrl =  HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/deleteOrder";                   //删除订单Url
    /**
     * An H5 page among the API endpoints; it uses the H5 host.
     */
    public static final String insuranceProtocolUrl = HostUrls.h5Host() + "h5/view/p_insuranceProtocol.html"; //投保须知Url
    public static final String carInsuranceUpdateOrderUrl = HostUrls.apiHost() + "lujingFinanceApi/carInsuranceOrders/updateOrder"; //车险提交购买信息Url
    public static final String freightCancelOrderUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/cancleOrder"; //取消投保单Url
    public static final String freightWriteOffOrderUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/writeOffOrder"; //注销订单Url
    public static final String freightOrderDetailUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/queryOrderDetail"; //订单详情Url
    public static final String freightOrderListUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/getFreightInsuranceOrderList"; //货运保险查询订单列表Url
    public static final String freightSubmitOrderUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/submitOrder"; //货运险提交订单Url
    public static final String freightPayUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/getPayUrl"; //货运险获取支付Url
    /**
     * An H5 page, on the H5 host.
     */
    public static final String electronicPolicyUrl = HostUrls.h5Host() + "h5/view/owner_electronicPolicy.html"; //电子保单地址Url
    public static final String freightUserPayFinishUrl = HostUrls.apiHost() + "lujingFinanceApi/freightInsuranceOrders/userPayFinish"; //货运险支付完成通知服务器更新
    /**
     * ConfigManager.init calls this with its mode flag. Calling it again with the other flag
     * overwrites the accident fields, and for false the owner-side fields too, without clearing
     * what the previous mode set.
     */
    public static void configure(boolean isDriver){
        applyUrls(isDriver);
    }

    /**
     * The hosts are read from HostUrls at call time, so unlike the finals these fields follow the
     * host in effect when configure runs. For example, with isDriver true accidentOrderListUrl
     * becomes the trade host followed by the driver-side accident order-list path; with false it
     * gets the same endpoint name under the owner-side prefix.
     */
    public static void applyUrls(boolean isDriver){
       if(isDriver){

           // Driver branch: only the eleven accident endpoints are set, all on the trade host, and
           // the owner, bury-point, dispatch and UUID fields are left untouched.
           accidentProductListUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getProductList";
           accidentCommonInsurantsUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getCommonUsedInsurants";
           accidentOrderListUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/queryInsuranceOrderList";
           accidentSureOrderUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/sureOrder";
           accidentPayOrderUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/payOrder";
           accidentOrderStatusUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getOrderStatus";
           accidentOrderDetailUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getOrderDetail";
           accidentCancelOrderUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/cancelOrder";
           accidentWithdrawOrderUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/withDrawOrder";
           accidentBannerInfoUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getBannerInfo";
           accidentInsuranceStatusUrl = HostUrls.tradeHost()+"driverTradeApi/personalaccidentinsurancecs/getInsuranceStatus";

       }else{
           // Non-driver branch: first the owner-side endpoints on the trade host, with the trade
           // list under a different sub-path from the rest, then bury-point and dispatch on the
           // API host, then the UUID endpoint back on the trade host.
           ownerPolicies = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/getpolicies";
           ownerRiskInfo = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/getriskinfolj";
           ownerInsertTradeInsure = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/insertTradeInsure";
           ownerInsureStatus = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/selectTradeInsureStatus";
           ownerGoodsType = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/goodstypelj";
           ownerPackType = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/getpacktypelj";
           ownerTradeList = HostUrls.tradeHost()+"ownerTradeApi/tradecs/selectTradeList";
           ownerPrepareConsumePay = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/prepareConsumePay";
           ownerVehicleInfo = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/getxclj";
           buryPointInTimeUrl = HostUrls.apiHost()+"lujingBuryPointApi/adappBurryPointInTime";
           buryPointDelayUrl = HostUrls.apiHost()+"lujingBuryPointApi/adappBurryPointDelay";
           dispatchOrderListUrl = HostUrls.apiHost()+"agentDispatchApi/dispatchOrder/selectDispatchOrderList";
           ownerUuidUrl = HostUrls.tradeHost()+"ownerTradeApi/ljinsuranceinfocs/getUUID";

           // The same eleven accident fields as the driver branch, with the owner-side prefix in
           // place of the driver-side one.
           accidentProductListUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getProductList";
           accidentCommonInsurantsUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getCommonUsedInsurants";
           accidentOrderListUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/queryInsuranceOrderList";
           accidentSureOrderUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/sureOrder";
           accidentPayOrderUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/payOrder";
           accidentOrderStatusUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getOrderStatus";
           accidentOrderDetailUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getOrderDetail";
           accidentCancelOrderUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/cancelOrder";
           accidentWithdrawOrderUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/withDrawOrder";
           accidentBannerInfoUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getBannerInfo";
           accidentInsuranceStatusUrl = HostUrls.tradeHost()+"ownerTradeApi/personalaccidentinsurancecs/getInsuranceStatus";

       }
    }

}
