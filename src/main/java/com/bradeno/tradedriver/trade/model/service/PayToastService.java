package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.BillPayToastInfo;

/**
 * 支付通知接口
 */
public interface PayToastService {

    /*获取支付通知*/
    BillPayToastInfo queryPayToast(String tradeId, String tradeNumber) throws BusinessException;
}
