/*
 * Holds one administrative location as three separate strings; any of them may be null, and
 * nothing here joins them or checks that the district belongs to the city.
 */
package tf56.tradedriver.model;

/**
 * A province, city and district.
 */
public class Region {

    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
