/*
 * Declares credit-certification queries: a count, permission and certification checks, the
 * CreaditInfo configuration, and the account's id, phone, name, token, status and balance.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;

/**
 * 诚信认证接口
 */
public interface CreditService {

    int getCount() throws BusinessException;

    /**
     * hasPermission, isCertified and getStatus declare no BusinessException, unlike the other
     * methods here.
     */
    boolean hasPermission(String permissionJson);

    boolean isCertified(boolean useNewRule);

    /*
    ** 查询诚信认证配置信息
     * */
    CreaditInfo getCreditInfo() throws BusinessException;

     String getAccountId() throws BusinessException;
    String getPhone()throws BusinessException;
    String getName()throws BusinessException;
    String getToken()throws BusinessException;

    String getStatus();

    String getBalance()throws BusinessException;

  boolean isVerified()throws BusinessException;

}
