// Stand-in for the ETC OBU SDK call status (code 0 = success).
package etc.obu.data;

public class ServiceStatus {

    private final int code;

    public ServiceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
