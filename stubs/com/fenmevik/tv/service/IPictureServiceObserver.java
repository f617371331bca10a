/* Stand-in for the TV platform's IPictureServiceObserver, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPictureServiceObserver extends IInterface {
    void onCaptureScreenShotStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements IPictureServiceObserver {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IPictureServiceObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IPictureServiceObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPictureServiceObserver ? (IPictureServiceObserver) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
