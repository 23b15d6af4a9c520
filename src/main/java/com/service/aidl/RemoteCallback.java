// AIDL interface com.service.aidl.RemoteCallback, written out as the aidl tool generates it (Stub/Proxy).
package com.service.aidl;

/** Result of a request made to the push service from another process. */
public interface RemoteCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.service.aidl.RemoteCallback {
        /**
         * Each proxy call writes this interface token first and the stub checks it, so both
         * processes must use the same text.
         */
        private static final java.lang.String DESCRIPTOR = "com.service.aidl.RemoteCallback";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it when
            // the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into a com.service.aidl.RemoteCallback interface, generating a proxy if needed. */
        public static com.service.aidl.RemoteCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder is this stub itself, so it is returned directly and
            // calls skip parceling; across processes a Proxy is built instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.service.aidl.RemoteCallback))) {
                return ((com.service.aidl.RemoteCallback) iin);
            }
            return new com.service.aidl.RemoteCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // enforceInterface throws SecurityException if the parcel's token is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The string is read in the same order the proxy wrote it, right after the
                    // token.
                    _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    // Writing "no exception" lets the proxy's readException return normally.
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
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.service.aidl.RemoteCallback {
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
            public void onSuccess(java.lang.String info) throws android.os.RemoteException {
                // Both parcels come from a pool and are returned in the finally block, also when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(info);
                    // Flags 0 make this a two-way call: the calling thread blocks until the other
                    // side's onTransact has finished.
                    mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows any exception that the other side wrote into the reply.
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
                    // Same exchange as onSuccess, sent under the second transaction code.
                    mRemote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and stub and
         * proxy in both processes must agree on them.
         */
        static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onSuccess(java.lang.String info) throws android.os.RemoteException;

    public void onFailure(java.lang.String errorMsg) throws android.os.RemoteException;
}
