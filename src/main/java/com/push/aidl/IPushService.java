// AIDL interface com.push.aidl.IPushService, written out as the aidl tool generates it (Stub/Proxy).
package com.push.aidl;

/** The push service as its clients bind it: server, credentials and client settings, then subscribe, connect, publish. */
public interface IPushService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.push.aidl.IPushService {
        /**
         * Every proxy call writes this string as its interface token, and every stub case checks
         * it with enforceInterface. A client whose descriptor differs has each call refused.
         */
        private static final java.lang.String DESCRIPTOR = "com.push.aidl.IPushService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Once registered, queryLocalInterface returns this stub. A client in the service's
            // own process then calls the implementation directly, skipping parcels and binder
            // threads.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into a com.push.aidl.IPushService interface, generating a proxy if needed. */
        public static com.push.aidl.IPushService asInterface(android.os.IBinder obj) {
            // Binding can yield a null binder. It maps to a null service rather than to a proxy
            // that would fail on first use.
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the service object lives in this process. The cast
            // gives the caller the real implementation, so arguments are passed by reference, not
            // by parcel.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.push.aidl.IPushService))) {
                return ((com.push.aidl.IPushService) iin);
            }
            // Otherwise the binder belongs to another process, and each method becomes a parcel
            // sent through transact by the Proxy.
            return new com.push.aidl.IPushService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Incoming calls run on binder threads. Calls from separate clients, or separate
            // client threads, can reach the implementation methods at the same time, so shared
            // settings and connection state need their own synchronization there.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // setServer reads the host string before the port int, mirroring the proxy's
                // writes. The port arrives as any int; nothing at this layer checks its range.
                case TRANSACTION_setServer: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.setServer(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // The keep-alive value arrives as a raw int with no range or sign check here. Any
                // limits are left to the implementation.
                case TRANSACTION_setKeepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setKeepAlive(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Username is read before password. Both are plain strings, so the order in the
                // proxy is the only thing that keeps them apart.
                case TRANSACTION_setCredentials: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.setCredentials(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // The address arrives as one string, possibly null if the client wrote null. No
                // format check is made at this layer.
                case TRANSACTION_setMacAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setMacAddress(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Client type is read first and token second, matching Proxy.setClientInfo.
                case TRANSACTION_setClientInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.setClientInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.push.aidl.IMessageListener _arg0;
                    // The listener comes in as a strong binder. asInterface turns it into a proxy
                    // back to the client, or the local object for an in-process client. A client
                    // that passed null is delivered as null, so the implementation must cope with
                    // a null listener.
                    _arg0 = com.push.aidl.IMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.setMessageListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    com.push.aidl.IActionCallback _arg0;
                    // In subscribe the callback binder is written and read before the topics
                    // string. In publish it comes last, so each case must mirror its own proxy
                    // method and not a common pattern.
                    _arg0 = com.push.aidl.IActionCallback.Stub.asInterface(data.readStrongBinder());
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.subscribe(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // unsubscribe carries a single string and no callback, so this method's reply is
                // its only sign of completion.
                case TRANSACTION_unsubscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.unsubscribe(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    com.push.aidl.IActionCallback _arg0;
                    // connect returns nothing. Any outcome the implementation reports goes back
                    // through the callback, which it receives here as an IActionCallback proxy, or
                    // as null if the client passed none.
                    _arg0 = com.push.aidl.IActionCallback.Stub.asInterface(data.readStrongBinder());
                    this.connect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // publish reads topic, then content, then the callback binder. This matches the
                // parameter order of Proxy.publish, where the callback is the last write.
                case TRANSACTION_publish: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.push.aidl.IActionCallback _arg2;
                    _arg2 = com.push.aidl.IActionCallback.Stub.asInterface(data.readStrongBinder());
                    this.publish(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                // disconnect sends only the token. No callback is passed, so the caller has no
                // per-call result beyond an exception from readException.
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not in this switch is passed to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.push.aidl.IPushService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setServer(java.lang.String host, int port) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    _data.writeInt(port);
                    // With flag 0 the caller blocks until the service has run setServer and
                    // replied. Calling any of these proxy methods from a UI thread stalls it for
                    // that round trip.
                    mRemote.transact(Stub.TRANSACTION_setServer, _data, _reply, 0);
                    // An exception thrown by the service implementation and written into the reply
                    // is rethrown here in the client.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, whether the transaction
                    // succeeded or threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setKeepAlive(int seconds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(seconds);
                    mRemote.transact(Stub.TRANSACTION_setKeepAlive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCredentials(java.lang.String username, java.lang.String password) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(username);
                    _data.writeString(password);
                    mRemote.transact(Stub.TRANSACTION_setCredentials, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMacAddress(java.lang.String macAddress) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(macAddress);
                    mRemote.transact(Stub.TRANSACTION_setMacAddress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setClientInfo(java.lang.String clientType, java.lang.String token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientType);
                    _data.writeString(token);
                    mRemote.transact(Stub.TRANSACTION_setClientInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMessageListener(com.push.aidl.IMessageListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder. The service then gets null from
                    // asInterface, so clearing the listener by passing null reaches it as a plain
                    // null.
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_setMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscribe(com.push.aidl.IActionCallback callback, java.lang.String topics) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder; otherwise the callback's own
                    // binder is sent. The service can then call the callback back in this process.
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    _data.writeString(topics);
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unsubscribe(java.lang.String topic) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    mRemote.transact(Stub.TRANSACTION_unsubscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect(com.push.aidl.IActionCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // connect sends only the callback binder. A null callback means the service
                    // has no channel to report the outcome of this connect.
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void publish(java.lang.String topic, java.lang.String content, com.push.aidl.IActionCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(content);
                    // The callback is written after topic and content, so the stub reads two
                    // strings before readStrongBinder.
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_publish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The parcel carries only the interface token, so the service can still reject
                    // the call if the descriptors do not match.
                    mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * The eleven codes are FIRST_CALL_TRANSACTION plus offsets 0 to 10, in declaration order.
         * The proxy sends them and the stub switches on them, so client and service must use the
         * same list or a call such as connect would run a different method.
         */
        static final int TRANSACTION_setServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setKeepAlive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setCredentials = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setMacAddress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setClientInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setMessageListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_subscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_unsubscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_publish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    }

    public void setServer(java.lang.String host, int port) throws android.os.RemoteException;

    public void setKeepAlive(int seconds) throws android.os.RemoteException;

    public void setCredentials(java.lang.String username, java.lang.String password) throws android.os.RemoteException;

    public void setMacAddress(java.lang.String macAddress) throws android.os.RemoteException;

    public void setClientInfo(java.lang.String clientType, java.lang.String token) throws android.os.RemoteException;

    public void setMessageListener(com.push.aidl.IMessageListener listener) throws android.os.RemoteException;

    public void subscribe(com.push.aidl.IActionCallback callback, java.lang.String topics) throws android.os.RemoteException;

    public void unsubscribe(java.lang.String topic) throws android.os.RemoteException;

    public void connect(com.push.aidl.IActionCallback callback) throws android.os.RemoteException;

    public void publish(java.lang.String topic, java.lang.String content, com.push.aidl.IActionCallback callback) throws android.os.RemoteException;

    public void disconnect() throws android.os.RemoteException;
}
