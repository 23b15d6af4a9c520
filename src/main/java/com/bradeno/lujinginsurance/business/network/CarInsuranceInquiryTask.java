package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInquiredMsg;

/**
 * Sends the owner and vehicle details to inquireCarInsurance and posts the returned message as
 * 1000 on callback.
 */
class CarInsuranceInquiryTask extends BackgroundTask {
	final InsuranceService service;

	final boolean forceRefresh;
	final String ownerName;
	final String ownerId;
	final String licenseNo;
	final String engineNo;
	final String frameNo;
	final String cityCode;
	final String companyCode;
	final ResultHandler callback;

	CarInsuranceInquiryTask(InsuranceService service, ResultHandler worker,
			boolean refresh, String ownerNameStr, String ownerIdStr,
			String licenseStr, String engineStr, String frameStr, String cityStr,
			String companyStr, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.forceRefresh = refresh;
		this.ownerName = ownerNameStr;
		this.ownerId = ownerIdStr;
		this.licenseNo = licenseStr;
		this.engineNo = engineStr;
		this.frameNo = frameStr;
		this.cityCode = cityStr;
		this.companyCode = companyStr;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// Keep this argument order. Every argument except the leading refresh flag is a String, so
		// a swap still compiles. If the call throws, nothing is posted.
		CarInsuranceInquiredMsg inquired = service.insuranceApi.inquireCarInsurance(forceRefresh,
				ownerName, ownerId, licenseNo, engineNo, frameNo, cityCode,
				companyCode);
		callback.obtainMessage(1000, inquired).sendToTarget();
	}
}
