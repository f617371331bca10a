/* Stand-in for the TV platform's IAccessoryRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccessoryRemoteService extends IInterface {
    void registerObserver(IAccessoryServiceObserver p0) throws RemoteException;
    void unregisterObserver(IAccessoryServiceObserver p0) throws RemoteException;

    abstract class Stub extends Binder implements IAccessoryRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IAccessoryRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IAccessoryRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAccessoryRemoteService ? (IAccessoryRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
