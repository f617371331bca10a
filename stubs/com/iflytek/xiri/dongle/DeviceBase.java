/* Stand-in for the iFlytek dongle SDK's device base class, which is not served. */
package com.iflytek.xiri.dongle;

public abstract class DeviceBase {

    public enum DEVICE_VOICE_CODEC {
        ico_codec,
        siren7_codec
    }

    public static class DeviceInfo {
        public int deviceID;
        public int vid;
        public int pid;
        public String name;
    }

    public interface DeviceIspEvent {
        void onKeyDown(int dongleID, DongleKeyDefines dongleKeyCode);

        void onKeyUp(int dongleID, DongleKeyDefines dongleKeyCode);

        void onRcStatusChange(int dongleID, int rcStatus);
    }

    public interface VoiceDataEvent {
        void onRecvData(DEVICE_VOICE_CODEC codec, byte[] data, int len, int index);

        void onRecordFinish();
    }

    protected static final VoiceDataEvent ignoreVoiceDataEvent = new VoiceDataEvent() {
        @Override
        public void onRecvData(DEVICE_VOICE_CODEC codec, byte[] data, int len, int index) {
        }

        @Override
        public void onRecordFinish() {
        }
    };

    private DeviceInfo mDeviceInfo;
    private DeviceIspEvent mIspEvent;
    private int mRcStatus;

    protected boolean openDevice(int deviceID, int vid, int pid, String name, DeviceIspEvent ispEvent) {
        DeviceInfo info = new DeviceInfo();
        info.deviceID = deviceID;
        info.vid = vid;
        info.pid = pid;
        info.name = name;
        mDeviceInfo = info;
        mIspEvent = ispEvent;
        return true;
    }

    public void closeDevice() {
        mDeviceInfo = null;
        mIspEvent = null;
    }

    public boolean isDeviceReady() {
        return mDeviceInfo != null;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    protected void recvRcStatusChange(int status) {
        mRcStatus = status;
        DeviceIspEvent event = mIspEvent;
        DeviceInfo info = mDeviceInfo;
        if (event != null && info != null) {
            event.onRcStatusChange(info.deviceID, status);
        }
    }

    protected void onRecvIspKeyEvent(DongleKeyDefines key, int value) {
        DeviceIspEvent event = mIspEvent;
        DeviceInfo info = mDeviceInfo;
        if (event == null || info == null) {
            return;
        }
        if (value == 0) {
            event.onKeyUp(info.deviceID, key);
        } else {
            event.onKeyDown(info.deviceID, key);
        }
    }

    public abstract DongleTypes getDeviceType();

    protected abstract int getRCStatus();

    public abstract byte[] readRCMarketInfo();

    public abstract byte[] readRCUUID();

    public abstract boolean saveUUIDToRC(byte[] uuid);

    public abstract byte[] readDongleMarketInfo();

    public abstract byte[] readFromDongle(int section);

    public abstract boolean writeToDongle(int section, byte[] value);

    public abstract boolean isWorking();

    public abstract boolean setKeyIspMode(DongleKeyDefines key);

    public abstract boolean restoreKeyIspMode(DongleKeyDefines key);

    public abstract int queryKeyIspMode(DongleKeyDefines key);

    public abstract boolean changeKeyScanCode(DongleKeyDefines key, int scanCode);

    public abstract int queryKeyScanCode(DongleKeyDefines key);

    public abstract boolean restoreKeyScanCode(DongleKeyDefines key);

    public abstract boolean restoreAllKeyScanCodes();

    public abstract boolean sendIrCode(byte[] irCodeBytes);

    public abstract int learnIrCode(IrCodeDataAssist.IrCodeDataInfo irCodeData);

    public abstract boolean startIspVoiceRecord(VoiceDataEvent recvEvent);

    public abstract boolean stopIspVoiceRecord();

    public abstract boolean simulateKeyEvent(int keyEvent, int x);

    public abstract boolean saveIrToRC(int key, byte[] irCodeBytes);

    public abstract int readIrFromRC(int key, IrCodeDataAssist.IrCodeDataInfo irCodeData);

    public abstract boolean deleteIrFromRC(int key);

    public abstract int readIrInfoFromRC(int key, IrCodeDataAssist.IrCodeDataInfo irCodeData);
}
