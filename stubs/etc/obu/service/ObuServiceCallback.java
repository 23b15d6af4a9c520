// Stand-in for the ETC OBU SDK service callback interface.
package etc.obu.service;

public interface ObuServiceCallback {

    void onConnectSuccess();

    void onConnectTimeout();

    void onDisconnect();

    void onError(String errCode, String errDesc);

    void onReceiveObuCmd(String tag, String cmd);

    void onTransferTimeout();
}
