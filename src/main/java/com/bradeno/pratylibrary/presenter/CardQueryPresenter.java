/*
 * Starts ID card, vehicle card, driving permit, driver info, image and count queries through
 * AuthApi2, and a callback for each query delivers the answer to one view. Each constructor binds
 * one view type, or the driver view plus a message view, and creates the repository. Each query
 * method shows progress under a numeric key before it starts the request, and the matching
 * callback hides that same key after reading the view from this presenter's package-private
 * fields. A query method works only on an instance built with the constructor that sets its view.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.AuthApi2;
import com.bradeno.pratylibrary.iview.DriverInfoView;
import com.bradeno.pratylibrary.iview.DrivingPermitView;
import com.bradeno.pratylibrary.iview.IdCardView;
import com.bradeno.pratylibrary.iview.MessageView;
import com.bradeno.pratylibrary.iview.PartyImageListView;
import com.bradeno.pratylibrary.iview.VehicleCardView;

public class CardQueryPresenter {

    private Context context;

    /**
     * Package-private so the callbacks in this package can reach the view directly; each
     * constructor sets only its own view field, and the other view fields stay null.
     */
    IdCardView idCardView;

    DrivingPermitView drivingPermitView;

    VehicleCardView vehicleView;

    DriverInfoView driverView;

    PartyImageListView partyImageView;

    MessageView ocrView;

    private AuthApi2 repository;

    public CardQueryPresenter(Context context) {
        this.context = context;
    }

    public CardQueryPresenter(Context context, IdCardView idView) {
        this.context = context;
        this.idCardView = idView;
        repository = new AuthApi2();
    }

    /**
     * Key 38 must equal the key IdCardCallback passes to hideProgress, or the indicator is never
     * cleared.
     */
    public void queryIdCard(String name, String idCard) {
        idCardView.showProgress(38);
        repository.checkIdCard(context, name, idCard, new IdCardCallback(this));
    }

    public CardQueryPresenter(Context context, VehicleCardView view) {
        this.context = context;
        this.vehicleView = view;
        repository = new AuthApi2();
    }

    /**
     * Key 40 pairs with VehicleCardCallback, and key 39 in queryDrivingPermit pairs with
     * DrivingPermitCallback.
     */
    public void queryVehicleCard(String licensePicId, String driverCarId, String driverCardType) {
        vehicleView.showProgress(40);
        repository.checkVehicleCard(context, licensePicId, driverCarId, driverCardType, new VehicleCardCallback(this));
    }

    public CardQueryPresenter(Context context, DrivingPermitView view) {
        this.context = context;
        this.drivingPermitView = view;
        repository = new AuthApi2();
    }

    public void queryDrivingPermit(String licensePicId, String driverCarId, String driverCardType) {
        drivingPermitView.showProgress(39);
        repository.checkDrivingPermit(context, licensePicId, driverCarId, driverCardType, new DrivingPermitCallback(this));
    }

    public CardQueryPresenter(Context context, DriverInfoView view) {
        this.context = context;
        this.driverView = view;
        repository = new AuthApi2();
    }

    public void queryDriverInfo(String carPartyid) {
        driverView.showProgress(41);
        repository.queryDriverInfo(context, carPartyid, new DriverInfoCallback(this));
    }

    public CardQueryPresenter(Context context, PartyImageListView view) {
        this.context = context;
        this.partyImageView = view;
        repository = new AuthApi2();
    }

    /**
     * The three image queries use distinct keys (front 49, back 50, head 48), so each image
     * callback hides only its own indicator.
     */
    public void queryFrontImage(String partyId, String operator) {
        partyImageView.showProgress(49);
        repository.queryAuthImage(context, partyId, operator, new PartyImageFrontCallback(this));
    }

    public void queryBackImage(String partyId, String operator) {
        partyImageView.showProgress(50);
        repository.queryAuthImageForOwner(context, partyId, operator, new PartyImageBackCallback(this));
    }

    public void queryHeadImage(String partyId, String operator) {
        partyImageView.showProgress(48);
        repository.queryAuthImageByKeyName(context, partyId, operator, new PartyImageHeadCallback(this));
    }

    public void queryPhotoImage(String partyId, String operator) {
        partyImageView.showProgress(51);
        repository.queryAuthImageForDriver(context, partyId, operator, new ImageUploadCallback(this));
    }

    /**
     * The only constructor that sets two views: driverView serves queryDriverInfo and ocrView
     * serves queryOcr, so one instance can run both queries.
     */
    public CardQueryPresenter(Context context, DriverInfoView view, MessageView ocrView) {
        this.context = context;
        this.ocrView = ocrView;
        this.driverView = view;
        repository = new AuthApi2();
    }

    public void queryOcr(String keyword) {
        ocrView.showProgress(66);
        repository.countAuthRights(context, keyword, new QueryCountCallback(this));
    }
}
