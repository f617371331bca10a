package com.zalmevik.keylab.speech.uicmd;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the speech core calls with its understanding of an utterance (the interface of the
 * core's AIDL). Only local binders are resolved: the core's process is not part of this app.
 */
public interface IAPPListener extends IInterface {
    /**
     * @return the matched command text, or "fail"
     */
    String onNLUResult(String sdata, String asrtext) throws RemoteException;

    void onShowMediaList(String uri) throws RemoteException;

    abstract class Stub extends Binder implements IAPPListener {
        private static final String DESCRIPTOR = "com.zalmevik.keylab.speech.uicmd.IAPPListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAPPListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAPPListener ? (IAPPListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
