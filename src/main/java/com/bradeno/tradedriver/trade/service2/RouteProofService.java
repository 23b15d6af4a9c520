package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.impl.WayBillRemoteSource;
import com.bradeno.tradedriver.trade.model.service.TextCallback;

import java.util.List;

/**
 * Entry point for waybill, route and proof calls. Each handler method wraps one
 * WayBillRemoteSource call in a task and reports through that handler.
 */
public class RouteProofService {

    WayBillRemoteSource repository;

    /**
     * Private, so only the holder builds it. The field starts null here, so this always creates
     * the repository that every task reads through owner.repository.
     */
    private RouteProofService() {
        if (repository == null) {
            repository = new WayBillRemoteSource();
        }

    }

    /**
     * The holder is initialized on the first getInstance call, so the instance is built lazily and
     * exactly once under the JVM's class-init locking.
     */
    private static class SingletonHolder {
        static RouteProofService instance = new RouteProofService();
    }

    public static RouteProofService getInstance() {
        return SingletonHolder.instance;
    }

    // The result is delivered asynchronously through the handler; the return value is always null.
    public List<DriverRouter> queryRouters(String str, String str2, String str3, String str4, String str5, ResultHandler resultHandler) {
        new FetchRouteListTask(this, resultHandler, str, str2, str3, str4, str5);
        return null;
    }

    /**
     * Synchronous, unlike the task methods: it asks the repository on the caller's thread and
     * needs no handler.
     */
    public boolean isReady() {
        return repository.isDateOverridden();
    }

    public void loadAll(ResultHandler resultHandler) {
        new LoadAllTask2(this, resultHandler);
    }

    public void loadById(String str, ResultHandler resultHandler) {
        new LoadByIdTask2(this, resultHandler, str);
    }

    /**
     * The text result goes to textCallback. The handler only reaches the task base, and the task
     * never sends a success value.
     */
    public void updateProof(String str, TextCallback textCallback, ResultHandler resultHandler) {
        new UpdateProofTask(this, resultHandler, str, textCallback);
    }

    public void submitFullOrder(String str, String str2, String str3, String str4, String str5, String str6, ResultHandler resultHandler) {
        new SubmitFullOrderTask(this, resultHandler, str, str2, str3, str4, str5, str6);
    }

    public void submitRecord(String str, String str2, String str3, String str4, ResultHandler resultHandler) {
        new SubmitRecordTask(this, resultHandler, str, str2, str3, str4);
    }

    public void queryPair(String str, String str2, ResultHandler resultHandler) {
        new QueryPairTask(this, resultHandler, str, str2);
    }

    public void queryByIndex(int i, String str, ResultHandler resultHandler) {
        new QueryByIndexTask(this, resultHandler, i, str);
    }

    public void queryTriple(String str, String str2, String str3, ResultHandler resultHandler) {
        new QueryTripleTask(this, resultHandler, str, str2, str3);
    }

    public void submitPair(String str, String str2, ResultHandler resultHandler) {
        new SubmitPairTask(this, resultHandler, str, str2);
    }

    public void clearAll(ResultHandler resultHandler) {
        new ClearAllTask(this, resultHandler);
    }

    public void saveProof(ElctronicProofInfo elctronicProofInfo, ResultHandler resultHandler) {
        new SaveProofTask(this, resultHandler, elctronicProofInfo);
    }

    public void cancelPair(String str, String str2, ResultHandler resultHandler) {
        new CancelPairTask(this, resultHandler, str, str2);
    }

    public void submitProof(ElctronicProofInfo elctronicProofInfo, ResultHandler resultHandler) {
        new SubmitProofTask(this, resultHandler, elctronicProofInfo);
    }
}
