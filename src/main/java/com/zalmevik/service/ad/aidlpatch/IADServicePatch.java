/*
 * Defines a Binder IPC contract with one call, getAdPolicyNew, which sends a path string and
 * returns a string. Stub is the service side: its constructor registers the object under
 * DESCRIPTOR, and onTransact unpacks incoming parcels and hands them to the subclass's
 * getAdPolicyNew. Clients go through asInterface, which returns the local object when caller and
 * service share a process and otherwise a Proxy that marshals the call across the binder. A
 * fallback implementation can be set once through setDefaultImpl, and the Proxy uses it when the
 * remote side does not handle the transaction.
 */
package com.zalmevik.service.ad.aidlpatch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IADServicePatch extends IInterface {
    /**
     * The descriptor is written as the interface token of every call parcel and checked on
     * arrival, so both ends must hold the same value.
     */
    String DESCRIPTOR = "com.zalmevik.service.ad.aidlpatch.IADServicePatch";

    abstract class Stub extends Binder implements IADServicePatch {
        /**
         * Stub and Proxy share this code to name the call, so both sides must use the same value
         * for it.
         */
        static final int TRANSACTION_getAdPolicyNew = (IBinder.FIRST_CALL_TRANSACTION);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAdPolicyNew: {
                    // Throws if the caller's token differs from DESCRIPTOR, so a parcel meant for
                    // another interface is never read as a path.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getAdPolicyNew(_arg0);
                    // The exception header goes before the result because the Proxy reads it first
                    // through readException.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public Stub() {
            // Registering itself makes queryLocalInterface on this object return the object, which
            // is what lets asInterface skip the Proxy in-process.
            this.attachInterface(this, DESCRIPTOR);
        }
        public static IADServicePatch asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IADServicePatch))) {
                return ((IADServicePatch) iin);
            }
            return new Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        public static boolean setDefaultImpl(IADServicePatch impl) {
            // The check trips only after a non-null impl was stored; passing null returns false
            // and leaves the slot empty.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static IADServicePatch getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IADServicePatch {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            public String getAdPolicyNew(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAdPolicyNew, _data, _reply, 0);
                    // A false status means the remote did not handle the code; only then, and only
                    // with a fallback set, is the call answered locally.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAdPolicyNew(path);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including the early fallback
                    // return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static IADServicePatch sDefaultImpl;
        }
    }
    String getAdPolicyNew(String path) throws RemoteException;
    /**
     * Returns null from both methods, so it has no binder to hand out.
     */
    class Default implements IADServicePatch {
        @Override
        public String getAdPolicyNew(String path) throws RemoteException {
            return null;
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
