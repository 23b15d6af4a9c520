// Stand-in data for the Baidu geocoder and location client: a small table of Chinese city centres.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in data for the Baidu geocoder and location client: a small table of Chinese cities and
 * their centres (approximate BD-09 coordinates).
 */
public final class CityTable {

    /** province, city, latitude, longitude */
    private static final Object[][] CITIES = {
            {"北京市", "北京市", 39.9151, 116.4040},
            {"天津市", "天津市", 39.0907, 117.2072},
            {"上海市", "上海市", 31.2363, 121.4801},
            {"重庆市", "重庆市", 29.5690, 106.5585},
            {"河北省", "石家庄市", 38.0483, 114.5215},
            {"山西省", "太原市", 37.8768, 112.5571},
            {"内蒙古自治区", "呼和浩特市", 40.8485, 111.7587},
            {"辽宁省", "沈阳市", 41.8117, 123.4390},
            {"辽宁省", "大连市", 38.9201, 121.6213},
            {"吉林省", "长春市", 43.8233, 125.3300},
            {"黑龙江省", "哈尔滨市", 45.8078, 126.5426},
            {"江苏省", "南京市", 32.0647, 118.8029},
            {"江苏省", "苏州市", 31.3051, 120.5919},
            {"江苏省", "无锡市", 31.5745, 120.3086},
            {"浙江省", "杭州市", 30.2799, 120.1616},
            {"浙江省", "宁波市", 29.8805, 121.5563},
            {"浙江省", "温州市", 28.0057, 120.7056},
            {"浙江省", "金华市", 29.0843, 119.6535},
            {"浙江省", "嘉兴市", 30.7587, 120.7618},
            {"浙江省", "绍兴市", 30.0358, 120.5866},
            {"安徽省", "合肥市", 31.8269, 117.2357},
            {"福建省", "福州市", 26.0811, 119.3030},
            {"福建省", "厦门市", 24.4857, 118.0955},
            {"江西省", "南昌市", 28.6892, 115.8644},
            {"山东省", "济南市", 36.6571, 117.0009},
            {"山东省", "青岛市", 36.0727, 120.3894},
            {"河南省", "郑州市", 34.7534, 113.6313},
            {"湖北省", "武汉市", 30.5985, 114.3118},
            {"湖南省", "长沙市", 28.2345, 112.9457},
            {"广东省", "广州市", 23.1353, 113.2708},
            {"广东省", "深圳市", 22.5494, 114.0643},
            {"广东省", "东莞市", 23.0268, 113.7582},
            {"广西壮族自治区", "南宁市", 22.8226, 108.3730},
            {"海南省", "海口市", 20.0505, 110.3554},
            {"四川省", "成都市", 30.5794, 104.0727},
            {"贵州省", "贵阳市", 26.6534, 106.7145},
            {"云南省", "昆明市", 25.0492, 102.7189},
            {"西藏自治区", "拉萨市", 29.6501, 91.1476},
            {"陕西省", "西安市", 34.3476, 108.9465},
            {"甘肃省", "兰州市", 36.0674, 103.8408},
            {"青海省", "西宁市", 36.6230, 101.7848},
            {"宁夏回族自治区", "银川市", 38.4931, 106.2378},
            {"新疆维吾尔自治区", "乌鲁木齐市", 43.8317, 87.6235},
    };

    private CityTable() {
    }

    private static String bare(String name) {
        return name.replaceAll("(省|市|自治区|壮族|回族|维吾尔)", "");
    }

    /** Row index of the city named in the address, else of the city named by city, else -1. */
    public static int find(String city, String address) {
        // Baidu's geocoder resolves addresses through its online service; here only the cities in
        // this table resolve, and a city named in the address wins over the city field.
        int byAddress = -1;
        int byCity = -1;
        for (int i = 0; i < CITIES.length; i++) {
            String name = bare((String) CITIES[i][1]);
            if (address != null && address.contains(name) && byAddress < 0) {
                byAddress = i;
            }
            if (city != null && city.length() > 0 && bare(city).equals(name) && byCity < 0) {
                byCity = i;
            }
        }
        return byAddress >= 0 ? byAddress : byCity;
    }

    /** Row index of the city whose centre is nearest to the point. */
    public static int nearest(LatLng point) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < CITIES.length; i++) {
            double d = point.distanceTo(location(i));
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    public static String province(int index) {
        return (String) CITIES[index][0];
    }

    public static String city(int index) {
        return (String) CITIES[index][1];
    }

    public static LatLng location(int index) {
        return new LatLng((Double) CITIES[index][2], (Double) CITIES[index][3]);
    }
}
