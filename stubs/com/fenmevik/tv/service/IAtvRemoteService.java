/* Stand-in for the TV platform's IAtvRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAtvRemoteService extends IInterface {
    void onInvokeTvMethodReturn(String p0, String p1, String p2) throws RemoteException;
    boolean saveChannelListToFile() throws RemoteException;
    boolean loadChannelListFromFile() throws RemoteException;
    int presetChannelList(int p0) throws RemoteException;
    int cleanChannel() throws RemoteException;

    abstract class Stub extends Binder implements IAtvRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IAtvRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IAtvRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAtvRemoteService ? (IAtvRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
