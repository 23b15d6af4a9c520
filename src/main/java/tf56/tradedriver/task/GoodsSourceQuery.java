/*
 * Sends a goods-source search request from a background GoodsSourceThread. startQuery copies the
 * route and vehicle filters into fields and starts the thread, whose run calls requestGoodsSources
 * to build the query parameters and issue one GET. The response and any exception are discarded,
 * so the call has no result visible through this class. The fields are shared with the worker
 * thread, so a second startQuery before the first worker reads them can change the first request's
 * values.
 */
package tf56.tradedriver.task;

import android.text.TextUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.HttpUtil;

/**
 * 货源查询类
 * 
 */
public class GoodsSourceQuery {

	/** 货源查询工作线程 */
	private Thread worker = null;

	/** 查询条件 */
	private String fromProvince, fromCity, fromRegion;
	private String toProvince, toCity, toRegion;
	private String way, carLength, carStruct;

	public GoodsSourceQuery() {
	}

	/**
	 * 开始查询
	 * 
	 * @param fromProvince
	 *            出发地省
	 * @param fromCity
	 *            出发地市
	 * @param fromRegion
	 *            出发地区
	 * @param toProvince
	 *            目的地省
	 * @param toCity
	 *            目的地市
	 * @param toRegion
	 *            目的地区
	 * @param carLength
	 *            车长
	 * @param carStruct
	 *            车型
	 * @param way
	 *            查询方式
	 */
	public void startQuery(String fromProvince, String fromCity,
			String fromRegion, String toProvince, String toCity,
			String toRegion, String carLength, String carStruct, String way) {
		this.fromProvince = fromProvince;
		this.fromCity = fromCity;
		this.fromRegion = fromRegion;
		this.toProvince = toProvince;
		this.toCity = toCity;
		this.toRegion = toRegion;
		this.carLength = carLength;
		this.carStruct = carStruct;
		this.way = way;

		// Each call starts a new thread; the reference to an earlier worker is simply replaced,
		// not stopped.
		this.worker = new GoodsSourceThread(this);
		this.worker.start();
	}

	/**
	 * 请求货源数据
	 */
	final void requestGoodsSources() {

		// An empty value or the literal 不限 is sent as an empty string, and the field itself is
		// overwritten; for example carLength 不限 goes out as carlength="".
		this.carLength = !TextUtils.isEmpty(this.carLength)
				&& !"不限".equals(this.carLength) ? this.carLength : "";
		this.carStruct = !TextUtils.isEmpty(this.carStruct)
				&& !"不限".equals(this.carStruct) ? this.carStruct : "";

		NameValuePair cmdParam = new BasicNameValuePair("cmd",
				"goodsSource.findGoodsSourcePoint");
		NameValuePair dataSourceParam = new BasicNameValuePair("datasource",
				"driverapp");
		NameValuePair fromProvinceParam = new BasicNameValuePair("fromprovince",
				this.fromProvince);
		NameValuePair fromCityParam = new BasicNameValuePair("fromcity",
				this.fromCity);
		NameValuePair fromRegionParam = new BasicNameValuePair("fromregion",
				this.fromRegion);
		NameValuePair toProvinceParam = new BasicNameValuePair("toprovince",
				this.toProvince);
		NameValuePair toCityParam = new BasicNameValuePair("tocity",
				this.toCity);
		NameValuePair toRegionParam = new BasicNameValuePair("toregion",
				this.toRegion);
		// The request always asks for the first page: 10 items starting at offset 0.
		NameValuePair pageSizeParam = new BasicNameValuePair("pageSize", "10");
		NameValuePair skipCountParam = new BasicNameValuePair("skipCount", "0");
		NameValuePair carLengthParam = new BasicNameValuePair("carlength",
				this.carLength);
		NameValuePair carStructParam = new BasicNameValuePair("carstruct",
				this.carStruct);
		NameValuePair callback = new BasicNameValuePair("callback", "json");
		NameValuePair wayParam = new BasicNameValuePair("way", this.way);

		try {
			// The returned body is ignored and every exception is swallowed.
			HttpUtil.get("http://www.tf56.com/tradeView/tradecs/get", cmdParam, dataSourceParam,
					fromProvinceParam, fromCityParam, fromRegionParam,
					toProvinceParam, toCityParam, toRegionParam, pageSizeParam,
					skipCountParam, carLengthParam, carStructParam, callback,
					wayParam);
		} catch (Exception e) {
		}
	}
}
