package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

import java.util.List;

/**
 * Uploads car photos. This task posts nothing itself; the result reaches callback only through
 * CarPhotoUploadCallback.
 */
class CarPhotoUploadTask extends BackgroundTask {
	final InsuranceService service;

	final int insuranceType;
	final List photos;
	final ResultHandler callback;

	CarPhotoUploadTask(InsuranceService service, ResultHandler worker,
			int type, List photoList, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.insuranceType = type;
		this.photos = photoList;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// Success and every failure come back through the listener, so nothing is posted after
		// this call.
		service.insuranceApi.uploadFiles(insuranceType, photos,
				new CarPhotoUploadCallback(this));
	}
}
