/*
 * Defines a Binder interface with two calls, getSysStatus and setSysStatus, that each take two
 * ints, a string and an optional Bundle, and return an optional Bundle. Proxy writes the arguments
 * into a Parcel and sends them through its IBinder, and Stub.onTransact reads them back in the
 * same order and calls the concrete implementation. asInterface decides whether a caller gets the
 * local object or a Proxy. When transact returns false, Proxy hands the call to a process-wide
 * default implementation if one was registered. Default returns null for everything.
 */
package com.vt;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHisAnHookManager extends IInterface {
    /**
     * Proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface. onTransact also returns it for INTERFACE_TRANSACTION, and the constructor
     * and asInterface use it as the local lookup key, so both processes must use the same value.
     */
    String DESCRIPTOR = "com.vt.IHisAnHookManager";

    Bundle getSysStatus(int i, int i2, String str, Bundle bundle) throws RemoteException;

    Bundle setSysStatus(int i, int i2, String str, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IHisAnHookManager {
        /**
         * Proxy and onTransact use the literal codes 1 and 2 rather than these constants, so any
         * renumbering has to change all three places.
         */
        static final int TRANSACTION_getSysStatus = 1;
        static final int TRANSACTION_setSysStatus = 2;

        private static class Proxy implements IHisAnHookManager {
            /**
             * The fallback used only when transact returns false. It is assigned through
             * Stub.setDefaultImpl and shared by every Proxy in the process.
             */
            public static IHisAnHookManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Request layout: interface token, nType, nId, strName, then an int flag. A flag of 1
             * is followed by the Bundle and a flag of 0 stands for null. onTransact case 1 reads
             * the fields in exactly this order.
             */
            public Bundle getSysStatus(int nType, int nId, String strName, Bundle in) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(nType);
                    _data.writeInt(nId);
                    _data.writeString(strName);
                    if (in != null) {
                        _data.writeInt(1);
                        in.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A false return from transact means the call was not delivered. In that case
                    // the default implementation gets the original arguments. If none is set, the
                    // code goes on to read the reply.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSysStatus(nType, nId, strName, in);
                    }
                    // readException rethrows any exception the remote side recorded with
                    // writeNoException's counterpart. The int that follows is the null flag for
                    // the returned Bundle.
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same parcel layout as getSysStatus under transaction code 2, so the two
             * calls differ only in the code the remote side dispatches on.
             */
            public Bundle setSysStatus(int nType, int nId, String strName, Bundle in) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(nType);
                    _data.writeInt(nId);
                    _data.writeString(strName);
                    if (in != null) {
                        _data.writeInt(1);
                        in.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setSysStatus(nType, nId, strName, in);
                    }
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it directly.
            attachInterface(this, Stub.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process, so calls skip parceling. Otherwise it wraps the binder in a new Proxy.
         */
        public static IHisAnHookManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IHisAnHookManager)) {
                return new Proxy(obj);
            }
            return (IHisAnHookManager) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor. Codes 1 and 2 check the token,
         * decode the arguments in Proxy's order, call the subclass and write a no-exception marker
         * plus the null flag and the Bundle. Any other code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                Bundle _result;
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        _result = getSysStatus(data.readInt(), data.readInt(), data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        if (_result != null) {
                            reply.writeInt(1);
                            // Flag 1 equals Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                            // Bundle as a return value.
                            _result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        _result = setSysStatus(data.readInt(), data.readInt(), data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        if (_result != null) {
                            reply.writeInt(1);
                            _result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * After one successful call, any further call throws, even one passing null. A null
         * argument while nothing is set returns false and leaves the fallback unset.
         */
        public static boolean setDefaultImpl(IHisAnHookManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IHisAnHookManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * An implementation that does nothing: both calls return null and asBinder returns null.
     */
    public static class Default implements IHisAnHookManager {
        public Bundle getSysStatus(int nType, int nId, String strName, Bundle in) throws RemoteException {
            return null;
        }

        public Bundle setSysStatus(int nType, int nId, String strName, Bundle in) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
