package com.business.api;

import android.content.Context;
import android.os.RemoteException;

import com.business.model.LoginInfo;
import com.business.model.MessageProcessor;
import com.business.push.AppLogger;
import com.business.push.LoginInfoStore;
import com.business.push.MacAddressReader;
import com.push.aidl.NetworkCallback;
import com.push.aidl.stub.MqttServiceStub;

/**
 * Entry of the push library for the app: init starts and binds the push service through
 * MqttPushClient, setCallback names the processor of received messages. Inside the push service,
 * when no client is bound, a ServiceCallback takes the messages and start logs in again with the
 * login MqttPushClient saved last.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    private MessageProcessor processor;
    private ServiceCallback serviceCallback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        MqttPushClient.getInstance().setLogEnabled(debug);
    }

    public void init(Context context) {
        MqttPushClient.getInstance().init(context.getApplicationContext(), processor);
    }

    public void setCallback(MessageProcessor processor) {
        this.processor = processor;
        MqttPushClient.getInstance().setMessageProcessor(processor);
    }

    /**
     * Connects the service's own connection with the saved login (server, account, password,
     * client and topics); does nothing before a login was saved or before the service made its
     * callback.
     */
    public void start() {
        if (serviceCallback == null) {
            return;
        }
        LoginInfo info = LoginInfoStore.loadLoginInfo(serviceCallback.context);
        if (info == null) {
            AppLogger.log("start: no saved login");
            return;
        }
        MqttServiceStub binder = serviceCallback.binder;
        try {
            binder.setServer(info.getPartyId(), info.getRole() == null ? 0 : info.getRole());
            binder.setCredentials(info.getUserName(), info.getPhone());
            binder.setMacAddress(MacAddressReader.readWlanMac());
            binder.setClientInfo(info.getToken(), info.getPassword());
            binder.subscribe((com.push.aidl.IActionCallback) null, info.getExtra());
            binder.connect(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The push service's own receiver of connection events and messages while no client is bound:
     * messages are decoded, stored by the processor and notified as PushMessageListener does.
     */
    public class ServiceCallback extends NetworkCallback.Stub {
        final Context context;
        final MqttServiceStub binder;
        private final PushMessageListener listener;

        public ServiceCallback(Context context, MqttServiceStub binder) {
            this.context = context;
            this.binder = binder;
            this.listener = new PushMessageListener(context, processor);
            serviceCallback = this;
        }

        @Override
        public void onConnected() {
            listener.onConnected();
        }

        @Override
        public void onDisconnected() {
            listener.onDisconnected();
        }

        @Override
        public void onMessage(String topic, String body) {
            listener.onMessage(topic, body);
        }

        @Override
        public void onFailure(String errorMsg) {
            listener.onFailure(errorMsg);
        }
    }
}
