package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Every list below carries a ListItem annotation, and each elementClass must stay equal to that list's
 * element type. Serializing this object also needs the list implementations and their elements to
 * be serializable, or Java throws NotSerializableException.
 */
public class InintInsuredInfo implements Serializable {

	/** 序列化 */
	private static final long serialVersionUID = 4297145904828970854L;

	/** 投保人信息 */
	@BeanJsonUtils.ListItem(elementClass = CommonHolder.class)
	private List<CommonHolder> applicants;

	/***车信息*/
	@BeanJsonUtils.ListItem(elementClass = CommonVehicle.class)
	private List<CommonVehicle> carinfos;
	/***被保险人信息*/
	@BeanJsonUtils.ListItem(elementClass = CommonInsurant.class)
	private List<CommonInsurant> insureds;
	/***货物类型*/
	@BeanJsonUtils.ListItem(elementClass = CommonGoodsType.class)
	private List<CommonGoodsType> products;
	/**包装类型*/
	@BeanJsonUtils.ListItem(elementClass = CommonPackType.class)
	private List<CommonPackType> packtypelist;
	/**国内陆运险险别*/
	@BeanJsonUtils.ListItem(elementClass = LandProductList.class)
	private List<LandProductList> dadiproducts;


	/**
	 * These getters return the stored list itself, not a copy. Changes a caller makes to it show
	 * up in this object, and each list is null until set.
	 */
	public List<CommonHolder> getApplicants() {
		return applicants;
	}


	public void setApplicants(List<CommonHolder> applicants) {
		this.applicants = applicants;
	}


	/**
	 * @return carinfos
	 */
	public List<CommonVehicle> getCarinfos() {
		return carinfos;
	}


	/**
	 * @param carinfos 要设置的 carinfos
	 */
	public void setCarinfos(List<CommonVehicle> carinfos) {
		this.carinfos = carinfos;
	}


	/**
	 * @return insureds
	 */
	public List<CommonInsurant> getInsureds() {
		return insureds;
	}


	/**
	 * @param insureds 要设置的 insureds
	 */
	public void setInsureds(List<CommonInsurant> insureds) {
		this.insureds = insureds;
	}


	/**
	 * @return products
	 */
	public List<CommonGoodsType> getProducts() {
		return products;
	}


	/**
	 * @param products 要设置的 products
	 */
	public void setProducts(List<CommonGoodsType> products) {
		this.products = products;
	}


	/**
	 * @return packtypelist
	 */
	public List<CommonPackType> getPacktypelist() {
		return packtypelist;
	}


	/**
	 * @param packtypelist 要设置的 packtypelist
	 */
	public void setPacktypelist(List<CommonPackType> packtypelist) {
		this.packtypelist = packtypelist;
	}


	/**
	 * @return dadiproducts
	 */
	public List<LandProductList> getDadiproducts() {
		return dadiproducts;
	}


	/**
	 * @param dadiproducts 要设置的 dadiproducts
	 */
	public void setDadiproducts(List<LandProductList> dadiproducts) {
		this.dadiproducts = dadiproducts;
	}

}
