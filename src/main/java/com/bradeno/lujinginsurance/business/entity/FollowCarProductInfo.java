/*
 * Groups the insurance types available for one vehicle plate with the server's time. It is the
 * payload of FollowCarProductMsg, so the nesting runs from that message to this, then to
 * FollowCarProduct, then to FollowCarSubProduct.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class FollowCarProductInfo implements Serializable{
	private static final long serialVersionUID = -4133151124351902877L;
	
	@BeanJsonUtils.ListItemType(itemClass=FollowCarProduct.class)
	private List<FollowCarProduct> products;//保险产品列表
	private String carplatenumber;// 车牌号
	/**
	 * Server time is kept as the raw String sent, with no parsing here.
	 */
	private String servertime;//服务器时间
	public List<FollowCarProduct> getProducts() {
		return products;
	}
	public void setProducts(List<FollowCarProduct> products) {
		this.products = products;
	}
	public String getCarplatenumber() {
		return carplatenumber;
	}
	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}
	public String getServertime() {
		return servertime;
	}
	public void setServertime(String servertime) {
		this.servertime = servertime;
	}
	

	
}
