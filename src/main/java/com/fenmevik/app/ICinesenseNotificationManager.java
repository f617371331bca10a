/*
 * Defines the five operations of the notification service and the binder plumbing that carries
 * them between processes. A caller turns an IBinder into this interface with Stub.asInterface: it
 * gets the local Stub when the service lives in the same process, and a Proxy otherwise. Each
 * Proxy method writes the interface token and its arguments into a Parcel, sends it with that
 * method's transaction code, and reads back an exception marker and an int result. Stub.onTransact
 * reads the same fields in the same order, calls the concrete implementation, and writes the
 * reply. The write order in Proxy must stay identical to the read order in onTransact.
 */
package com.fenmevik.app;

import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 
 * Binder interface of the Cinesense notification service.
 * 
 */
public interface ICinesenseNotificationManager extends IInterface {

    /**
     * pkgInfo and notification may be null; the proxy marks each with a 1/0 presence int so the
     * stub can rebuild the null.
     */
    public abstract boolean addNotification(ApplicationInfo pkgInfo, String tag, int id, CinesenseNotification notification)
            throws RemoteException;

    /**
     * flags is the last field in the parcel, after the notification.
     */
    public abstract boolean updateNotification(ApplicationInfo pkgInfo, String tag, int id, CinesenseNotification notification,
            int flags) throws RemoteException;

    public abstract boolean cancelNotification(ApplicationInfo pkgInfo, String tag, int id) throws RemoteException;

    public abstract boolean cancelAllNotifications(ApplicationInfo pkgInfo) throws RemoteException;

    public abstract boolean notificationExists(ApplicationInfo pkgInfo, String tag, int id) throws RemoteException;

    /**
     * Server-side base class: a subclass implements the five operations, and onTransact decodes
     * incoming parcels and dispatches to them.
     */
    public abstract static class Stub extends Binder implements ICinesenseNotificationManager {
        /**
         * Used as the token written by writeInterfaceToken and checked by enforceInterface, and as
         * the key for queryLocalInterface. Proxy and stub must agree on it exactly, or every call
         * fails the token check.
         */
        private static final String DESCRIPTOR = "com.fenmevik.app.ICinesenseNotificationManager";
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION; for example,
         * cancelNotification is FIRST_CALL_TRANSACTION + 2. Both ends of the binder must use the
         * same numbering, or calls reach the wrong case.
         */
        static final int TRANSACTION_addNotification = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_updateNotification = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancelNotification = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelAllNotifications = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_notificationExists = IBinder.FIRST_CALL_TRANSACTION + 4;


        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it in the
            // same process, so asInterface can return it directly instead of wrapping it in a
            // Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casting an IBinder object into an ICinesenseNotificationManager interface, generating a proxy
         * if needed.
         * 
         */
        public static ICinesenseNotificationManager asInterface(IBinder obj) {
            // A null binder, such as a service lookup that found nothing, yields null rather than
            // a proxy.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local Stub; for a remote binder this is null and
            // a Proxy is built below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof ICinesenseNotificationManager)) {
                return ((ICinesenseNotificationManager) iin);
            }
            // A new Proxy is created on every call; callers that want reuse must cache the result
            // themselves.
            return new ICinesenseNotificationManager.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers descriptor queries without calling enforceInterface, since the caller does
            // not write a token for this code.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_addNotification: {
                // Consumes the token written by the proxy's writeInterfaceToken and rejects the
                // call if it does not match DESCRIPTOR; it must be the first read.
                data.enforceInterface(DESCRIPTOR);
                ApplicationInfo pkgInfo;
                // Presence flag: 0 means the proxy sent a null ApplicationInfo and no object data
                // follows.
                if (data.readInt() != 0) {
                    pkgInfo = ApplicationInfo.CREATOR.createFromParcel(data);
                } else {
                    pkgInfo = null;
                }
                // tag is read before id, matching the proxy's writeString then writeInt.
                String tag = data.readString();

                int id = data.readInt();

                CinesenseNotification notification;
                // CinesenseNotification.CREATOR must read exactly the bytes its writeToParcel
                // wrote, or the following fields are misread.
                if (0 != data.readInt()) {
                    notification = CinesenseNotification.CREATOR.createFromParcel(data);
                } else {
                    notification = null;
                }

