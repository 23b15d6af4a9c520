package com.bradeno.lujinginsurance.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;
import com.bradeno.lujinginsurance.utils.InputUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 随车险数据处理类
 */
public abstract class FollowCarService {

  public static final int STATUS_NONE = 0;
  public static final int STATUS_PENDING = 1;
  public static final int STATUS_DONE = 2;

  /**
   * Each channel subclass supplies its own name, code, channel type and login rule.
   * createCommonParams uses none of them.
   */
  public abstract String getAppName();

  public abstract String getAppCode();

  public abstract int getChannelType();

  /**
   * Whether the flow needs a signed-in user. The driver subclass returns true and the ad subclass
   * returns false.
   */
  public abstract boolean isLoginRequired();

  /**
   * 生成公共请求参数
   */
  public HashMap<String, String> createCommonParams() {
    // A fresh map is built on every call, so each request can add its own keys without leaking
    // them into another request.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("app_stoken", InputUtils.getDeviceId());
    // Read from the shared static selection at call time, so the product and company must be
    // chosen before any request is built. A later change only affects requests built after it.
    params.put("datasource", InsuranceConstants.selectedProduct);
    params.put("sourcecode", InsuranceConstants.selectedCompany);
    // Every request asks for a jsonp-style reply through this fixed callback value.
    params.put("callback", "jsonp");
    return params;
  }

  /**
   * 获取保险人列表
   *
   * @return 保险人列表
   * @throws BusinessException 返回异常
   */
  public abstract List<FollowCarPerson> getFollowCarPersons() throws BusinessException;

  /**
   * 获取产品信息
   *
   * @return 产品信息
   * @throws BusinessException 返回异常
   */
  public abstract FollowCarProductInfo getProductInfo() throws BusinessException;

  /**
   * 获取随车险订单列表
   *
   * @param pagenumber 页码
   * @return 订单列表
   * @throws BusinessException 返回异常
   */
  public abstract List<FollowCarListInfo> getFollowCarList(final int pagenumber)
      throws BusinessException;

  /**
   * 下单
   *
   * @param followCarInsureInfo 投保信息
   * @return 下单结果
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg submitInsurance(FollowCarInsureInfo followCarInsureInfo)
      throws BusinessException;

  /**
   * 支付订单
   *
   * @param ordersn 订单号
   * @param tradepwd 支付密码
   * @return 支付结果
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg payOrder(String ordersn, String tradepwd) throws BusinessException;

  /**
   * 查订单状态
   *
   * @param ordersn 订单号
   * @return 订单状态
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg queryOrderStatus(String ordersn) throws BusinessException;

  /**
   * 查询订单详情
   *
   * @param ordersn 订单号
   * @return 订单详情
   * @throws BusinessException 返回异常
   */
  public abstract FollowCarInsureInfo queryInsureInfo(String ordersn) throws BusinessException;

  /**
   * 按订单号请求服务端
   *
   * @param ordersn 订单号
   * @return 服务端返回结果
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg queryOrderResult(String ordersn) throws BusinessException;

  /**
   * 按订单号请求服务端
   *
   * @param ordersn 订单号
   * @return 服务端返回结果
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg queryOrderDocument(String ordersn) throws BusinessException;

  /**
   * 获取广告轮播
   *
   * @return 广告图片
   * @throws BusinessException 返回异常
   */
  public abstract List<AdInfo> getAdList() throws BusinessException;

  /**
   * 检查订单状态
   *
   * @return 订单状态
   * @throws BusinessException 返回异常
   */
  public abstract BaseMsg getLatestStatus() throws BusinessException;
}
