/* Stand-in for the TV platform's IConfigurationRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.fenmevik.tv.common.ConfigValue;

public interface IConfigurationRemoteService extends IInterface {
    void registerObserver(IConfigurationServiceObserver p0) throws RemoteException;
    void unregisterObserver(IConfigurationServiceObserver p0) throws RemoteException;
    boolean isFirstTimePowerOn() throws RemoteException;
    boolean isOtaUpgradeSucceed() throws RemoteException;
    boolean resetConfig(int p0) throws RemoteException;
    int getOption(int type, int option, ConfigValue value) throws RemoteException;
    int setOption(int type, int option, ConfigValue value) throws RemoteException;

    abstract class Stub extends Binder implements IConfigurationRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IConfigurationRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IConfigurationRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IConfigurationRemoteService ? (IConfigurationRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
