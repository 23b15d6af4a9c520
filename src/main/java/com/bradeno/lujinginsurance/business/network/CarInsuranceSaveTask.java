package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Saves owner and vehicle details and posts the returned BaseMsg as 1000 on callback.
 */
class CarInsuranceSaveTask extends BackgroundTask {
	final InsuranceService service;

	final String ownerName;
	final String ownerPhone;
	final String idCard;
	final String carNo;
	final String city;
	final String company;
	final ResultHandler callback;

	CarInsuranceSaveTask(InsuranceService service, ResultHandler worker,
			String nameStr, String phoneStr, String idStr, String carStr,
			String cityStr, String companyStr, ResultHandler handler) {
		super(worker);
		this.service = service;
		this.ownerName = nameStr;
		this.ownerPhone = phoneStr;
		this.idCard = idStr;
		this.carNo = carStr;
		this.city = cityStr;
		this.company = companyStr;
		this.callback = handler;
	};

	@Override
	public void doInBackground() throws BusinessException {
		// Six Strings in a fixed order: name, phone, ID card, car number, city, company. A swap
		// compiles silently.
		BaseMsg saveInfo = service.insuranceApi.submitCarInsuranceOrder(ownerName,
				ownerPhone, idCard, carNo, city, company);
		callback.obtainMessage(1000, saveInfo).sendToTarget();
	}
}
