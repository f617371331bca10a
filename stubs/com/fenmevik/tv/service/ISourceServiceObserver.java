/* Stand-in for the TV platform's ISourceServiceObserver, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISourceServiceObserver extends IInterface {
    void onCurrentInputSourceChanged(int sourceId) throws RemoteException;
    void onCurrentInputSourceStatusChanged(int sourceId, int status) throws RemoteException;
    void onInputSourceSignalDetected(int sourceId, boolean isConnected) throws RemoteException;
    void onMHLStateChanged(int state, boolean eback_path) throws RemoteException;
    void onPIPSourceStatusChanged(int status) throws RemoteException;
    void onPipWindowStateChanged(int status) throws RemoteException;
    void onIsHdmiDtsStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements ISourceServiceObserver {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.ISourceServiceObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static ISourceServiceObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISourceServiceObserver ? (ISourceServiceObserver) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
