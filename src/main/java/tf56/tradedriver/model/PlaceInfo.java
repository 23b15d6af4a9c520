/*
 * Describes one place by name, code and address text plus a latitude/longitude pair; it implements
 * Serializable, so all fields must stay serializable types.
 */
package tf56.tradedriver.model;

/**
 * A place found near the driver (name, code, address, position).
 */
public class PlaceInfo implements java.io.Serializable {

    private String name;
    private String code;
    private String address;
    /**
     * The coordinates are primitive doubles that start at 0.0, so an unset position reads as 0.0,
     * 0.0 and cannot be told apart from a real point there.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
