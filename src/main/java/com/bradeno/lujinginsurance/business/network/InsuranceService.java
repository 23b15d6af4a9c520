/*
 * Single entry point to the insurance API, backed by one InsuranceServiceImpl held in
 * insuranceApi. Each public method creates one task with this service, its arguments, and the
 * caller's handler as both delegate and callback, then returns without keeping the task. The tasks
 * call insuranceApi themselves and report through the handler, so these methods return nothing.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.net.impl.UploadFile;

import java.util.List;

public class InsuranceService {

    /**
     * Package-private so that tasks in this package, such as AdListLoadTask and BaseMsgByIdTask,
     * reach the API as service.insuranceApi; its type is written in full because its simple name
     * matches this class.
     */
    com.bradeno.lujinginsurance.business.insurance.InsuranceService insuranceApi;

    /**
     * Private, so getInstance is the only way to get the service.
     */
    private InsuranceService() {
        insuranceApi = new com.bradeno.lujinginsurance.business.insurance.InsuranceServiceImpl();
    }

    /**
     * The holder is initialised on the first getInstance call, and the JVM initialises a class
     * once, so a single instance is built lazily without locking.
     */
    private static class SingletonHolder {
        static InsuranceService instance = new InsuranceService();
    }

    public static InsuranceService getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * The home ads reach rh through AdListLoadTask's code 1000 message, not through a return
     * value.
     */
    public void getHomeAds(ResultHandler rh) {
        new AdListLoadTask(this, rh, rh);
    }


    public void getAdsByBusinessCode(String cityCode, ResultHandler rh) {
        new AdListTask2(this, rh, cityCode, rh);
    }

    public void getInsuranceTypes(ResultHandler rh) {
        new InsuranceTypeListTask(this, rh, rh);
    }

    public void getCarInsuranceState(String carNo, String frameNo, ResultHandler rh) {
        new CarInsuranceStateTask(this, rh, carNo, frameNo, rh);
    }

    public void getCarInsuranceOrderList(int car_status, int page, ResultHandler rh) {
        new CarInsuranceListTask(this, rh, car_status, page, rh);
    }

    public void getCarInsuranceOrderDetail(String carInsureId, ResultHandler rh) {
        new CarInsuranceOrderTask(this, rh, carInsureId, rh);
    }

    public void getCarInsuranceInfo(ResultHandler rh) {
        new CarInsuranceInfoTask(this, rh, rh);
    }

    public void cancelCarInsuranceOrder(String key, ResultHandler rh) {
        new InsuranceMsgTask(this, rh, key, rh);
    }

    /**
     * Six Strings are forwarded by position, so their order must match the task constructor;
     * swapping two still compiles.
     */
    public void submitCarInsuranceOrder(String owner, String phone, String idCard, String carNum,
                                String startDate, String endDate, ResultHandler rh) {
        new CarInsuranceSaveTask(this, rh, owner, phone, idCard, carNum, startDate, endDate, rh);
    }


    /**
     * The id becomes BaseMsgByIdTask's key field and is passed on to deleteCarInsuranceOrder.
     */
    public void deleteCarInsuranceOrder(String id, ResultHandler rh) {
        new BaseMsgByIdTask(this, rh, id, rh);
    }

    public void uploadFiles(int followCarId, List<UploadFile> files, ResultHandler rh) {
        new CarPhotoUploadTask(this, rh, followCarId, files, rh);
    }

    /**
     * Nine arguments go to CarInsuranceInquiryTask by position; most are Strings, so a wrong order
     * still compiles.
     */
    public void inquireCarInsurance(boolean isNewInsureQuery, String owner,
                                    String id, String carNo, String frameNo, String engineNo, String startDate, String endDate, ResultHandler rh) {
        new CarInsuranceInquiryTask(this, rh, isNewInsureQuery, owner, id, carNo, frameNo, engineNo, startDate, endDate, rh);
    }
}
