/*
 * Singleton facade over one WayBillRemoteSource, covering route queries, waybills, complaints and
 * electronic proofs. Apart from isDateOverridden, which answers on the calling thread, each method
 * builds one task that holds this service, the handler and the caller's arguments, and that task
 * later reads repository through its owner. Most tasks hand the repository's result to
 * sendSuccess; UpdateProofTask instead reports through the caller's TextCallback. The methods keep
 * no reference to the tasks they build.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.impl.WayBillRemoteSource;
import com.bradeno.tradedriver.trade.model.service.TextCallback;

import java.util.List;

public class RouteProofService {

    /**
     * Shared by every task built here through owner.repository; package-private so those tasks in
     * the same package can read it.
     */
    WayBillRemoteSource repository;

    /**
     * The constructor runs once, from the holder class, so the whole program shares one
     * repository.
     */
    private RouteProofService() {
        if (repository == null) {
            repository = new WayBillRemoteSource();
        }

    }

    private static class SingletonHolder {
        static RouteProofService instance = new RouteProofService();
    }

    public static RouteProofService getInstance() {
        return SingletonHolder.instance;
    }

    // The result is delivered asynchronously through the handler; the return value is always null.
    public List<DriverRouter> queryRouters(String startDate, String endDate, String province, String city, String region, ResultHandler resultHandler) {
        new FetchRouteListTask(this, resultHandler, startDate, endDate, province, city, region);
        return null;
    }

    public boolean isDateOverridden() {
        // Synchronous: the repository's answer goes straight back to the caller.
        return repository.isDateOverridden();
    }

    public void loadUnloadTag(ResultHandler resultHandler) {
        new LoadAllTask2(this, resultHandler);
    }

    public void loadComplaintDetail(String tradeNumber, ResultHandler resultHandler) {
        new LoadByIdTask2(this, resultHandler, tradeNumber);
    }

    public void uploadImages(String paths, TextCallback textCallback, ResultHandler resultHandler) {
        // The handler is passed on, but UpdateProofTask never calls sendSuccess, so results come
        // back only through textCallback.
        new UpdateProofTask(this, resultHandler, paths, textCallback);
    }

    public void saveComplaint(String tradeNumber, String fromPartyId, String complaintType, String complaintContent, String emergencyLevel, String imageUrls, ResultHandler resultHandler) {
        // The six strings go to SubmitFullOrderTask in the order received, and that task calls
        // saveProof, not a complaint-named method.
        new SubmitFullOrderTask(this, resultHandler, tradeNumber, fromPartyId, complaintType, complaintContent, emergencyLevel, imageUrls);
    }

    public void submitTradeLocation(String tradeId, String tradeNumber, String longitude, String latitude, ResultHandler resultHandler) {
        // The coordinates stay strings here; SubmitRecordTask passes them to buildProofUrl.
        new SubmitRecordTask(this, resultHandler, tradeId, tradeNumber, longitude, latitude);
    }

    public void loadWaybillDetail(String tradeId, String tradeNumber, ResultHandler resultHandler) {
        new QueryPairTask(this, resultHandler, tradeId, tradeNumber);
    }

    public void loadWaybillList(int index, String flag, ResultHandler resultHandler) {
        new QueryByIndexTask(this, resultHandler, index, flag);
    }

    public void cancelComplaint(String complaintId, String tradeNumber, String cancelClassify, ResultHandler resultHandler) {
        new QueryTripleTask(this, resultHandler, complaintId, tradeNumber, cancelClassify);
    }

    public void confirmWaybill(String tradeId, String tradeNumber, ResultHandler resultHandler) {
        // SubmitPairTask calls the repository's confirmWaybill with tradeId first.
        new SubmitPairTask(this, resultHandler, tradeId, tradeNumber);
    }

    public void loadWaybillState(ResultHandler resultHandler) {
        new ClearAllTask(this, resultHandler);
    }

    public void uploadProof(ElctronicProofInfo elctronicProofInfo, ResultHandler resultHandler) {
        // uploadProof and signProof take the same entity type but reach different repository
        // methods, uploadProof here and signProof below.
        new SaveProofTask(this, resultHandler, elctronicProofInfo);
    }

    public void loadElectronicProof(String tradeId, String tradeNumber, ResultHandler resultHandler) {
        new CancelPairTask(this, resultHandler, tradeId, tradeNumber);
    }

    public void signProof(ElctronicProofInfo elctronicProofInfo, ResultHandler resultHandler) {
        new SubmitProofTask(this, resultHandler, elctronicProofInfo);
    }
}
