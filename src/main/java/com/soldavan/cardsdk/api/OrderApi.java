/*
 * Declares three recharge order calls, each taking JSON text and returning a map or throwing
 * MyException.
 */
package com.soldavan.cardsdk.api;

import com.soldavan.cardsdk.MyException;

import java.util.Map;

/**
 * Recharge orders of the card service.
 */
public interface OrderApi {

    Map<String, Object> submitOrder(String rechargeParamJson) throws MyException;

    Map<String, Object> notifyPayToRecharge(String rechargeParamJson) throws MyException;

    Map<String, Object> checkRechargeOrder(String rechargeParamJson) throws MyException;
}
