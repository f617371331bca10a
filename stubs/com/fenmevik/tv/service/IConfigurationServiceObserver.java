/* Stand-in for the TV platform's IConfigurationServiceObserver, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IConfigurationServiceObserver extends IInterface {

    abstract class Stub extends Binder implements IConfigurationServiceObserver {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IConfigurationServiceObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IConfigurationServiceObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IConfigurationServiceObserver ? (IConfigurationServiceObserver) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
