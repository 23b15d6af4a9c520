/*
 * Holds one goods category's code and name plus its list of sub-categories, and prints as its
 * name. With CommonSubPackType as the leaves, this gives a two-level category tree.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any member
 * change alters it.
 */
public class CommonPackType implements Serializable{
	private String packcode;//品名代码（也可用于定义子品名代码）
	private String packname;//品名名称（也可用于定义子品名名称）
	
	@BeanJsonUtils.ListItemType(itemClass=CommonSubPackType.class)
	private List<CommonSubPackType> subtypelist;//子品名
	
	

	public String getPackcode() {
		return packcode;
	}



	public void setPackcode(String packcode) {
		this.packcode = packcode;
	}



	public String getPackname() {
		return packname;
	}



	public void setPackname(String packname) {
		this.packname = packname;
	}



	public List<CommonSubPackType> getSubtypelist() {
		return subtypelist;
	}



	public void setSubtypelist(List<CommonSubPackType> subtypelist) {
		this.subtypelist = subtypelist;
	}



	/**
	 * Returns the name only, so a list of these displays as category names; an unset name yields
	 * null.
	 */
	@Override
	public String toString() {
		return packname;
	}
	
	
}
