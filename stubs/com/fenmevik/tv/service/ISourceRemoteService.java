/* Stand-in for the TV platform's ISourceRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISourceRemoteService extends IInterface {
    void registerObserver(ISourceServiceObserver p0) throws RemoteException;
    void unregisterObserver(ISourceServiceObserver p0) throws RemoteException;
    boolean setCurrentInputSource(int p0) throws RemoteException;
    boolean setStartupInputSource(int p0) throws RemoteException;
    int getStartupInputSource() throws RemoteException;
    int getCurrentInputSource() throws RemoteException;
    int getDefaultSource() throws RemoteException;
    int getLastTunerInputSource() throws RemoteException;
    int getInputSourceStatus(int p0) throws RemoteException;
    boolean getHdmiHdcpStatus() throws RemoteException;
    boolean isInCustomSource() throws RemoteException;
    String getInputSourceName(int p0) throws RemoteException;
    int[] getInputSourceArray() throws RemoteException;
    void savePipWindowState(int p0) throws RemoteException;
    int getPipWindowState() throws RemoteException;
    boolean lockAvailableSources(int[] p0) throws RemoteException;
    boolean setStartupSourceLocked(int p0, int p1) throws RemoteException;
    int getStartupSourceLocked(int p0) throws RemoteException;
    int[] getStartupSourceLockedArray() throws RemoteException;
    boolean setStartupSourceForHotelHome() throws RemoteException;
    boolean CustomerUpdatePQ() throws RemoteException;
    void onInvokeTvMethodReturn(String p0, String p1, String p2) throws RemoteException;

    abstract class Stub extends Binder implements ISourceRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.ISourceRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static ISourceRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISourceRemoteService ? (ISourceRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
