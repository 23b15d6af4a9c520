package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关接口
 * 
 */
public class GoodsApi {

	/**
	 * The one HttpRequester that every request from this instance goes through. It is set in the
	 * constructor and never replaced.
	 */
	private HttpRequester client;

	/**
	 * Private, so the only instance is the one created by GoodsApiHolder.
	 */
	private GoodsApi() {
		client = new HttpRequester();
	}

	/**
	 * get instance
	 * 
	 * @return GoodsApi
	 */
	public static GoodsApi getInstance() {
		// Holder idiom: the JVM creates the instance when GoodsApiHolder is first loaded, on the
		// first call here. Class initialization guarantees this happens once, even across threads.
		return GoodsApiHolder.instance;
	}

	/**
	 * getGoodsSortList
	 * 
	 * @param context
	 *            context
	 * @param goodsSrot
	 *            分类级别
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getGoodsSortList(Context context, String goodsSrot, BaseResponse extendData, ResponseCallback callback, int flag) {
		// Each call builds a fresh config and map, so calls sharing the singleton never share
		// request state.
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("level", goodsSrot);
		// isShow is always "1"; callers choose only the level.
		params.put("isShow", "1");
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/goodssortcs/queryGoodsSortList");
		config.setUrl(RequestConfig.METHOD_GET);
		// flag and extendData go to client.send unchanged, after callback.
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 获取商品列表
	 * 
	 * @param partyId
	 *            商家标识
	 * @param lbcComboId
	 *            搜索关键字
	 * @param page
	 *            page
	 * @param pageSizeSmall
	 *            page size
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getGoodsPageList(Context context, String partyId, String lbcComboId, int page, int pageSizeSmall, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// 每页显示记录数
		params.put("pageSize", String.valueOf(pageSizeSmall));
		// 当前页
		params.put("curPage", String.valueOf(page));
		params.put("merchantCode", partyId);
		// attribution and status are fixed to "1" here, while getGoodsPageListBySort takes both
		// from its caller.
		params.put("attribution", "1");
		// keyWord receives lbcComboId exactly as passed.
		params.put("keyWord", lbcComboId);
		params.put("status", "1");
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/goodscs/getGoodsPageList");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 根据分类查询商品列表
	 * 
	 * @param lbcComboId
	 *            分类id
	 * @param cateID
	 *            自定义的分类id
	 * @param page
	 *            page
	 * @param pageSizeSmall
	 *            page size
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getGoodsPageListBySort(Context context, String lbcComboId, String cateID, int page, int pageSizeSmall, String shopID, String sortLevel, String city, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// 每页显示记录数
		params.put("pageSize", String.valueOf(pageSizeSmall));
		// 当前页
		params.put("curPage", String.valueOf(page));
		params.put("goodsSortId", lbcComboId);
		params.put("lbcGoodsSortIds", cateID);
		params.put("attribution", shopID);
		params.put("status", sortLevel);
		params.put("cityName", city);
		// The coordinates are read from ApiConfig when the call is made, not passed in by the
		// caller.
		params.put("latitude", ApiConfig.getGpsLatitude());

		params.put("longitude", ApiConfig.getGpsLongitude());

		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/goodscs/getGoodsPageListBySort");
		// POST, while the other queries in this class use GET.
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 根据商品id查询商品详情接口
	 * 
	 * @param lbcComboId
	 *            lbcComboId
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getGoods(Context context, String lbcComboId, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("goodsId", lbcComboId);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/goodscs/getGoods");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 添加商品订单
	 * 
	 * @param orderMoney
	 *            订单金额
	 * @param orderNo
	 *            订单号
	 * @param payWay
	 *            支付方式
	 * @param merchantId
	 *            商家id
	 * @param payMoney
	 *            支付金额
	 * @param merchantName
	 *            商家名称
	 * @param merchantPartyId
	 *            商家partyid
	 * @param merchantAccountNumber
	 *            商家账号
	 * @param buyerMessage
	 *            买家留言
	 * @param couponCode
	 *            优惠券
	 * @param redPacketCode
	 *            红包
	 * @param goodsParams
	 *            商品参数
	 * @param goodsSkuId
	 *            skuId
	 * @param deliveryType
	 *            配送方式
	 * @param consignee
	 *            收货人
	 * @param consigneeTel
	 *            收货人手机号
	 * @param consigneeAddress
	 *            收货地址
	 * @param inviteCode
	 *            邀请码
	 * @param fCode
	 *            商家标识
	 * @param subType
	 *            subtype
	 * @param prepayParams
	 *            prepayparams
	 * @param totalFavorableMoney
	 *            优惠总金额
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 * @param extendData
	 *            customer defined extra data
	 */
	public void addOrder(Context context, String orderMoney, String orderNo, String payWay,
			String merchantId, String payMoney, String merchantName,
			String merchantPartyId, String merchantAccountNumber, String buyerMessage,
			String couponCode, String redPacketCode, String goodsParams,
			String goodsSkuId, String deliveryType, String consignee,
			String consigneeTel, String consigneeAddress, String inviteCode, String fCode,
			String subType, String prepayParams, String totalFavorableMoney,
			ResponseCallback callback, int flag, BaseResponse extendData) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// Amounts are strings passed as given. Nothing here checks their format or how ordermoney,
		// paymoney and totalfavorablemoney relate.
		params.put("ordermoney", orderMoney);
		params.put("orderno", orderNo);
		// ordertype is always "2" here. ComboApi.addOrder posts to the same addOrder30 endpoint
		// with ordertype "1".
		params.put("ordertype", "2");
		params.put("payway", payWay);
		// source repeats the datasource value.
		params.put("source", ApiConfig.getAppType());
		params.put("merchantid", merchantId);
		params.put("paymoney", payMoney);
		params.put("merchantname", merchantName);
		params.put("merchantpartyid", merchantPartyId);
		params.put("merchantaccountnumber", merchantAccountNumber);
		// Optional fields such as buyerMessage, couponcode or redpacketcode may be null. HashMap
		// accepts null values, so the keys are still put into the map.
		params.put("buyerMessage", buyerMessage);
		params.put("couponcode", couponCode);
		params.put("redpacketcode", redPacketCode);
		params.put("goodsparams", goodsParams);
		params.put("goodsSkuId", goodsSkuId);
		params.put("deliveryType", deliveryType);
		params.put("consignee", consignee);
		params.put("consigneeTel", consigneeTel);
		params.put("consigneeAddress", consigneeAddress);
		params.put("inviteCode", inviteCode);
		params.put("fcode", fCode);

