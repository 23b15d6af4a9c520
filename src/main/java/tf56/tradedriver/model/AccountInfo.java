/*
 * Holds one signed-in user's identity and session data as seven string fields with plain getters
 * and setters and no checks or defaults, so every field is null until its setter runs.
 */
package tf56.tradedriver.model;

/**
 * The signed-in user of the older screens.
 */
public class AccountInfo implements java.io.Serializable {

    /**
     * Because the class implements Serializable, every field must stay a serializable type; adding
     * a field of another type would make serializing the whole object fail.
     */
    private String userId;
    private String userName;
    private String phone;
    private String email;
    private String token;
    private String city;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
