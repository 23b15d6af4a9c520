/*
 * Fixed option strings for vehicle types, vehicle lengths, goods types, complaint reasons and
 * complaint-cancel reasons. Both vehicle lists begin with "不限", and the length entries after it
 * are numbers written as text, mostly with one decimal place.
 */
package com.bradeno.tradedriver.trade.options;

public class TradeOptions {
    public static final String[] CAR_TYPES = {"不限", "高栏车", "挂车", "平板车", "厢车", "冷藏车", "特种车", "高低板"};
    public static final String[] CAR_LENGTHS = {"不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2", "7.6", "8.2", "9.6", "11.7", "12.0", "12.5", "13.0", "13.5", "14.0", "16.0", "17.0", "17.5", "18.0", "22.0"};
    public static final String[] GOODS_TYPES = {"钢材", "食品", "托盘", "家具", "农产品", "树苗", "设备", "零担", "整车", "泡货", "重货", "普货"};
    public static final String[] COMPLAINT_CANCEL_REASONS = {"与对方达成和解", "投诉对象错误", "其他"};
    public static final String[] COMPLAINT_REASONS = {"信息费问题", "货运信息不符", "车辆放空", "临时改变装/卸货地址", "车辆信息不符", "不能装货"};
}
