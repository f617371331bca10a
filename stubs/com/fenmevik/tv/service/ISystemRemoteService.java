/* Stand-in for the TV platform's ISystemRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemRemoteService extends IInterface {
    void registerObserver(ISystemServiceObserver p0) throws RemoteException;
    void unregisterObserver(ISystemServiceObserver p0) throws RemoteException;
    int oemCommandInterface(String p0, String[] p1) throws RemoteException;
    String invokeTvMethod(String p0, String p1) throws RemoteException;
    boolean saveMemcMode(int p0) throws RemoteException;
    int loadMemcMode(boolean p0) throws RemoteException;
    boolean setScreenShutdownState(boolean p0, boolean p1, int p2) throws RemoteException;
    boolean setSleepTimerMode(boolean p0, int p1) throws RemoteException;
    int getLeftTimeToSleepMode() throws RemoteException;
    boolean isSleepTimerModeEnabled() throws RemoteException;
    boolean getExternalControlStatus() throws RemoteException;
    boolean turnOffExternalControl() throws RemoteException;
    boolean writeToExternalControl(int p0, byte[] p1, int p2, int p3) throws RemoteException;
    boolean initExternalControl(int p0) throws RemoteException;
    boolean setExternalControlDeviceID(int p0) throws RemoteException;
    int getExternalControlDeviceID() throws RemoteException;
    long getBuildTimeValue() throws RemoteException;
    boolean setHotelModeSwitch(int p0) throws RemoteException;
    int getHotelModeSwitchEnable() throws RemoteException;
    boolean setTvBackpanel(int p0) throws RemoteException;
    int getTvBackpanelEnable() throws RemoteException;
    boolean setAutoScanLock(boolean p0) throws RemoteException;
    boolean getAutoScanLockEnable() throws RemoteException;
    boolean cloneHotelMenu() throws RemoteException;
    boolean loadHotelMenu() throws RemoteException;
    int setStartupLogoMode(int p0) throws RemoteException;
    int getStartupLogoMode() throws RemoteException;
    int setStartupAdvertMode(int p0) throws RemoteException;
    int getStartupAdvertMode() throws RemoteException;
    int setHotelHomeMode(int p0) throws RemoteException;
    int getHotelHomeMode() throws RemoteException;
    boolean setSerialControlMode(int p0) throws RemoteException;
    int getSerialControlMode() throws RemoteException;
    boolean setSettingsMenuLocked(int p0) throws RemoteException;
    int getSettingsMenuLocked() throws RemoteException;
    boolean setACSwitchMode(int p0) throws RemoteException;
    int getACSwitchMode() throws RemoteException;
    String getStorageVolumePath() throws RemoteException;

    abstract class Stub extends Binder implements ISystemRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.ISystemRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static ISystemRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISystemRemoteService ? (ISystemRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
