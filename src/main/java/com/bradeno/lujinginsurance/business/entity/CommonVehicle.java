/*
 * Pairs a tractor's plate number with its trailer's plate number, both Strings stored without any
 * format check.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so the runtime derives one from the class
 * structure.
 */
public class CommonVehicle implements Serializable{
	/**
	 * 车主牵引车车牌
	 */
	private String carplatenumber;
	/**
	 * 车主挂车车牌
	 */
	private String trailerplatenumber;

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getTrailerplatenumber() {
		return trailerplatenumber;
	}

	public void setTrailerplatenumber(String trailerplatenumber) {
		this.trailerplatenumber = trailerplatenumber;
	}

}
