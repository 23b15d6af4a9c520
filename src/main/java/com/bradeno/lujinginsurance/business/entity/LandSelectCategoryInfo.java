package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever the fields change.
 */
public class LandSelectCategoryInfo implements Serializable{

	private String categoryInfo;
	private String description;
	private boolean isselect;

	/**
	 * @return  categoryInfo
	 */
	public String getCategoryInfo() {
		return categoryInfo;
	}
	/**
	 * @param categoryInfo 要设置的 categoryInfo
	 */
	public void setCategoryInfo(String categoryInfo) {
		this.categoryInfo = categoryInfo;
	}
	/**
	 * @return  description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description 要设置的 description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return  isselect
	 */
	public boolean isselect() {
		// isselect() and setIsselect() map to different JavaBeans property names, "select" and
		// "isselect". The flag is false until set.
		return isselect;
	}
	/**
	 * @param isselect 要设置的 isselect
	 */
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}



}
