/* Stand-in for the TV platform's IAudioRemoteService, which is not served (the TV's own system). */
package com.fenmevik.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAudioRemoteService extends IInterface {
    boolean getMuteFlag() throws RemoteException;
    boolean setMuteFlag(boolean p0) throws RemoteException;
    boolean getIsRecording() throws RemoteException;
    boolean isPipAudioOutputEnabled() throws RemoteException;
    boolean setPipAudioOutput(boolean p0) throws RemoteException;
    void setMicDevice(int p0) throws RemoteException;
    int getMicDevice() throws RemoteException;
    int getCurrentStreamType() throws RemoteException;
    boolean setAudioMuteType(int p0, boolean p1) throws RemoteException;
    boolean setAudioFacParam(int p0, int p1) throws RemoteException;
    int getAudioFacParam(int p0) throws RemoteException;
    boolean getSpdfStatus() throws RemoteException;
    boolean getHpStatus() throws RemoteException;
    boolean setStartUpVolume(int p0, int p1) throws RemoteException;
    int[] getStartUpVolume() throws RemoteException;
    boolean setStartUpVolumeByHotelHome() throws RemoteException;
    boolean setAmplifierModeSwitch(int p0) throws RemoteException;
    int getAmplifierModeSwitch() throws RemoteException;
    boolean setMaxVolume(int p0) throws RemoteException;
    int getMaxVolume() throws RemoteException;
    boolean setMinVolume(int p0) throws RemoteException;
    int getMinVolume() throws RemoteException;
    boolean changeArcVolume(int p0) throws RemoteException;
    boolean setDapParams(int p0, int p1) throws RemoteException;
    int getDapParams(int p0) throws RemoteException;

    abstract class Stub extends Binder implements IAudioRemoteService {
        private static final String DESCRIPTOR = "com.fenmevik.tv.service.IAudioRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local implementation behind the binder, or null: no proxy to a remote platform
         * service exists here.
         */
        public static IAudioRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAudioRemoteService ? (IAudioRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
