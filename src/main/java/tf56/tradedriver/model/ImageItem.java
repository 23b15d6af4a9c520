/*
 * Pairs three strings with an in-memory bitmap for one list item; nothing is loaded or derived,
 * and each getter returns what its setter stored.
 */
package tf56.tradedriver.model;

/**
 * A phone contact with its picture (table SJCONTACT: name, phone, headimage).
 */
public class ImageItem {

    private String title;
    private String subtitle;
    private String url;
    /**
     * Holding the Bitmap keeps its pixels in memory for as long as the item is reachable; nothing
     * in this class loads it from url.
     */
    private android.graphics.Bitmap image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public android.graphics.Bitmap getImage() {
        return image;
    }

    public void setImage(android.graphics.Bitmap image) {
        this.image = image;
    }

}
