package com.bradeno.tradedriver.mine.business.api;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.mine.business.entity.LJCoupon;

/**
 * 
 * <pre>
 * 优惠券相关接口
 * </pre>
 */

public interface CouponApi {

    /**
     * @return 优惠券数量
     */
    String getCouponNum() throws BusinessException;
    
    /**
     * 获取优惠券信息
     */
    LJCoupon getCouponInfo() throws BusinessException;
    
}
