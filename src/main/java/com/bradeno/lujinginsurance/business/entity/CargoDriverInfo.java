/*
 * Holds one driver's plate number, real name and mobile number as Strings; CargoBillInfo keeps a
 * list of these for each freight order.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class CargoDriverInfo implements Serializable{
	/**
	 * Fixed serialization identifier; altering it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -4692302889674758241L;
	private String carplatenumber;// 车牌号
	private String driverrealname;// 司机车主姓名
	private String drivermobilenumber;// 手机号码
	public String getCarplatenumber() {
		return carplatenumber;
	}
	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}
	public String getDriverrealname() {
		return driverrealname;
	}
	public void setDriverrealname(String driverrealname) {
		this.driverrealname = driverrealname;
	}
	public String getDrivermobilenumber() {
		return drivermobilenumber;
	}
	public void setDrivermobilenumber(String drivermobilenumber) {
		this.drivermobilenumber = drivermobilenumber;
	}

}
