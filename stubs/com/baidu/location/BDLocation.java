// Stand-in for a Baidu location fix.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    public static final int GPS_ACCURACY_UNKNOWN = 0;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String time;

    public BDLocation(double latitude, double longitude, int locType, String province, String city,
            String district, String street, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "NetWork location successful";
            case TypeOffLineLocation:
                return "Offline location successful";
            case TypeCacheLocation:
                return "Cache location successful";
            default:
                return "location failed, type " + locType;
        }
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Always joins the four stored parts here, even when no address was asked for, unlike the
     * Baidu SDK, which gives an address only after setIsNeedAddress(true).
     */
    public String getAddrStr() {
        return province + city + district + street;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    /**
     * Always reports unknown here, even for a GPS fix, unlike the Baidu SDK, which rates the
     * accuracy of GPS fixes as good, medium or bad.
     */
    public int getGpsAccuracyStatus() {
        return GPS_ACCURACY_UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(time);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in.readDouble(), in.readDouble(), in.readInt(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
