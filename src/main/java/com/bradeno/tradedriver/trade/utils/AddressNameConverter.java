/*
 * Expands short Chinese place names to full names by looking them up in static maps. The province,
 * city and district maps are built once, when the class loads, by inverting AddressNameMap's
 * tables so the short name becomes the key. The road, town and street maps start empty and are
 * public and mutable, so their expand methods only change input after other code fills them. Each
 * expand method returns its argument unchanged when it is null or empty, when it is not a key, or
 * when it maps to an empty name.
 */
package com.bradeno.tradedriver.trade.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AddressNameConverter
{

    /**
     * 省市的全名
     */
    public static Map<String, String> PROVINCE_NAMES = fullNames(AddressNameMap.provinceMap);

    /**
     * 城市的全名。
     */
    public static Map<String, String> CITY_NAMES = fullNames(AddressNameMap.cityMap);

    /**
     * 地区的全名。
     */
    public static Map<String, String> DISTRICT_NAMES = fullNames(AddressNameMap.districtMap);

    /**
     * 道路的全名。
     */
    public static Map<String, String> ROAD_NAMES = new HashMap<String, String>();

    /**
     * 乡镇的全名。
     */
    public static Map<String, String> TOWN_NAMES = new HashMap<String, String>();


    /**
     * 街道的全名。
     */
    public static Map<String, String> STREET_NAMES = new HashMap<String, String>();

    /**
     * Short name to full name, from AddressNameMap's full-to-short table. Roads, towns and streets
     * have no table, so their maps start empty.
     */
    private static Map<String, String> fullNames(Map<String, String> shortNames)
    {
        Map<String, String> fullNames = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : shortNames.entrySet())
        {
            // Each value becomes a key. If two entries share one short name, only the full name
            // iterated last survives.
            fullNames.put(entry.getValue(), entry.getKey());
        }
        return fullNames;
    }

    /**
     * 把省简称扩充为全称。
     */
    public static String expandProvince(String province)
    {
        // Null and empty input skip the lookup and come back as given.
        if (!TextUtils.isEmpty(province))
        {
            String fullProvince = PROVINCE_NAMES.get(province);
            // An unknown name makes get return null, which isEmpty treats as empty, so the short
            // name passes through unchanged.
            if (!TextUtils.isEmpty(fullProvince))
            {
                province = fullProvince;
            }
        }

        return province;
    }

    /**
     * 把市简称扩充为全称。
     */
    public static String expandCity(String city)
    {
        if (!TextUtils.isEmpty(city))
        {
            String fullCity = CITY_NAMES.get(city);
            if (!TextUtils.isEmpty(fullCity))
            {
                city = fullCity;
            }
        }

        return city;
    }

    /**
     * 把县简称扩充为全称。
     */
    public static String expandDistrict(String district)
    {
        if (!TextUtils.isEmpty(district))
        {
            String fullDistrict = DISTRICT_NAMES.get(district);
            if (!TextUtils.isEmpty(fullDistrict))
            {
                district = fullDistrict;
            }
        }

        return district;
    }
    
    /**
     * 把道路简称扩充为全称。
     */
    public static String expandRoad(String road)
    {
        if (!TextUtils.isEmpty(road))
        {
            // Until entries are put into ROAD_NAMES, which starts empty, every road comes back
            // unchanged.
            String fullRoad = ROAD_NAMES.get(road);
            if (!TextUtils.isEmpty(fullRoad))
            {
                road = fullRoad;
            }
        }

        return road;
    }

    /**
     * 把乡镇简称扩充为全称。
     */
    public static String expandTown(String town)
    {
        if (!TextUtils.isEmpty(town))
        {
            // Same rule as for roads: TOWN_NAMES starts empty, so only entries added later change
            // the result.
            String fullTown = TOWN_NAMES.get(town);
            if (!TextUtils.isEmpty(fullTown))
            {
                town = fullTown;
            }
        }

        return town;
    }

    /**
     * 把街道简称扩充为全称。
     */
    public static String expandStreet(String street)
    {
        if (!TextUtils.isEmpty(street))
        {
            // STREET_NAMES also starts empty; an unmatched street is returned as given.
            String fullStreet = STREET_NAMES.get(street);
            if (!TextUtils.isEmpty(fullStreet))
            {
                street = fullStreet;
            }
        }

        return street;
    }
}
