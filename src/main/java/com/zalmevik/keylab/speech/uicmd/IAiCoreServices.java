package com.zalmevik.keylab.speech.uicmd;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The speech core service (the interface of the core's AIDL): an app registers the listener that
 * receives its voice commands. Only local binders are resolved: the core's process is not part
 * of this app.
 */
public interface IAiCoreServices extends IInterface {
    void setListener(IAPPListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IAiCoreServices {
        private static final String DESCRIPTOR = "com.zalmevik.keylab.speech.uicmd.IAiCoreServices";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAiCoreServices asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAiCoreServices ? (IAiCoreServices) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
