/*
 * Groups three separate responses behind one BaseResponse: advertisements, city channels and brand
 * zones. It only holds the references set through its setters and does not fetch or combine them.
 * Each getter returns null until its setter has been called.
 */
package com.bradeno.lbc.app.merchant;

import com.bradeno.lbc.biz.lbcApi.advertisementcs.response.AdvertisementListResponse;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneListResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.response.CityChannelResponse;

/**
 * 该类用来封装首页的聚合数据。
 */
public class HomeDataResponse extends BaseResponse {

	/**
	 * Each field holds one sub-response as it was set; the aggregate carries no data of its own
	 * beyond these three.
	 */
	private AdvertisementListResponse mAdvertisementListResponse;

	private CityChannelResponse mCityChannelResponse;

	private BrandZoneListResponse mBrandZoneListResponse;

	public AdvertisementListResponse getAdvertisementListResponse() {
		return mAdvertisementListResponse;
	}

	public void setAdvertisementListResponse(AdvertisementListResponse mAdvertisementListResponse) {
		this.mAdvertisementListResponse = mAdvertisementListResponse;
	}

	public CityChannelResponse getCityChannelResponse() {
		return mCityChannelResponse;
	}

	public void setCityChannelResponse(CityChannelResponse mCityChannelResponse) {
		this.mCityChannelResponse = mCityChannelResponse;
	}

	public BrandZoneListResponse getBrandZoneListResponse() {
		return mBrandZoneListResponse;
	}

	public void setBrandZoneListResponse(BrandZoneListResponse mBrandZoneListResponse) {
		this.mBrandZoneListResponse = mBrandZoneListResponse;
	}

}
