/*
 * Serves the driver channel's follow-car insurance requests, mapping each FollowCarService
 * operation to a single call on the HttpClient singleton. A call builds the shared keys with
 * createCommonParams, adds method-specific ones, targets a UrlConfig address, and parses the JSON
 * reply into a typed message through ResponseParser. Data is returned only when the transport and
 * the parsed message both succeed; any other outcome becomes a BusinessException with code 2
 * (server text) or 1 (fixed fallback text). This channel requires login, and its order submission
 * also sends the total premium and, when present, an invitation code. No fields are kept, so each
 * call depends only on its arguments and the shared selections read by createCommonParams.
 */
package com.bradeno.lujinginsurance.service;

import android.text.TextUtils;

import com.bradeno.http.HttpClient;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarAdInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarAdMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfoMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarListMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarOrderMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.entity.FollowCarPersonMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarStatusMsg;
import com.bradeno.lujinginsurance.utils.ResponseParser;
import com.bradeno.net.impl.ResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 随车险数据处理类 - 司机端
 */
public class DriverAppFollowCarService extends FollowCarService {

  /**<p>司机端AppCode*/
  public static final String DRIVER_APP_CODE = "0101010101";
  /**<p>司机端AppName*/
  public static final String DRIVER_APP_NAME = "driverapp";

  @Override
  public String getAppName() {
    return DRIVER_APP_NAME;
  }

  @Override
  public String getAppCode() {
    return DRIVER_APP_CODE;
  }

  @Override
  public int getChannelType() {
    // Returns channel type 0, the same value the ad channel uses.
    return 0;
  }

  @Override
  public boolean isLoginRequired() {
    // Returns true, so callers must ensure a logged-in user before using this channel.
    return true;
  }