		params.put("subtype", subType);
		// totalfavorablemoney and prepayparams are put after the fixed fields. addCommonParams
		// runs last, so it sees all of them.
		params.put("totalfavorablemoney", totalFavorableMoney);

		params.put("prepayparams", prepayParams);

		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		// Same endpoint as ComboApi.addOrder; the two differ in ordertype and in the fields they
		// send.
		config.setMethod("lbcApi/lbcordercs/addOrder30");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * 查询商品订单数
	 * 
	 * @param lbcGoodsId
	 *            商品ID
	 */
	public void getOrderDetailCount(Context context,String lbcGoodsId,
			ResponseCallback callback, int flag, BaseResponse extendData) {

		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		// The only request-specific key is lbcGoodsId; an empty or null id is sent as given.
		pars.put("lbcGoodsId", lbcGoodsId);
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);
		config.setMethod("lbcApi/lbcordercs/getOrderDetailCount");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * 保存客户汇款信息接口
	 * 
	 * @param remitName
	 *            汇款人姓名
	 * @param remitTel
	 *            汇款人电话
	 * @param remitNo
	 *            汇款交易流水号
	 * @param bankName
	 *            汇款银行名称
	 * @param orderNo
	 *            订单号
	 * @param callback
	 *            callback
	 * @param flag
	 *            flag
	 * @param extendData
	 *            customer defined extra data
	 */
	public void saveRemitInfo(Context context,String remitName, String remitTel,
			String remitNo, String bankName, String orderNo,
			ResponseCallback callback, int flag, BaseResponse extendData) {

		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		pars.put("remitName", remitName);
		pars.put("remitTel", remitTel);
		pars.put("remitNo", remitNo);
		pars.put("bankName", bankName);
		// All five remittance fields are passed through without validation; blank values reach the
		// map unchanged.
		pars.put("orderNo", orderNo);
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);
		config.setMethod("lbcApi/lbcordercs/saveRemitInfo");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * Loaded only when getInstance first reads instance, so constructing GoodsApi is deferred
	 * until then.
	 */
	private static class GoodsApiHolder {
		static GoodsApi instance = new GoodsApi();
	}
}
