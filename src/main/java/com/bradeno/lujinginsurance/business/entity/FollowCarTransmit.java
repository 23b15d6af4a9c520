/*
 * Pairs one chosen FollowCarProduct with the list of FollowCarPerson entries to be insured under
 * it.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 保险产品及被保险人列表
 * 
 *
 */
public class FollowCarTransmit implements Serializable{
	private static final long serialVersionUID = 2900662491930084048L;
	private FollowCarProduct product;//                保险产品
	/**
	 * Both element classes implement Serializable but List itself does not, so Java serialization
	 * of this object also needs the concrete list held here to be serializable.
	 */
	private List<FollowCarPerson> insurepersonlist;//                                被保险人列表
	public FollowCarProduct getProduct() {
		return product;
	}
	public void setProduct(FollowCarProduct product) {
		this.product = product;
	}
	public List<FollowCarPerson> getInsurepersonlist() {
		return insurepersonlist;
	}
	public void setInsurepersonlist(List<FollowCarPerson> insurepersonlist) {
		this.insurepersonlist = insurepersonlist;
	}
	
	
}
