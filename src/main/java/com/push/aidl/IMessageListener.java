// AIDL interface com.push.aidl.IMessageListener, written out as the aidl tool generates it (Stub/Proxy).
package com.push.aidl;

/** Connection events and incoming messages of the push service. */
public interface IMessageListener extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.push.aidl.IMessageListener {
        /**
         * This descriptor differs from NetworkCallback's even though both interfaces declare the
         * same four methods with the same arguments. A binder built as one therefore fails the
         * token check if it is driven through the other.
         */
        private static final java.lang.String DESCRIPTOR = "com.push.aidl.IMessageListener";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Attaching the interface is what lets asInterface hand this same object back to code
            // in the same process. Such calls then run as plain Java calls on the caller's thread,
            // with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into a com.push.aidl.IMessageListener interface, generating a proxy if needed. */
        public static com.push.aidl.IMessageListener asInterface(android.os.IBinder obj) {
            // A null binder, such as one written when the service was given no listener, becomes a
            // null listener rather than a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.push.aidl.IMessageListener))) {
                return ((com.push.aidl.IMessageListener) iin);
            }
            // Remote listeners are reached through a Proxy, so every event costs one blocking
            // binder round trip to the listener's process.
            return new com.push.aidl.IMessageListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Remote events arrive here on a binder thread, not on the listener process's main
            // thread. Listener code that touches UI state must hand the work over itself.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The connect and disconnect events carry no arguments, so after the token check
                // there is nothing to read.
                case TRANSACTION_onConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisconnected();
                    reply.writeNoException();
                    return true;
                }
                // Topic is read first and body second, matching the write order in
                // Proxy.onMessage. Both are strings, so a mismatched order would not fail; it
                // would silently swap them.
                case TRANSACTION_onMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onFailure(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above, for example ones this stub does not know, fall through to
            // Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.push.aidl.IMessageListener {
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
            public void onConnected() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 blocks the sending thread until the listener's onTransact returns. A
                    // slow listener therefore holds up whichever thread delivers the event.
                    mRemote.transact(Stub.TRANSACTION_onConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisconnected() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onDisconnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMessage(java.lang.String topic, java.lang.String body) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(body);
                    // The two writes follow the parameter order. The stub's two readString calls
                    // depend on that order to tell topic from body.
                    mRemote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
                    // An exception thrown in the listener's process and written into the reply is
                    // rethrown here as the sender's exception.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailure(java.lang.String errorMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * The stub dispatches on these four codes and the proxy sends them. Both must come from
         * the same numbering, or, for example, onMessage would be run as onFailure.
         */
        static final int TRANSACTION_onConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    public void onConnected() throws android.os.RemoteException;

    public void onDisconnected() throws android.os.RemoteException;

    public void onMessage(java.lang.String topic, java.lang.String body) throws android.os.RemoteException;

    public void onFailure(java.lang.String errorMsg) throws android.os.RemoteException;
}
