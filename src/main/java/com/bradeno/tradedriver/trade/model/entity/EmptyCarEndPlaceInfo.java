/*
 * Holds a single end-place string behind a plain getter and setter.
 */
package com.bradeno.tradedriver.trade.model.entity;

public class EmptyCarEndPlaceInfo {
	private String endPlace;

	public String getEndPlace() {
		return endPlace;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}
	

}
