/* Stand-in for the TV platform's IPictureRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPictureRemoteService extends IInterface {
    void registerObserver(IPictureServiceObserver p0) throws RemoteException;
    void unregisterObserver(IPictureServiceObserver p0) throws RemoteException;
    boolean takeScreenShot(String p0, boolean p1, boolean p2) throws RemoteException;
    boolean setDemoMode(int p0) throws RemoteException;
    boolean updatePictureTimming(int p0, int p1) throws RemoteException;
    boolean setPictureSoundModeSwitch(int p0) throws RemoteException;
    int getPictureSoundModeEnable() throws RemoteException;

    abstract class Stub extends Binder implements IPictureRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IPictureRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IPictureRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPictureRemoteService ? (IPictureRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
