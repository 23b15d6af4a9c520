package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.AuthIconInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;

import java.util.List;

/**
 * 司机认证
 */
public interface DriverRouteService{

    /**
     * The party and trade ids are passed as Strings alongside DeviceInfo.
     */
    BaseMsg submitDriverAuth(String fromPartyId,String tradeId,String tradeNumber,DeviceInfo deviceInfo) throws BusinessException;

    //司机证件认证条件ICON
  AuthIconInfo getAuthIcon(String partyId)throws BusinessException;

    /**
     * Five string parameters, so the compiler cannot catch swapped arguments. Match call sites
     * carefully.
     */
    String buildAuthUrl(String startDate, String endDate, String province, String city, String region)throws BusinessException;

    /**
     * Both dates are passed as Strings.
     */
    List<DriverRouter> getDriverRoutes(String startDate, String endDate)throws BusinessException;
}
