/*
 * Describes one insurance type by id, short name and a person limit, and lists the concrete
 * products offered under it; FollowCarProductInfo holds a list of these.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class FollowCarProduct implements Serializable {
	private static final long serialVersionUID = 6156641357911917342L;

	private String attributeid;// 保险类型id
	private String shortname;//保险名称
	/**
	 * The person limit is text, so any comparison with a head count must parse it first.
	 */
	private String capitation;//人数限制
	/**
	 * Names FollowCarSubProduct as the element class for BeanJsonUtils; the list is null until
	 * set.
	 */
	@BeanJsonUtils.ListItemType(itemClass=FollowCarSubProduct.class)
	private List<FollowCarSubProduct> products;//产品列表

	public String getAttributeid() {
		return attributeid;
	}

	public void setAttributeid(String attributeid) {
		this.attributeid = attributeid;
	}

	public String getCapitation() {
		return capitation;
	}

	public void setCapitation(String capitation) {
		this.capitation = capitation;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public List<FollowCarSubProduct> getProducts() {
		return products;
	}

	public void setProducts(List<FollowCarSubProduct> products) {
		this.products = products;
	}

}
