/*
 * Holds one address as names, region codes, coordinates, a remark and a tag, travelling between
 * components as a Parcelable. Two addresses count as equal when their province, city and district
 * codes match, and hashCode sums those same codes so hashed collections agree with equals.
 * getFullName builds a compact name with city and district suffixes trimmed, while getDisplayName
 * joins the untrimmed names with "-".
 */
package com.bradeno.tradedriver.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 历史地址实体
 */
public class HistoryAddress implements Parcelable {

    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String district;
    public String districtCode;
    public String latitude;
    public String longitude;
    public String remark;

    public String tag;

    @Override
    public String toString() {
        // Names are joined with no separator, e.g. TAG=t[浙江省杭州市西湖区][330000,330100,330106].
        return "TAG=" + tag + "[" + province + city + district + "]["
                + provinceCode + "," + cityCode + "," + districtCode + "]";
    }

    /**
     * When a district is present the province is dropped; for example, city 杭州市 and district 西湖区
     * give 杭州西湖. With no district and no city the province alone is returned, possibly null.
     */
    public String getFullName() {
        String result;
        if (!TextUtils.isEmpty(district)) {
            result = trimCitySuffix(city) + trimDistrictSuffix(district);
        } else if (TextUtils.isEmpty(city)) {
            result = province;
        } else {
            result = province + trimCitySuffix(city);
        }
        return result;
    }

    /**
     * The address as its names joined by "-" (province, city, district), as the goods filters read
     * it; the same text as getDisplayName.
     */
    public String getAddressText() {
        return getDisplayName();
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(district)) {
            return province + "-" + city + "-" + district;
        } else if (TextUtils.isEmpty(city)) {
            return province;
        } else {
            return province + "-" + city;
        }
    }

    /**
     * Only the three codes are compared, null-safely; names, coordinates, remark and tag are
     * ignored, and the getClass check keeps subclass instances unequal.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object == this) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            if ((this.provinceCode == ((HistoryAddress) object).provinceCode || (this.provinceCode != null && this.provinceCode.equals(((HistoryAddress) object).provinceCode)))
                    && (this.cityCode == ((HistoryAddress) object).cityCode || (this.cityCode != null && this.cityCode.equals(((HistoryAddress) object).cityCode)))
                    && (this.districtCode == ((HistoryAddress) object).districtCode || (this.districtCode != null && this.districtCode.equals(((HistoryAddress) object).districtCode)))) {
                sameSame = true;
            }
        }
        return sameSame;
    }

    @Override
    public int hashCode() {

        // Null codes add 0, and equal codes give equal sums, which keeps this consistent with
        // equals.
        int hash = 0;

        hash += provinceCode == null ? 0 : provinceCode.hashCode();
        hash += cityCode == null ? 0 : cityCode.hashCode();
        hash += districtCode == null ? 0 : districtCode.hashCode();

        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor; a new field needs
        // the same position in both.
        parcel.writeString(province);
        parcel.writeString(provinceCode);
        parcel.writeString(city);
        parcel.writeString(cityCode);
        parcel.writeString(district);
        parcel.writeString(districtCode);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(remark);
        parcel.writeString(tag);
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Creator<HistoryAddress> CREATOR = new HistoryAddressCreator();

    protected HistoryAddress(Parcel in) {
        this.province = in.readString();
        this.provinceCode = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.district = in.readString();
        this.districtCode = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.remark = in.readString();
        this.tag = in.readString();
    }


    /**
     * Leaves every field null, which the formatting methods pass to string concatenation as
     * written.
     */
    public HistoryAddress() {
    }

    /**
     * Names shorter than three characters are kept whole. Otherwise, if 市, 盟, 州, 县 or 区 appears
     * anywhere in the name, the last character is dropped.
     */
    private String trimCitySuffix(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }

        if (city.length() < 3) {
            return city;
        }

        if (!(city.lastIndexOf("市") != -1
                || city.lastIndexOf("盟") != -1
                || city.lastIndexOf("州") != -1
                || city.lastIndexOf("县") != -1
                || city.lastIndexOf("区") != -1)) {
            return city;
        }

        return city.substring(0, city.length() - 1);
    }

    /**
     * Same rule as trimCitySuffix, except the markers are 市, 州, 县, 旗 and 区, so 旗 is trimmed here
     * and 盟 is not.
     */
    private String trimDistrictSuffix(String district) {
        if (TextUtils.isEmpty(district)) {
            return "";
        }

        if (district.length() < 3) {
            return district;
        }

        if (!(district.lastIndexOf("市") != -1
                || district.lastIndexOf("州") != -1
                || district.lastIndexOf("县") != -1
                || district.lastIndexOf("旗") != -1
                || district.lastIndexOf("区") != -1)) {
            return district;
        }

        return district.substring(0, district.length() - 1);
    }

}
