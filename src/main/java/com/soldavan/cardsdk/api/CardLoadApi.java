package com.soldavan.cardsdk.api;

import com.soldavan.cardsdk.MyException;
import com.soldavan.cardsdk.model.LoadParams;

/**
 * Loading (圈存) money onto a card: apply, then confirm or reverse.
 */
public interface CardLoadApi {

    String cardLoadApply(LoadParams loadParams) throws MyException;

    String cardLoadValidation(int isSucc, LoadParams loadParams) throws MyException;

    String loadReverse(String fullCardNo, String fmtBalance, String fmtOnlinesn);
}
