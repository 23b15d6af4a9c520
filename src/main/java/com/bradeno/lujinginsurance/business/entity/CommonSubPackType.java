/*
 * Holds one sub-category's code and name and prints as its name.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class CommonSubPackType implements Serializable{
	/**品名代码（也可用于定义子品名代码）**/
	private String packcode ;
	/**品名名称（也可用于定义子品名名称）**/
	private String packname ;	
	/**（子）品名列表**/ 
	private String subtypelist;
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
	/**
	 * Unlike in CommonPackType, subtypelist here is a single String rather than a nested list, so
	 * the typed tree stops at this level.
	 */
	public String getSubtypelist() {
		return subtypelist;
	}
	public void setSubtypelist(String subtypelist) {
		this.subtypelist = subtypelist;
	}
	
	/**
	 * Returns the name, which is null if it was never set.
	 */
	@Override
	public String toString() {
		return packname;
	}
	
	
}
