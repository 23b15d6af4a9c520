package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.FirstPagePrizeActivityInfo;

/**
 * 首页领取奖品
 */
public interface PrizeActivityService {


    /*
    * 首页领取奖品：活动信息
    * */
    FirstPagePrizeActivityInfo getPrizeInfo() throws BusinessException;

    /*
    * 首页领取奖品：参与规则
    * */
    String getPrizeRule() throws BusinessException;

    //首页领取奖品
    void submitPrize(String contentId) throws BusinessException;

}
