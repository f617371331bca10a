package com.ju.plat.businessframe.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ju.plat.businessframe.base.IRequestAidl;

/**
 * The business engine of another process (PlatRemoteEngineService), as a binder interface in the
 * form AIDL generates.
 */
public interface IBusinessLogicApiAidl extends IInterface {

    void get(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    void set(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    Bundle syncGet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    Bundle syncSet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    void registerListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    void unregisterListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException;

    void unBindBusinessLogic(String businessLogicImpName, Bundle channelParam) throws RemoteException;

    abstract class Stub extends Binder implements IBusinessLogicApiAidl {
        private static final String DESCRIPTOR = "com.ju.plat.businessframe.api.IBusinessLogicApiAidl";
        static final int TRANSACTION_get = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_set = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_syncGet = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_syncSet = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unBindBusinessLogic = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBusinessLogicApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBusinessLogicApiAidl) {
                return (IBusinessLogicApiAidl) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }
        }

        private static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_get || code > TRANSACTION_unBindBusinessLogic) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String name = data.readString();
            Bundle channelParam = readBundle(data);
            if (code == TRANSACTION_unBindBusinessLogic) {
                unBindBusinessLogic(name, channelParam);
                reply.writeNoException();
                return true;
            }
            IRequestAidl requestAidl = IRequestAidl.Stub.asInterface(data.readStrongBinder());
            switch (code) {
                case TRANSACTION_get:
                    get(name, channelParam, requestAidl);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_set:
                    set(name, channelParam, requestAidl);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_syncGet: {
                    Bundle result = syncGet(name, channelParam, requestAidl);
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_syncSet: {
                    Bundle result = syncSet(name, channelParam, requestAidl);
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_registerListener:
                    registerListener(name, channelParam, requestAidl);
                    reply.writeNoException();
                    return true;
                default:
                    unregisterListener(name, channelParam, requestAidl);
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements IBusinessLogicApiAidl {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Bundle call(int code, String name, Bundle channelParam, IRequestAidl requestAidl,
                                boolean withRequest, boolean withResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    writeBundle(data, channelParam);
                    if (withRequest) {
                        data.writeStrongBinder(requestAidl == null ? null : requestAidl.asBinder());
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return withResult ? readBundle(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void get(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                call(TRANSACTION_get, logicName, channelParam, requestAidl, true, false);
            }

            @Override
            public void set(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                call(TRANSACTION_set, logicName, channelParam, requestAidl, true, false);
            }

            @Override
            public Bundle syncGet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                return call(TRANSACTION_syncGet, logicName, channelParam, requestAidl, true, true);
            }

            @Override
            public Bundle syncSet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                return call(TRANSACTION_syncSet, logicName, channelParam, requestAidl, true, true);
            }

            @Override
            public void registerListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                call(TRANSACTION_registerListener, logicName, channelParam, requestAidl, true, false);
            }

            @Override
            public void unregisterListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
                call(TRANSACTION_unregisterListener, logicName, channelParam, requestAidl, true, false);
            }

            @Override
            public void unBindBusinessLogic(String businessLogicImpName, Bundle channelParam) throws RemoteException {
                call(TRANSACTION_unBindBusinessLogic, businessLogicImpName, channelParam, null, false, false);
            }
        }
    }
}
