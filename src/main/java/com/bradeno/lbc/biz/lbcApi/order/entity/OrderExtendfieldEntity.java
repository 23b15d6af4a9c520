/*
 * Carries extra order fields for a combo: combo id, combo name, combo money and project name. All
 * four are strings, each with a plain getter and setter.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;

public class OrderExtendfieldEntity extends BaseEntity {

	private String lbccomboid;
	private String comboname;
	/**
	 * The money is text, so any arithmetic must parse it first.
	 */
	private String combomoney;
	private String projectname;


	public String getLbccomboid() {
		return lbccomboid;
	}

	public void setLbccomboid(String lbccomboid) {
		this.lbccomboid = lbccomboid;
	}

	public String getComboname() {
		return comboname;
	}

	public void setComboname(String comboname) {
		this.comboname = comboname;
	}

	public String getCombomoney() {
		return combomoney;
	}

	public void setCombomoney(String combomoney) {
		this.combomoney = combomoney;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
}
