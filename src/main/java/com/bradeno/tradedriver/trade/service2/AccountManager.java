/*
 * Singleton front for the prize-activity store: each fetch or submit method builds a task holding
 * this manager and the caller's handler, and that task reads accountStore through its owner and
 * hands the store's result to sendSuccess. fetchAccount maps to getPrizeInfo and fetchProfile to
 * getPrizeRule.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.BannerActivityRepository;
import com.bradeno.tradedriver.trade.model.service.PrizeActivityService;

public class AccountManager {
    /**
     * Shared by all three tasks, which reach it as owner.accountStore; it is taken from the
     * repository's getInstance, not created here.
     */
    PrizeActivityService accountStore = BannerActivityRepository.getInstance();

    private static class SingletonHolder {
        private static AccountManager instance = new AccountManager();
    }

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        // The holder class is initialised on first access, so the single instance is built the
        // first time this method runs.
        return SingletonHolder.instance;
    }

    public void fetchAccount(ResultHandler resultHandler) {
        new FetchAccountTask(this, resultHandler);
    }

    public void fetchProfile(ResultHandler resultHandler) {
        new FetchProfileTask(this, resultHandler);
    }

    /**
     * The task passes contentId to submitPrize and sends a valueless success once it returns.
     */
    public void submitPrize(String contentId, ResultHandler resultHandler) {
        new ClearSessionTask(this, resultHandler, contentId);
    }
}
