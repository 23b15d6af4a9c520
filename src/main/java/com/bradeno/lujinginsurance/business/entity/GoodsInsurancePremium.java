/*
 * Holds the inputs and result of a goods-insurance premium calculation as four Strings: goods
 * value, rate, premium and product id. No arithmetic happens here; whatever fills the object
 * supplies the premium, and GoodsInsurancePremiumMsg carries it as data.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * 货险保费计算参数
 *
 */
public class GoodsInsurancePremium implements Serializable {
	
	/**
	 * 保险货值
	 */
	private String goodsvalue;
	
	/**
	 * 保险保费
	 */
	private String premium;
	
	/**
	 * 产品ID
	 */
	private String productid;
	
	/**
	 * 保费费率
	 */
	private String rate;

	public String getGoodsvalue() {
		return goodsvalue;
	}

	public void setGoodsvalue(String goodsvalue) {
		this.goodsvalue = goodsvalue;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
