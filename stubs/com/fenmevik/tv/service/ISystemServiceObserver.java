/* Stand-in for the TV platform's ISystemServiceObserver, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.fenmevik.tv.common.ConfigValue;

public interface ISystemServiceObserver extends IInterface {
    void onSleepTimerExpirationWarning() throws RemoteException;
    void onReadFromExternalControl(int type, ConfigValue value, int number) throws RemoteException;
    void onHilinkStatus(int hilinkstatus) throws RemoteException;
    void on3dGlassStatus(int glassstatus) throws RemoteException;
    void onDolbyVisionStatus(int value) throws RemoteException;
    void onHdrStatusNotify(int value) throws RemoteException;
    void onSensorErrorStatus(int error_code) throws RemoteException;
    void onEnergyTestEndStatus(int status) throws RemoteException;
    void onLightSensorStatus(int status) throws RemoteException;

    abstract class Stub extends Binder implements ISystemServiceObserver {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.ISystemServiceObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static ISystemServiceObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISystemServiceObserver ? (ISystemServiceObserver) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
