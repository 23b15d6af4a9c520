/*
 * Keeps one process-wide map of InsuranceInfo keyed by its id. The map is created lazily through
 * the holder class on the first getInstance call. Adding a record with an id already present
 * replaces the earlier entry.
 */
package com.bradeno.lujinginsurance.business.insurance;

import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InsurancebillFactory extends HashMap<String, InsuranceInfo> {
	private static class InstanceHolder {
		static InsurancebillFactory instance = new InsurancebillFactory();
	}

	private InsurancebillFactory() {

	}

	public static InsurancebillFactory getInstance() {
		return InstanceHolder.instance;
	}

	public void put(InsuranceInfo info) {
		if (info != null)
			put(info.getInsuranceInfoId(), info);
	}

	/**
	 * Copies the values into a new list, so callers may change that list without affecting the
	 * map. The order is HashMap iteration order, which is unspecified.
	 */
	public List<InsuranceInfo> get() {
		return new ArrayList<InsuranceInfo>(values());
	}

	/**
	 * A null list is ignored. Null elements inside the list are skipped by put(InsuranceInfo).
	 */
	public void put(List<InsuranceInfo> list) {
		if (list != null) {
			for (InsuranceInfo info : list) {
				put(info);
			}
		}
	}
}