                boolean result = addNotification(pkgInfo, tag, id, notification);
                // The no-exception marker must precede the result, because the proxy calls
                // readException before readInt.
                reply.writeNoException();
                // Booleans travel as ints: 1 for true and 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_updateNotification: {
                data.enforceInterface(DESCRIPTOR);
                ApplicationInfo pkgInfo;
                if (data.readInt() != 0) {
                    pkgInfo = ApplicationInfo.CREATOR.createFromParcel(data);
                } else {
                    pkgInfo = null;
                }
                String tag = data.readString();
                int id = data.readInt();
                CinesenseNotification notification;
                if (0 != data.readInt()) {
                    notification = CinesenseNotification.CREATOR.createFromParcel(data);
                } else {
                    notification = null;
                }
                // Read last, after the optional notification, mirroring Proxy.updateNotification.
                int notificationFlags = data.readInt();

                boolean result = updateNotification(pkgInfo, tag, id, notification, notificationFlags);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_cancelNotification: {
                data.enforceInterface(DESCRIPTOR);
                ApplicationInfo pkgInfo;
                if (data.readInt() != 0) {
                    pkgInfo = ApplicationInfo.CREATOR.createFromParcel(data);
                } else {
                    pkgInfo = null;
                }
                String tag = data.readString();
                int id = data.readInt();
                boolean result = cancelNotification(pkgInfo, tag, id);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_cancelAllNotifications: {
                data.enforceInterface(DESCRIPTOR);
                ApplicationInfo pkgInfo;
                if (data.readInt() != 0) {
                    pkgInfo = ApplicationInfo.CREATOR.createFromParcel(data);
                } else {
                    pkgInfo = null;
                }
                // Unlike the other cases, only the package info follows the token.
                boolean result = cancelAllNotifications(pkgInfo);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }

            case TRANSACTION_notificationExists: {
                data.enforceInterface(DESCRIPTOR);
                ApplicationInfo pkgInfo;
                if (data.readInt() != 0) {
                    pkgInfo = ApplicationInfo.CREATOR.createFromParcel(data);
                } else {
                    pkgInfo = null;
                }
                String tag = data.readString();
                int id = data.readInt();
                boolean result = notificationExists(pkgInfo, tag, id);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }

            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICinesenseNotificationManager {
            private IBinder mRemote;

            Proxy(IBinder objRef) {
                mRemote = objRef;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this proxy object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean addNotification(ApplicationInfo pkgInfo, String tag, int id, CinesenseNotification notification)
                    throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even if transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    // Written first so the stub's enforceInterface accepts the call.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the object, or 0 alone, matching the stub's presence
                    // check.
                    if (pkgInfo != null) {
                        _data.writeInt(1);
                        pkgInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(tag);
                    _data.writeInt(id);
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a two-way call that waits for the reply parcel to be
                    // filled.
                    mRemote.transact(Stub.TRANSACTION_addNotification, _data, _reply, 0);
                    // Rethrows any exception the stub wrote in place of the no-exception marker,
                    // skipping the result read.
                    _reply.readException();
                    // Any nonzero int counts as true.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean updateNotification(ApplicationInfo pkgInfo, String tag, int id, CinesenseNotification notification,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pkgInfo != null) {
                        _data.writeInt(1);
                        pkgInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(tag);
                    _data.writeInt(id);
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Appended after the notification block; moving it would shift every read on
                    // the stub side.
                    _data.writeInt(flags);
                    mRemote.transact(Stub.TRANSACTION_updateNotification, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean cancelNotification(ApplicationInfo pkgInfo, String tag, int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pkgInfo != null) {
                        _data.writeInt(1);
                        pkgInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(tag);

                    // id follows tag, mirroring the stub's readString then readInt.
                    _data.writeInt(id);
                    mRemote.transact(Stub.TRANSACTION_cancelNotification, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean cancelAllNotifications(ApplicationInfo pkgInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pkgInfo != null) {
                        _data.writeInt(1);
                        pkgInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The parcel holds only the token and the package info, so no tag or id is
                    // read on the stub side.
                    mRemote.transact(Stub.TRANSACTION_cancelAllNotifications, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean notificationExists(ApplicationInfo pkgInfo, String tag, int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pkgInfo != null) {
                        _data.writeInt(1);
                        pkgInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(tag);
                    _data.writeInt(id);
                    mRemote.transact(Stub.TRANSACTION_notificationExists, _data, _reply, 0);
                    _reply.readException();
                    // false unless the remote side wrote a nonzero int; a thrown RemoteException
                    // leaves the caller with no result at all.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

        }
    }
}
