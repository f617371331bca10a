/* Stand-in for the TV platform's IDtvRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDtvRemoteService extends IInterface {
    void onInvokeTvMethodReturn(String p0, String p1, String p2) throws RemoteException;
    boolean saveChannelListToFile() throws RemoteException;
    boolean loadChannelListFromFile() throws RemoteException;
    int presetChannelList(int p0) throws RemoteException;
    int getDtvStandardType() throws RemoteException;
    int cleanChannel() throws RemoteException;
    void setDtvStandardType(Integer p0) throws RemoteException;

    abstract class Stub extends Binder implements IDtvRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IDtvRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IDtvRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IDtvRemoteService ? (IDtvRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
