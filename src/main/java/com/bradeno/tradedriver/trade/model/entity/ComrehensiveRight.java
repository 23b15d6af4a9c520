/*
 * Serializable set of permission results in three parallel groups, each made of a permission
 * string, a boolean right and a reason string, plus one more string, yphsyxk. By their own
 * comments the second group covers a master's rights over an apprentice and the third an owner's
 * rights over a driver. Every boolean reads false on a new instance until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class ComrehensiveRight implements Serializable{
	/**
	 * Fixed stream version; keep it unchanged while stored instances must still read back.
	 */
	private static final long serialVersionUID = -6605301115085384014L;
	private String permission;
	/**
	 * A boolean, so its getter is isRight rather than getRight.
	 */
	private boolean right;
	private String rightreason;
	private String yphsyxk;
	
	private String driverpermission;//师傅对徒弟权限
	/**
	 * The master-over-apprentice result; reads false until set.
	 */
	private boolean driverright;
	private String driverrightreason;
	
	private String ownerpermission;//店主对司机权限
	/**
	 * The owner-over-driver result; reads false until set.
	 */
	private boolean ownerright;
	private String ownerrightreason;
	
	
	
	public String getYphsyxk() {
		return yphsyxk;
	}
	public void setYphsyxk(String yphsyxk) {
		this.yphsyxk = yphsyxk;
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}
	public boolean isRight() {
		return right;
	}
	public void setRight(boolean right) {
		this.right = right;
	}
	public String getRightreason() {
		return rightreason;
	}
	public void setRightreason(String rightreason) {
		this.rightreason = rightreason;
	}
	public String getDriverpermission() {
		return driverpermission;
	}
	public void setDriverpermission(String driverpermission) {
		this.driverpermission = driverpermission;
	}
	public boolean isDriverright() {
		return driverright;
	}
	public void setDriverright(boolean driverright) {
		this.driverright = driverright;
	}
	public String getDriverrightreason() {
		return driverrightreason;
	}
	public void setDriverrightreason(String driverrightreason) {
		this.driverrightreason = driverrightreason;
	}
	public String getOwnerpermission() {
		return ownerpermission;
	}
	public void setOwnerpermission(String ownerpermission) {
		this.ownerpermission = ownerpermission;
	}
	public boolean isOwnerright() {
		return ownerright;
	}
	public void setOwnerright(boolean ownerright) {
		this.ownerright = ownerright;
	}
	public String getOwnerrightreason() {
		return ownerrightreason;
	}
	public void setOwnerrightreason(String ownerrightreason) {
		this.ownerrightreason = ownerrightreason;
	}
	
	
}
