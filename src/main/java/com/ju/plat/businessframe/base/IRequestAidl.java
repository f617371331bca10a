package com.ju.plat.businessframe.base;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A request carried to a business logic in another process: the logic's process reads the request
 * through it and answers through it (binder interface, as AIDL generates it).
 */
public interface IRequestAidl extends IInterface {

    String getId() throws RemoteException;

    /**
     * Name of the class loader (see IParamParser) for the parameter classes, or null.
     */
    String getCustomParamClassLoaderName() throws RemoteException;

    int getRequestCode() throws RemoteException;

    /**
     * Parameter and tag, as BusinessDataContainerManager.assembleRequest packs them.
     */
    Bundle getRequestData() throws RemoteException;

    /**
     * The result, as BusinessDataContainerManager.assembleResult packs it.
     */
    void onSuccess(Bundle result) throws RemoteException;

    void onFailure(int errorCode, String errorMessage) throws RemoteException;

    void onProgress(Bundle progress) throws RemoteException;

    abstract class Stub extends Binder implements IRequestAidl {
        private static final String DESCRIPTOR = "com.ju.plat.businessframe.base.IRequestAidl";
        static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getCustomParamClassLoaderName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getRequestCode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRequestData = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRequestAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRequestAidl) {
                return (IRequestAidl) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_getId || code > TRANSACTION_onProgress) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getId:
                    reply.writeNoException();
                    reply.writeString(getId());
                    return true;
                case TRANSACTION_getCustomParamClassLoaderName:
                    reply.writeNoException();
                    reply.writeString(getCustomParamClassLoaderName());
                    return true;
                case TRANSACTION_getRequestCode:
                    reply.writeNoException();
                    reply.writeInt(getRequestCode());
                    return true;
                case TRANSACTION_getRequestData:
                    Bundle requestData = getRequestData();
                    reply.writeNoException();
                    writeBundle(reply, requestData);
                    return true;
                case TRANSACTION_onSuccess:
                    onSuccess(readBundle(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    int errorCode = data.readInt();
                    onFailure(errorCode, data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    onProgress(readBundle(data));
                    reply.writeNoException();
                    return true;
            }
        }

        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }
        }

        static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }

        private static class Proxy implements IRequestAidl {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel newData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel reply = call(TRANSACTION_getId, newData());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getCustomParamClassLoaderName() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCustomParamClassLoaderName, newData());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getRequestCode() throws RemoteException {
                Parcel reply = call(TRANSACTION_getRequestCode, newData());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Bundle getRequestData() throws RemoteException {
                Parcel reply = call(TRANSACTION_getRequestData, newData());
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onSuccess(Bundle result) throws RemoteException {
                Parcel data = newData();
                writeBundle(data, result);
                call(TRANSACTION_onSuccess, data).recycle();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) throws RemoteException {
                Parcel data = newData();
                data.writeInt(errorCode);
                data.writeString(errorMessage);
                call(TRANSACTION_onFailure, data).recycle();
            }

            @Override
            public void onProgress(Bundle progress) throws RemoteException {
                Parcel data = newData();
                writeBundle(data, progress);
                call(TRANSACTION_onProgress, data).recycle();
            }
        }
    }
}
