package tf56.tradedriver.model;

/**
 * A chat friend (table TFFriend: operatorid, roster group, nickname, alias).
 */
public class RouteInfo {

    private String origin;
    private String destination;
    private String loadTime;
    private String unloadTime;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    /** The friend's operator id (column operatorid). */
    public String getOperatorId() {
        return origin;
    }

    /** The friend's nickname (column nickname). */
    public String getNickName() {
        return loadTime;
    }
}