  @Override
  public List<FollowCarPerson> getFollowCarPersons() throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    // Requests at most five common insured persons and sends no page number.
    params.put("pagesize", "5");
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentCommonInsurantsUrl,
            0, null, params);
    // The first check is on the transport; the parsed message is then checked separately, because
    // a delivered reply can still be a rejection.
    if (result.getSuccess()) {
      FollowCarPersonMsg msg = new FollowCarPersonMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        List<FollowCarPerson> personList = msg.getData();
        // Fills certificateno from identificationnumber for every person. For example, a list of
        // three people leaves the loop with all three certificateno values set. A null or empty
        // list is returned unchanged, so callers can receive null.
        if (personList != null && personList.size() > 0) {
          for (FollowCarPerson person : personList) {
            person.setCertificateno(person.getIdentificationnumber());
          }
        }
        return personList;
      } else {
        // Prefers the server's message, sent with code 2; when the server sent no text, the fixed
        // fallback text goes out with code 1, just as for a transport failure.
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public FollowCarProductInfo getProductInfo() throws BusinessException {
    // Starts as null and is set only from an accepted reply; a failed transport or a rejected
    // reply throws here. Callers must handle a null product.
    FollowCarProductInfo info = null;
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentProductListUrl,
            0, null, createCommonParams());
    if (result.getSuccess()) {
      FollowCarProductMsg msg = new FollowCarProductMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // Whatever data the accepted reply holds is taken as is, including null.
        info = msg.getData();
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
    }
    return info;
  }

  @Override
  public List<FollowCarListInfo> getFollowCarList(int pagenumber) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    // Always asks for ten orders per page. The caller's pagenumber is sent unvalidated as a
    // string, so 1 is sent as "1".
    params.put("pagesize", String.valueOf(10));
    params.put("pagenumber", String.valueOf(pagenumber));
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentOrderListUrl,
            0, null, params);
    if (result.getSuccess()) {
      FollowCarListMsg msg = new FollowCarListMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // May return null when the server accepts the request but includes no list.
        return msg.getData();
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg submitInsurance(FollowCarInsureInfo followCarInsureInfo) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    // Sends the premium computed on the entity as totalpremium, a key the ad channel's submission
    // does not include.
    params.put("totalpremium", followCarInsureInfo.getInsurancecharge());
    params.put("insurancebegintime", followCarInsureInfo.getValiddate());
    params.put("voyno", followCarInsureInfo.getCarplatenumber());
    params.put("productid", followCarInsureInfo.getProductid());
    params.put("applicanttype", followCarInsureInfo.getApplicanttype());
    params.put("name", followCarInsureInfo.getApplicantname());
    params.put("certificateno", followCarInsureInfo.getApplicantcode());
    // The insurants key is sent in every case, carrying the insured-person info when premium is
    // calculated by person and an empty string otherwise.
    params.put("insurants", followCarInsureInfo.isCalculateByPerson() ?
        followCarInsureInfo.getInsureinfo() : "");
    // The invitation code is added only when it is non-empty, under the key invatationCode exactly
    // as spelled here, so a null or empty code leaves the key out of the request.
    if (!TextUtils.isEmpty(followCarInsureInfo.getInvitationcode())) {
      params.put("invatationCode", followCarInsureInfo.getInvitationcode());
    }
    // Placing the order uses POST, and payOrder does the same; the lookups use GET.
    ResponseResult result =
        HttpClient.getInstance().post(UrlConfig.accidentSureOrderUrl,
            100, null, null, params, false);
    if (result.getSuccess()) {
      FollowCarOrderMsg msg = new FollowCarOrderMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // Returns a FollowCarOrderMsg through the BaseMsg type, so callers cast it to reach order
        // fields.
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg payOrder(String ordersn, String tradepwd) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    params.put("ordersn", ordersn);
    // The order number and trade password go into the request unchanged, with no checks made here.
    params.put("tradepwd", tradepwd);
    ResponseResult result =
        HttpClient.getInstance().post(UrlConfig.accidentPayOrderUrl,
            100, null, null, params, false);
    if (result.getSuccess()) {
      BaseMsg msg = new BaseMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg queryOrderStatus(String ordersn) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    params.put("ordersn", ordersn);
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentOrderStatusUrl,
            0, null, params);
    if (result.getSuccess()) {
      FollowCarStatusMsg msg = new FollowCarStatusMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // The FollowCarStatusMsg is returned as BaseMsg; a cast is needed to read the status it
        // carries.
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public FollowCarInsureInfo queryInsureInfo(String ordersn) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    params.put("ordersn", ordersn);
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentOrderDetailUrl,
            0, null, params);
    if (result.getSuccess()) {
      FollowCarInsureInfoMsg msg = new FollowCarInsureInfoMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // May return null when the accepted reply carries no order detail.
        return msg.getData();
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg queryOrderResult(String ordersn) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    params.put("ordersn", ordersn);
    // Posts nothing but the order number and the common keys to the address in
    // accidentCancelOrderUrl; the plain BaseMsg result holds only the shared reply fields.
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentCancelOrderUrl,
            0, null, params);
    if (result.getSuccess()) {
      BaseMsg msg = new BaseMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg queryOrderDocument(String ordersn) throws BusinessException {
    HashMap<String, String> params = createCommonParams();
    params.put("ordersn", ordersn);
    // Built like queryOrderResult but sent to the address in accidentWithdrawOrderUrl.
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentWithdrawOrderUrl,
            0, null, params);
    if (result.getSuccess()) {
      BaseMsg msg = new BaseMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1, "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public List<AdInfo> getAdList() throws BusinessException {
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentBannerInfoUrl,
            0, null, createCommonParams());
    if (result.getSuccess()) {
      FollowCarAdMsg msg = new FollowCarAdMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        // Starts a new list so success always yields a non-null result, empty when the server
        // sends no data. Each server entry maps to one AdInfo whose image comes from the banner,
        // so three entries give three items in the same order.
        List<AdInfo> list = new ArrayList<AdInfo>();
        List<FollowCarAdInfo> _list = msg.getData();
        if (_list != null) {
          for (FollowCarAdInfo data : _list) {
            AdInfo info = new AdInfo();
            info.setDetail(data.getDetail());
            info.setImg(data.getBanner());
            list.add(info);
          }
        }
        return list;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }

  @Override
  public BaseMsg getLatestStatus() throws BusinessException {
    // Sends only the common keys, so the answer is tied to the device id and to the product and
    // company currently selected in InsuranceConstants.
    HashMap<String, String> params = createCommonParams();
    ResponseResult result =
        HttpClient.getInstance().get(UrlConfig.accidentInsuranceStatusUrl,
            0, null, params);
    if (result.getSuccess()) {
      FollowCarStatusMsg msg = new FollowCarStatusMsg();
      ResponseParser.parseJsonInto(msg, result.getMessage());
      if (msg.isSuccess()) {
        return msg;
      } else {
        if (!TextUtils.isEmpty(msg.getMsg())) {
          throw new BusinessException(2, msg.getMsg());
        } else {
          throw new BusinessException(1,
              "\u7f51\u7edc\u5f02\u5e38");
        }
      }
    } else {
      throw new BusinessException(1,
          "\u7f51\u7edc\u5f02\u5e38");
    }
  }
}
