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
     * The front ID card image is passed as a String alongside DeviceInfo.
     */
    BaseMsg submitDriverAuth(String userId,String vehicleId,String frontIdCardImg,DeviceInfo deviceInfo) throws BusinessException;

    //司机证件认证条件ICON
  AuthIconInfo getAuthIcon(String type)throws BusinessException;

    /**
     * Five string parameters, so the compiler cannot catch swapped arguments. Match call sites
     * carefully.
     */
    String buildAuthUrl(String url, String source, String iconType, String langType, String p)throws BusinessException;

    /**
     * isAssigned is a String, not a boolean.
     */
    List<DriverRouter> getDriverRoutes(String type, String isAssigned)throws BusinessException;
}
