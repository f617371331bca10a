/* Stand-in for the TV platform's IFactoryRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IFactoryRemoteService extends IInterface {
    void masterClear() throws RemoteException;
    String getDataVersion() throws RemoteException;
    String[] getLaunchedPackages() throws RemoteException;

    abstract class Stub extends Binder implements IFactoryRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IFactoryRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IFactoryRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IFactoryRemoteService ? (IFactoryRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
