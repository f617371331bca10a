/* Stand-in for the iFlytek dongle SDK's driver connection (a local socket to the remote's driver), which is not served: it never connects. */
package com.iflytek.xiri.dongle;

public class BaseConnectionUnix {

    public interface ConnectionDataEvent {
        void onSendData(boolean bRet, int userData);

        void onRecvData(byte[] data, int len);

        void onConnectStatusChange(boolean bStatus);
    }

    private ConnectionDataEvent mEvent;

    public void initConnection(String serverAddr, ConnectionDataEvent event) {
        mEvent = event;
    }

    public boolean sendDataToDriver(byte[] data, int dataLen, int userData) {
        if (mEvent != null) {
            mEvent.onSendData(false, userData);
        }
        return false;
    }

    public void stopConnection() {
        mEvent = null;
    }
}
