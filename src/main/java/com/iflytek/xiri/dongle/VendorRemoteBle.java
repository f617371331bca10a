/*
 * Talks to a BLE remote control through a connection object and runs request and reply commands
 * against it. Each outgoing command is packed into a framed packet that carries a numeric token.
 * The calling thread then waits on a per-token Bundle until the receive path fills in the status
 * code and payload for that token, or until the timeout passes. Incoming bytes are gathered in a
 * receive buffer and searched for the packet signature. Each complete packet is then either handed
 * to a waiting command, or turned into a device-status change, a voice-data callback or an ISP key
 * event. A small in-memory array stands in for the dongle's writable sections.
 */
package com.iflytek.xiri.dongle;

import android.os.Bundle;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Singleton device driver. Public command methods block the caller, while replies arrive on
 * whatever thread the connection uses to deliver received data.
 */
public class VendorRemoteBle extends DeviceBase {

    private final static String TAG = "VendorRemoteBle";

    //与远程设备进行通信的连接
    private BaseConnectionUnix mConnection = null;

    private final static String SERVER_ADDR = "";

    /**
     * Lazily created by getInstance.
     */
    private static VendorRemoteBle instance = null;

    //分配给该设备的ID
    private int mAssignedDeviceID = -1;
    /**
     * Set by a successful startIspVoiceRecord and cleared only when the device sends a voice STOP
     * packet. While it is false, every voice packet is dropped.
     */
    private boolean bIsVoiceRecording = false;
    //存储当前设备状态
    private int mDeviceStatus = DEVICE_STATUS_CLOSE;

    /**
     * Passed to openDevice when a status report shows the remote as open. Set in init.
     */
    private DeviceBase.DeviceIspEvent mDeviceIspEventCallBack = null;
    /**
     * Notified after a local open or close that is driven by device status reports or by
     * connection loss.
     */
    private DeviceOpenCloseEvent mDeviceOpenCloseEvent = null;

    //公开供外界调用者的接口事件
    public interface DeviceOpenCloseEvent {

        public void onDeviceOpen();

        public void onDeviceClose();
    }


    ///////////////////////////////////////////////
    //以下定义蓝牙设备的通信协议

    //蓝牙设备固定包头
    private final static byte[] BLE_SIGNATURE = new byte[]{
    };
    //蓝牙设备包头长度
    private final static int BLE_PACKET_HEADER_LEN = 14;

    /**
     * Milliseconds that transferDataCommandToDeviceAndWaitFeedback waits for a reply before giving
     * up.
     */
    private final static int DEFAULT_COMMAND_TIMEOUT = 3000; // 默认远程蓝牙操作超时时间
    /**
     * Longer wait used only for starting IR learning, so the reply can come after a key press on
     * the physical remote.
     */
    private final static int DEFAULT_LEARN_IR_CODE_TIMEOUT = 30000; // 默认远程学习码超时时间

    //定义支持的蓝牙设备命令码
    private final static int BLE_CMD_DEVICE_STATUS = 0x0000;
    /**
     * Command codes below 0x0080 are requests that expect a reply. runCommand matches the reply by
     * token and by this code.
     */
    private final static int BLE_CMD_START_VOICE_RECORD = 0x0001;
    private final static int BLE_CMD_STOP_VOICE_RECORD = 0x0002;
    private final static int BLE_CMD_SEND_IR = 0x0005;//远程学习码字节流 发送
    private final static int BLE_CMD_SAVE_IR = 0x0006;//远程学习码按键 保存
    private final static int BLE_CMD_READ_IR = 0x0007;//远程学习码 读取
    private final static int BLE_CMD_DELETE_IR = 0x0008;//远程学习码 删除
    private final static int BLE_CMD_READ_IR_INFO = 0x0009;//远程学习码信息 读取
    private final static int BLE_CMD_START_LEARN_IR = 0x000a;//远程学习码字节流 学习
    private final static int BLE_CMD_STOP_LEARN_IR = 0x000b;//远程学习码字节流 停止
    private final static int BLE_CMD_SAVE_UUID = 0x0010;
    private final static int BLE_CMD_READ_UUID = 0x0011;
    private final static int BLE_CMD_READ_MARKET_INFO = 0x0012;

    //key的isp模式设置
    private final static int BLE_CMD_SET_ISP_KEY = 0x0015;
    private final static int BLE_CMD_REMOVE_ISP_KEY = 0x0016;
    private final static int BLE_CMD_CHANGE_HID_KEY_CODE = 0x0017;
    private final static int BLE_CMD_QUERY_HID_KEY_CODE = 0x0018;
    private final static int BLE_CMD_RESTORE_HID_KEY_CODE = 0x0019;
    private final static int BLE_CMD_RESTORE_ALL_HID_KEYS = 0x001A;

    //定义DeviceStatus属性值
    private static final int DEVICE_STATUS_CLOSE = 0x0000;
    /**
     * Both open states cause a local open. Only AWAKE makes getRCStatus report 1.
     */
    private static final int DEVICE_STATUS_OPEN_SLEEP = 0x0001;
    private static final int DEVICE_STATUS_OPEN_AWAKE = 0x0002;

    //下面定义设备会主动上报的事件
    private final static int BLE_CMD_REPORT_DEVICE_STATUS = 0x0080; //设备状态改变事件
    /**
     * Reports at or above 0x0080 are unsolicited. runCommand handles them before the reply path.
     */
    private final static int BLE_CMD_REPORT_VOICE_DATA = 0x0081; //语音数据事件
    private final static int BLE_CMD_REPORT_ISP_KEY_EVENT = 0x0082; //ISP按键事件

    //定义语音包类型
    private final static int VOICE_PACK_TYPE_STOP = 0x0000; //语音识别结束
    /**
     * NORMAL and NEED_ACK packets are parsed the same way in runCommand.
     */
    private final static int VOICE_PACK_TYPE_NORMAL = 0x0001; //普通顺序语音数据
    private final static int VOICE_PACK_TYPE_NEED_ACK = 0x0002; //需要答复下一个顺序语音数据

    /**
     * One skip entry per possible unsigned byte value, indexed by byte & 0xFF.
     */
    private final static int BMH_CHARSET_SIZE = 256;
    /**
     * Bad-character shift table for the signature search, filled in the constructor and read by
     * BMHSearch_BleSignature.
     */
    private int skip[] = new int[BMH_CHARSET_SIZE]; // BMH字符串匹配算法

    //命令标记, 用在feedback接收之中
    private static final String FEEDBACK_CMDNO = "cmd_no";//命令
    /**
     * Bundle key for the int status from a reply. A Bundle that got no reply has no value under
     * this key, so callers' getInt(RET_CODE, -1) yields -1.
     */
    private static final String RET_CODE = "";//返回值，默认
    /**
     * Bundle key for the reply payload. It holds null when the status was non-zero or the payload
     * was empty.
     */
    private static final String RET_BYTES = "ret_bytes";//返回数据

    //定义语音数据临时缓冲区
    private byte[] icoCodecVoiceBuffer = new byte[20 * 2]; //一次接收是40字节
    /**
     * Reused for every voice packet, so each callback receives the same array, overwritten by the
     * next packet.
     */
    private byte[] sirent7CodecVoiceBuffer = new byte[40]; //一次接收是40字节

    ///////////////////////////////////////////////
    //以下定义手机与dongle设备的通信协议

    //接收数据缓冲区
    private byte[] mRecvBuffer = new byte[4096];
    /**
     * Number of valid bytes at the start of mRecvBuffer. Unparsed bytes are always kept shifted to
     * index 0.
     */
    private int mRecvBuferLen = 0;
    //工作指示计数器
    private int mWorkCount = 0;

    //定义SUDO Dongle可擦写内存扇区的内存空间大小
    private byte[] m_sudoDongleSection = new byte[8 * 32];

    //token值, 用来发送和接收的临时对应值
    private int mFeedbackToken = 0;
    /**
     * Maps token to the Bundle a sender is waiting on. It is guarded by its own monitor because
     * the sender adds and removes entries while the receive thread looks them up.
     */
    private SparseArray<Bundle> mFeedbackWaitList = new SparseArray<Bundle>();//用来保存feedback函数的临时数据

    //远程数据到达事件
    private BaseConnectionUnix.ConnectionDataEvent mConnectionEvent = new BaseConnectionUnix.ConnectionDataEvent() {

        // Invoked by the connection after each send. The userData it receives is the token passed
        // to sendDataToDriver.
        @Override
        public void onSendData(boolean bRet, int userData) {
            //向远程蓝牙dongle设备发送数据的回调函数
            onSendRemoteData(bRet, userData);
        }

        @Override
        public void onRecvData(byte[] data, int len) {
            //收到来自远程蓝牙dongle设备的数据的回调函数
            onRecvRemoteData(data, len);
        }

        @Override
        public void onConnectStatusChange(boolean bStatus) {
            //蓝牙dongle连接变化事件的回调函数
            onRemoteConnectionChange(bStatus);
        }

    };

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static VendorRemoteBle getInstance() {
        if (null == instance) {
            instance = new VendorRemoteBle();
        }

        return instance;
    }

    //只有唯一的构造函数
    private VendorRemoteBle() {
        //BMH字符串匹配算法, 查表
        int nlen = BLE_SIGNATURE.length;
        // Any byte value that does not occur in the signature lets the search jump by the full
        // signature length.
        for (int i = 0; i < BMH_CHARSET_SIZE; ++i) {
            skip[i] = nlen;
        }
        // The last signature byte is left out, so a window whose last byte matches the signature's
        // last byte still shifts by at least one.
        nlen--;
        for (int i = 0; i < nlen; ++i) {
            // For each earlier signature byte, the shift is its distance from the end. A later
            // occurrence of the same byte overwrites an earlier one, which keeps the smaller
            // shift.
            skip[BLE_SIGNATURE[i] & 0xff] = nlen - i;
        }

        //初始化内存数据
        for (int i = 0; i < m_sudoDongleSection.length; ++i) {
            m_sudoDongleSection[i] = 0;
        }
    }

    ///////////////////////////////////////////////////////////
    //////封包处理-解包处理///////////////////////////////////////////
    //////数据传输组包阶段/////////////////////////////////////////////
    private byte[] packBleCommandBytes(int command, int version, byte[] params, int paramsLen) {

        // A null params array is treated as an empty payload, so only the header and command code
        // are written.
        if (params == null || paramsLen < 0) paramsLen = 0;

        // Stays null if the stream throws. The caller checks for that and gives up on the command.
        byte[] result = null;
        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            //写入标记
            dos.write(BLE_SIGNATURE);

            //写入版本号version
            dos.writeShort(0);

            //写入紧凑值unused
            dos.writeShort(0);

            //写入命令编号token, 小端字节序
            dos.writeInt(Integer.reverseBytes(version));

            //写入正文总长度DataLen
            short shortValue = (short) (paramsLen + 4);
            // DataLen counts the 4 bytes of frame number and command code plus the params. For
            // example, 2 bytes of params give 6.
            dos.writeShort(Short.reverseBytes(shortValue));

            //写入帧编号
            dos.writeShort(Short.reverseBytes((short) 0));

            //写入当前命令码
            shortValue = (short) command;
            // Multi-byte fields are written little-endian by reversing bytes, because
            // DataOutputStream writes big-endian. The receive side reads them back with the same
            // reversal.
            dos.writeShort(Short.reverseBytes(shortValue));

            //写入submit 命令参数
            if (paramsLen > 0) {
                // Only the first paramsLen bytes of params are sent, so a caller may pass a longer
                // array.
                dos.write(params, 0, paramsLen);
            }

            dos.close();
            bos.flush();
            result = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            MyLog.say_e(TAG, "pack ble comand bytes exception, " + e.getMessage());
        }

        return result;
    }

    //获取唯一的发送数据编号
    private int getFeedbackTokenNumber() {
        // Called only from the synchronized transferDataCommandToDeviceAndWaitFeedback, so two
        // commands never get the same token. After Integer.MAX_VALUE the token wraps to negative
        // values, which still work as SparseArray keys.
        return mFeedbackToken++;
    }

    /**
     * Must be called before the packet is sent, so a fast reply can always find its Bundle.
     */
    private void addFeedbackLockToList(int tokenNum, Bundle bLock) {
        synchronized (mFeedbackWaitList) {
            mFeedbackWaitList.put(tokenNum, bLock);
        }
    }

    private Bundle getFeedbackLockFromList(int tokenNum) {
        synchronized (mFeedbackWaitList) {
            return mFeedbackWaitList.get(tokenNum);
        }
    }

    private void removeFeedbackLockFromList(int tokenNum) {
        synchronized (mFeedbackWaitList) {
            mFeedbackWaitList.remove(tokenNum);
        }
    }

    /**
     * 通过远程连接将数据发送到设备
     *
     * @param data    待发送数据
     * @param dataLen 数据长度
     * @return true如果发送成功，false如果没有连接或发送失败
     */
    private boolean sendDataToDevice_impl(byte[] data, int dataLen, int userdata) {
        // Reads the field once into a local, so a concurrent uninit setting it to null cannot
        // cause a null dereference between the check and the call.
        BaseConnectionUnix connection = mConnection;
        if (connection == null) return false;
        // The token is passed as user data and comes back in onSendData.
        return connection.sendDataToDriver(data, dataLen, userdata);
    }

    /**
     * 将指定命令发送到远程设备，等待反馈的返回值
     */
    private synchronized Bundle transferDataCommandToDeviceAndWaitFeedback(int cmdno, byte[] commod, int cmodLen,
                                                                           int timeout) {
        /////将数据指令发送到远程设备
        int tokenNum = getFeedbackTokenNumber();
        // The token is passed in the version argument, and packBleCommandBytes writes it into the
        // header's token field.
        byte[] data = packBleCommandBytes(cmdno, tokenNum, commod, cmodLen);
        // Packing failure is the only path that returns null. Every other failure returns a Bundle
        // with no RET_CODE.
        if (data == null) {
            MyLog.say_e(TAG, "pack command bytes error, cmdno=" + cmdno);
            return null;
        }
        // Raised for the whole round trip, so isWorking reports true while any command is waiting.
        mWorkCount++;
        Bundle bLock = new Bundle();
        bLock.putInt(FEEDBACK_CMDNO, cmdno);
        // The Bundle is registered under the token before sending. The receive path matches on
        // both token and command code.
        addFeedbackLockToList(tokenNum, bLock);

        // The lock on bLock is held from before the send until wait releases it. A reply that
        // arrives early therefore blocks in runCommand's synchronized(bLock) until this thread is
        // waiting, so its notify is not lost.
        synchronized (bLock) {
            // If the send fails, the method skips waiting and returns the empty Bundle, which
            // callers read as status -1.
            if (sendDataToDevice_impl(data, data.length, tokenNum)) {
                try {
                    // wait returns on notify from runCommand or after timeout milliseconds. An
                    // interrupt is swallowed and treated like a timeout.
                    bLock.wait(timeout);
                } catch (InterruptedException e) {
                }
            }
            // The token is unregistered whether or not a reply came. A late reply then finds no
            // Bundle and is only logged.
            removeFeedbackLockFromList(tokenNum);
        }

        mWorkCount--;
        return bLock;
    }/////transferDataCommandToDeviceAndWaitFeedback()

    /**
     * 将指定命令发送到远程设备，等待反馈的返回值
     */
    private Bundle transferDataCommandToDeviceAndWaitFeedback(int cmdno, byte[] commod, int cmodLen) {
        // Uses the 3-second default timeout.
        return transferDataCommandToDeviceAndWaitFeedback(cmdno, commod, cmodLen, DEFAULT_COMMAND_TIMEOUT);
    }

    ///////////////////////////////////////////////////////////////////////
    /////数据接收解包处理///////////////////////////////////////////////////////
    private void onDeviceStatusChange(final int protoVer, final int devStatus, final int VID, final int PID) {

        // protoVer comes from the first short of the packet body.
        MyLog.say_d(TAG, String.format("on device status change, device=%d, device status=%d, vid=0x%04X, pid=0x%04X", protoVer, devStatus, VID, PID));

        //记录下当前设备状态
        mDeviceStatus = devStatus;

        // Status values other than the three known ones are stored in mDeviceStatus but trigger no
        // action.
        switch (devStatus) {

            // 设备关闭事件
            case DEVICE_STATUS_CLOSE:
                //设备已关闭, 关闭本地设备
                if (!isDeviceReady()) return;
                // Closing happens only if the local device is ready. A repeated CLOSE report
                // returns early without calling onDeviceClose again.
                this.closeDevice();
                if (mDeviceOpenCloseEvent != null) mDeviceOpenCloseEvent.onDeviceClose();
                break;

            // 设备打开事件
            case DEVICE_STATUS_OPEN_AWAKE:
            case DEVICE_STATUS_OPEN_SLEEP:
                // The open runs on a new thread, so the receive callback returns without waiting
                // for openDevice. Listeners are notified only if the open succeeds.
                if (!isDeviceReady()) {
                    //在新线程中打开设备
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (openDevice(mAssignedDeviceID, VID, PID, "ble without dongle", mDeviceIspEventCallBack)) {
                                if (mDeviceOpenCloseEvent != null) mDeviceOpenCloseEvent.onDeviceOpen();
                                // A remote that opens while asleep gets no status-change
                                // notification at this point.
                                if (devStatus == DEVICE_STATUS_OPEN_AWAKE) { // 设备是唤醒状态则通知遥控器状态变化
                                    recvRcStatusChange(1);
                                }
                            }
                        }
                    }).start();
                } else {
                    // 设备已打开, 通知遥控器休眠/唤醒状态变化
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports 0 for sleep and 1 for awake on a separate thread, so each
                            // report arrives asynchronously.
                            recvRcStatusChange(devStatus == DEVICE_STATUS_OPEN_SLEEP ? 0 : 1);
                        }
                    }).start();
                }

                break;
        }

    }/////onDeviceStatusChange()

    /**
     * 底层收到数据的回调处理函数
     *
     * @param data 收到的数据
     * @param len  收到的数据长度
     */
    private void onRecvRemoteData(byte[] data, int len) {
        // This method is the only writer of mRecvBuffer and mRecvBuferLen.
        MyLog.say_d(TAG, "recv remote ble data:");

        //把数据缓存起来，再用BMH字符串查找算法查找特征值
        int new_len = mRecvBuferLen;
        int asize = mRecvBuffer.length - new_len;
        // Bytes that do not fit in the remaining space are dropped. With 4090 bytes buffered and
        // len 10, only 6 are copied.
        if (len > asize) len = asize;
        for (int i = 0; i < len; ++i) {
            mRecvBuffer[new_len + i] = data[i];
        }
        new_len = mRecvBuferLen = new_len + len;

        //解析并运行数据包指定的命令
        while (true) {
            // The search restarts at index 0 on each pass because processed bytes are always
            // shifted to the front.
            int pos = locateOnePacketCommand(mRecvBuffer, new_len);
            if (pos == -1) break;
            // Garbage before the signature is discarded by moving the packet start to index 0.
            if (pos != 0) {
                new_len -= pos;
                for (int i = 0; i < new_len; ++i) {
                    mRecvBuffer[i] = mRecvBuffer[pos + i];
                }
            }
            // runOnePacketCommand returns -1 for a packet that is not yet complete. The loop then
            // stops and keeps the bytes for the next receive.
            pos = runOnePacketCommand(mRecvBuffer, new_len);
            if (pos == -1) break;
            // The consumed packet is removed and the remainder moved to the front. For example, 30
            // bytes with a 20-byte packet leave 10.
            new_len -= pos;
            for (int i = 0; i < new_len; ++i) {
                mRecvBuffer[i] = mRecvBuffer[pos + i];
            }
        }
        mRecvBuferLen = new_len;

        //判断是否有可能是数据包错误
        if (mRecvBuferLen == mRecvBuffer.length) {
            // A full buffer that still holds no complete packet is cleared, so later data is not
            // blocked forever.
            mRecvBuferLen = 0;
        }
    }

    //使用改进的BMH字符串查找算法在字符串中定位包头
    private int BMHSearch_BleSignature(byte[] ws, int wsLen, int wsPos) {

        // Matching compares from the last signature byte backwards. i is the buffer index aligned
        // with that last byte.
        int ofs = BLE_SIGNATURE.length - 1;
        int i = wsPos + ofs;
        while (i < wsLen) {
            int m = i;
            int j = ofs;

            boolean isFind = true;
            while (j >= 0) {
                if (ws[m] != BLE_SIGNATURE[j]) {
                    // On a mismatch, the window shifts by the skip value of the byte under the
                    // window's last position, not the byte that mismatched.
                    i += skip[ws[i] & 0xFF];
                    isFind = false;
                    break;
                }
                --m;
                --j;
            }

            if (isFind) {
                // After a full match, m has stepped one position before the signature's first
                // byte, so m + 1 is the packet start.
                return m + 1;
            }
        }

        return -1; //没有找到, 返回失败
    }

    /**
     * Returns the index where the signature starts, or -1 if none is found.
     */
    private int locateOnePacketCommand(byte[] data, int dataLen) {
        return BMHSearch_BleSignature(data, dataLen, 0);
    }

    private int runOnePacketCommand(byte[] data, int dataLen) {
        // The header occupies the first 14 bytes after the signature start. The fields are read
        // from fixed offsets 4, 8 and 12.
        if (dataLen < BLE_PACKET_HEADER_LEN) return -1;

        //获取包体长度
        int DataLen = (data[12] & 0xff) | ((data[13] & 0xff) << 8);
        // The body must be fully present. For example, DataLen 6 needs at least 20 buffered bytes.
        if (DataLen > dataLen - BLE_PACKET_HEADER_LEN) return -1;

        //获取版本号
        int version = (data[4] & 0xff) | ((data[5] & 0xff) << 8);

        //获取token
        int token = (data[8] & 0xff) | ((data[9] & 0xff) << 8)
                | ((data[10] & 0xff) << 16) | ((data[11] & 0xff) << 24);

        try {

            // The stream covers only this packet's body. Extra bytes in the buffer belong to the
            // next packet.
            ByteArrayInputStream bis = new ByteArrayInputStream(data, BLE_PACKET_HEADER_LEN, DataLen);
            // The version field must be 0 for runCommand to handle the packet. The token is passed
            // as nArgVersion.
            runCommand(version, token, bis);
            bis.close();
        } catch (IOException e) {
        }

        // The whole packet counts as consumed even if parsing the body threw, so a bad packet is
        // not retried.
        return BLE_PACKET_HEADER_LEN + DataLen;
    }

    /**
     * nArgVersion carries the packet's token, which selects the waiting Bundle for replies.
     */
    private void runCommand(int version, int nArgVersion, ByteArrayInputStream bis) {

        if (version != 0) {
            MyLog.say_e(TAG, "unsupport ble command, version=" + version);
            return;
        }

        // Records the full body length before any reads. The reply branch uses it to size the
        // payload.
        int dataLen = bis.available();
        int protoVer, command;
        byte[] value = null;
        Bundle bLock;
        try {

            // Every read below is little-endian by reversing the big-endian value DataInputStream
            // returns. A body shorter than a read throws EOFException, which the catch below logs.
            DataInputStream dataInputStream = new DataInputStream(bis);

            //获取设备ID
            protoVer = ((int) (Short.reverseBytes(dataInputStream.readShort())) & 0xFFFF);

            //获取命令码
            command = ((int) (Short.reverseBytes(dataInputStream.readShort())) & 0xFFFF);

            switch (command) {
                case BLE_CMD_REPORT_DEVICE_STATUS://设备状态上报
                    // The three shorts are the device status, VID and PID, in that order.
                    onDeviceStatusChange(protoVer,
                            (int) Short.reverseBytes(dataInputStream.readShort()) & 0xFFFF,
                            (int) Short.reverseBytes(dataInputStream.readShort()) & 0xFFFF,
                            (int) Short.reverseBytes(dataInputStream.readShort()) & 0xFFFF);
                    break;

                case BLE_CMD_REPORT_VOICE_DATA: //语音数据

                    if (bIsVoiceRecording) {
                        int voiceIndex;
                        int codecType;

                        // readByte is signed, but both nibble extractions mask with 0x0F, so bytes
                        // at 0x80 and above still split correctly.
                        int controlByte = (int) (dataInputStream.readByte());
                        // The low nibble selects the packet type, and the high nibble selects the
                        // codec.
                        int controlType = controlByte & 0x0F;//功能码域
                        codecType = (controlByte >> 4) & 0x0F; //编解码器域

                        switch (controlType) {

                            default:
                                break;

                            case VOICE_PACK_TYPE_NORMAL:
                            case VOICE_PACK_TYPE_NEED_ACK:
                                if (codecType == 0) {
                                    // The packet sequence index is a 2-byte little-endian value,
                                    // followed by one byte that is skipped before the audio bytes.
                                    voiceIndex = Short.reverseBytes(dataInputStream.readShort()) & 0xffff;
                                    dataInputStream.skipBytes(1);

                                    // readFully needs exactly 40 audio bytes. A shorter body
                                    // throws, and the packet is dropped by the catch.
                                    dataInputStream.readFully(icoCodecVoiceBuffer);

                                    mRecvVoiceDataEvent.onRecvData(DEVICE_VOICE_CODEC.ico_codec,
                                            icoCodecVoiceBuffer, icoCodecVoiceBuffer.length, voiceIndex);
                                } else if (codecType == 1) {
                                    voiceIndex = Short.reverseBytes(dataInputStream.readShort()) & 0xffff;
                                    dataInputStream.skipBytes(1);

                                    dataInputStream.readFully(sirent7CodecVoiceBuffer);

                                    mRecvVoiceDataEvent.onRecvData(DEVICE_VOICE_CODEC.siren7_codec,
                                            sirent7CodecVoiceBuffer, sirent7CodecVoiceBuffer.length, voiceIndex);
                                } else {
                                    MyLog.say_e(TAG, "unsupport voice codec type: " + codecType);
                                }
                                break;

                            // The device ends the recording. The callback is reset to the ignoring
                            // one, and later voice packets are dropped until the next start.
                            case VOICE_PACK_TYPE_STOP:
                                MyLog.say_d(TAG, "voice record finish!");
                                mRecvVoiceDataEvent.onRecordFinish();
                                restoreVoiceDataEventCallback();
                                bIsVoiceRecording = false;
                                break;

                        }
                    } else {
                        MyLog.say_d(TAG, "ignore voice data packet, it is not recording now");
                    }

                    break;


                case BLE_CMD_REPORT_ISP_KEY_EVENT: // isp按键事件

                    // value1 is the key's ordinal in DongleKeyDefines, matching the ordinal that
                    // setKeyIspMode sends.
                    int value1 = ((int) dataInputStream.readByte()) & 0xFF;//按键索引
                    int value2 = ((int) dataInputStream.readByte()) & 0xFF;//按键事件值

                    DongleKeyDefines[] keys = DongleKeyDefines.values();
                    // Indices outside the enum's range are logged and ignored.
                    if (value1 < keys.length) {
                        this.onRecvIspKeyEvent(keys[value1], value2);
                    } else {
                        MyLog.say_e(TAG, "unknown dongle key index: " + value1);
                    }

                    break;

                // Every other command code is treated as a reply to a pending request.
                default:

                    // A little-endian int status follows the protoVer and command shorts, and 0
                    // means success.
                    int state = Integer.reverseBytes(dataInputStream.readInt());
                    if (state != 0) {
                        value = null;
                    } else {
                        // The payload is whatever follows the 8 bytes of protoVer, command and
                        // status. For example, DataLen 12 yields a 4-byte payload, and DataLen 8
                        // yields null.
                        if (dataLen > 8) {
                            value = new byte[dataLen - 8];
                            dataInputStream.readFully(value);
                        }
                    }

                    // Looks up by token, and then also requires the command code to match what was
                    // sent before accepting the reply.
                    bLock = getFeedbackLockFromList(nArgVersion);
                    if (bLock != null) {
                        int cmdno0 = bLock.getInt(FEEDBACK_CMDNO, -1);
                        if (command == cmdno0) {
                            // Results are stored and the waiter woken under the Bundle's monitor,
                            // which the sender holds except while it is inside wait.
                            synchronized (bLock) {
                                bLock.putInt(RET_CODE, state);
                                bLock.putByteArray(RET_BYTES, value);
                                bLock.notify();
                            }
                        } else {
                            MyLog.say_e(TAG, "feedback cmdno incorrect! pack=" + command + ", expected=" + cmdno0);
                        }
                    } else {
                        // Covers replies that arrive after the sender timed out and removed its
                        // token.
                        MyLog.say_e(TAG, "feedback is not waiting: " + nArgVersion);
                    }
                    break;

            }


            dataInputStream.close();
        } catch (IOException e) {
            MyLog.say_e(TAG, "run command exception, " + e.getMessage());
        }


    }

    //向远程设备发送数据后的回调
    private void onSendRemoteData(boolean bRet, int userData) {
        MyLog.say_d(TAG, "send remote ble data, bRet=" + bRet + ", user data=" + userData);
    }

    //远程连接状态变化, 断开时关闭设备
    private void onRemoteConnectionChange(boolean isConnected) {
        MyLog.say_d(TAG, "remote unix connection change = " + isConnected);
        // Only a lost connection matters here, and only when the local device is open.
        // Reconnecting causes no action by itself.
        if (!isConnected && isDeviceReady()) {
            this.closeDevice();
            if (mDeviceOpenCloseEvent != null) mDeviceOpenCloseEvent.onDeviceClose();
        }
    }

    public static interface VendorRemoteBleEvent {
        //远程设备连接状态变化的回调函数
        public void onRemoteDeviceConnectionChange(boolean isConnected);
    }

    //注册BleDongle相关事件
    public void init(int assignedDeviceID, DeviceOpenCloseEvent deviceOpenCloseEvent, DeviceBase.DeviceIspEvent DeviceIspEventCallBack) {
        // The connection is created only once. Calling init again only replaces the ID and
        // callbacks.
        if (mConnection == null) {
            mConnection = new BaseConnectionUnix();
            mConnection.initConnection(SERVER_ADDR, mConnectionEvent);
        }

        // This ID is used for openDevice when the next open status report arrives.
        mAssignedDeviceID = assignedDeviceID;
        mDeviceIspEventCallBack = DeviceIspEventCallBack;
        mDeviceOpenCloseEvent = deviceOpenCloseEvent;
    }

    /**
     * After this call, commands fail at the send step until init creates a new connection.
     */
    public void uninit() {
        if (mConnection != null) {
            mConnection.stopConnection();
            mConnection = null;
        }
    }

    @Override
    public DongleTypes getDeviceType() {
        return DongleTypes.remote_iflytek_ble;
    }

    @Override
    protected int getRCStatus() {
        // 1 only when the last status report was OPEN_AWAKE. CLOSE, SLEEP and unknown statuses
        // give 0.
        return (mDeviceStatus == DEVICE_STATUS_OPEN_AWAKE ? 1 : 0);
    }

    @Override
    public byte[] readRCMarketInfo() {
        MyLog.say_d(TAG, "trying to read rc market info ...");

        //发送数据
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_READ_MARKET_INFO, null, 0);
        // null only when packing fails. A timeout still yields a Bundle, whose retcode reads -1.
        if (bLock == null) return null;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "read rc market info, retcode = " + retcode);


        byte[] rcMarketInfoBytes = null;
        // Only status 0 returns the payload. Any other value, including -1 from a timeout, gives
        // null.
        switch (retcode) {
            case 0: //读取成功
                rcMarketInfoBytes = bLock.getByteArray(RET_BYTES);
                break;
        }

        return rcMarketInfoBytes;
    }

    @Override
    public byte[] readRCUUID() {
        MyLog.say_d(TAG, "trying to read uuid from rc ...");

        //发送数据
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_READ_UUID, null, 0);
        if (bLock == null) return null;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "read rc uuid, retcode = " + retcode);


        byte[] rcUUIDBytes = null;
        switch (retcode) {
            case 0: //读取成功
                rcUUIDBytes = bLock.getByteArray(RET_BYTES);
                break;
        }

        return rcUUIDBytes;
    }

    @Override
    public boolean saveUUIDToRC(byte[] uuid) {
        MyLog.say_d(TAG, "trying to save uuid to rc ...");

        // A null uuid is rejected before anything is sent.
        if (uuid == null) return false;

        //发送数据
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_SAVE_UUID, uuid, uuid.length);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);

        return (retcode == 0);
    }

    @Override
    public byte[] readDongleMarketInfo() {
        // A fixed value encoded with the platform default charset. It is not read from the device.
        return new String("SUDO_A_1000").getBytes();
    }

    @Override
    public byte[] readFromDongle(int section) {
        // Valid sections are 0 to 7, matching the 8 × 32-byte layout of m_sudoDongleSection.
        if (section < 0 || section > 7) return null;

        // Returns a 32-byte copy taken from local memory. Nothing is read from the remote. For
        // example, section 3 copies bytes 96 to 127.
        byte[] result = new byte[32];
        int pos = section * 32;
        for (int i = 0; i < result.length; ++i) {
            result[i] = m_sudoDongleSection[pos + i];
        }
        return result;
    }

    @Override
    public boolean writeToDongle(int section, byte[] value) {
        if (section < 0 || section > 7) return false;

        // A null value writes nothing and still returns true.
        int len = (value == null ? 0 : value.length);
        // Data longer than 32 bytes is cut off at 32. Shorter data leaves the rest of the section
        // unchanged.
        if (len > 32) len = 32;

        int pos = section * 32;
        for (int i = 0; i < len; ++i) {
            m_sudoDongleSection[pos + i] = value[i];
        }
        return true;
    }

    @Override
    public boolean isWorking() {
        // True while at least one command is waiting for its reply.
        return (mWorkCount > 0);
    }

    @Override
    public boolean setKeyIspMode(DongleKeyDefines key) {
        MyLog.say_d(TAG, "set key isp mode, key = " + key);

        //发送数据
        byte[] params = new byte[2];
        // The key is sent as its enum ordinal, so the enum order must match the device's key
        // table.
        int value = key.ordinal();
        // The ordinal is written as a 2-byte little-endian value.
        params[0] = (byte) (value & 0xff);
        params[1] = (byte) ((value >> 8) & 0xff);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_SET_ISP_KEY, params, params.length);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "set key isp mode, retcode = " + retcode);

        return (retcode == 0);
    }

    @Override
    public boolean restoreKeyIspMode(DongleKeyDefines key) {
        MyLog.say_d(TAG, "restore key isp mode, key = " + key);

        //发送数据
        byte[] params = new byte[2];
        int value = key.ordinal();
        params[0] = (byte) (value & 0xff);
        params[1] = (byte) ((value >> 8) & 0xff);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_REMOVE_ISP_KEY, params, params.length);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "restore key isp mode, retcode = " + retcode);

        return (retcode == 0);
    }

    @Override
    public int queryKeyIspMode(DongleKeyDefines key) {
        MyLog.say_d(TAG, "query key isp mode, key = " + key);

        // Always returns -1 without contacting the device.
        return -1; //暂不支持
    }

    @Override
    public boolean changeKeyScanCode(DongleKeyDefines key, int scanCode) {

        MyLog.say_d(TAG, "change hid key code, key = " + key + ", new scan code=" + scanCode);

        int hidCode = KeyCodeAssist.convertScanCodeToHidKeyCode(scanCode);
        // Keys whose scan code has no HID mapping are refused before anything is sent.
        if (hidCode == -1) {
            MyLog.say_e(TAG, "changeKeyScanCode error, no hid key code mapped to scan code " + scanCode);
            return false;
        }

        //发送数据
        byte[] params = new byte[6];
        int value = key.ordinal();
        params[0] = (byte) (value & 0xff);
        params[1] = (byte) ((value >> 8) & 0xff);
        // Unlike the little-endian key ordinal, the HID code is packed big-endian. For example,
        // 0x00010203 becomes bytes 00 01 02 03.
        params[2] = (byte) ((hidCode >> 24) & 0xff);
        params[3] = (byte) ((hidCode >> 16) & 0xff);
        params[4] = (byte) ((hidCode >> 8) & 0xff);
        params[5] = (byte) (hidCode & 0xff);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_CHANGE_HID_KEY_CODE, params, params.length);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "change scan key code, retcode = " + retcode);

        return (retcode == 0);
    }

    @Override
    public int queryKeyScanCode(DongleKeyDefines key) {
        MyLog.say_d(TAG, "query hid key code, key = " + key);

        //发送数据
        byte[] params = new byte[2];
        int value = key.ordinal();
        params[0] = (byte) (value & 0xff);
        params[1] = (byte) ((value >> 8) & 0xff);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_QUERY_HID_KEY_CODE, params, params.length);
        if (bLock == null) return -1;

        int retcode = bLock.getInt(RET_CODE, -1);
        byte[] retBytes = bLock.getByteArray(RET_BYTES);

        MyLog.say_d(TAG, "query scan key code, retcode = " + retcode);

        // Any non-zero status, including -1 from a timeout, returns -1 without looking at the
        // payload.
        if (retcode != 0) return -1;

        if (retBytes != null && retBytes.length >= 4) {

            // The first four payload bytes are combined back into a HID code and then mapped to a
            // scan code.
            int hidCode = KeyCodeAssist.generateHidKeyCode(retBytes[0], retBytes[1], retBytes[2], retBytes[3]);
            return KeyCodeAssist.convertHidKeyCodeToScanCode(hidCode);
        } else {
            MyLog.say_e(TAG, "query hid key code error: invalid ret bytes!");
        }

        return -1;
    }

    @Override
    public boolean restoreKeyScanCode(DongleKeyDefines key) {
        MyLog.say_d(TAG, "restore key scan code, key = " + key);

        //发送数据
        byte[] params = new byte[2];
        int value = key.ordinal();
        params[0] = (byte) (value & 0xff);
        params[1] = (byte) ((value >> 8) & 0xff);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_RESTORE_HID_KEY_CODE, params, params.length);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        byte[] retBytes = bLock.getByteArray(RET_BYTES);

        MyLog.say_d(TAG, "restore key scan code, retcode = " + retcode);
        // The reply payload is only logged and does not affect the result.
        MyLog.hex_dump(TAG, retBytes);

        return (retcode == 0);
    }

    @Override
    public boolean restoreAllKeyScanCodes() {
        MyLog.say_d(TAG, "restore all rc key scan codes ...");

        //发送数据
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_RESTORE_ALL_HID_KEYS, null, 0);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);

        MyLog.say_d(TAG, "restore all rc key scan codes, retcode = " + retcode);
        return (retcode == 0);
    }

    @Override
    public boolean sendIrCode(byte[] irCodeBytes) {
        MyLog.say_d(TAG, "send ir code ...");

        Bundle bLock;
        int retcode;
        // A null irCodeBytes sends the command with an empty payload.
        bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_SEND_IR, irCodeBytes, irCodeBytes == null ? 0 : irCodeBytes.length);
        if (bLock == null) return false;

        retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "send ir code, retcode=" + retcode);

        return (retcode == 0);
    }

    @Override
    public int learnIrCode(IrCodeDataAssist.IrCodeDataInfo irCodeData) {
        MyLog.say_d(TAG, "learn ir code ...");

        int freq, type;
        byte[] irCodeBytes;
        int retCode = -1;

        // irCodeData receives the results, so a null one is rejected before the device is
        // contacted.
        if (irCodeData == null) {
            MyLog.say_e(TAG, "learnIrCode, irCodeData is null!");
            return retCode;
        }

        Bundle bLock;

        // Uses the 30-second learning timeout.
        bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_START_LEARN_IR, null, 0, DEFAULT_LEARN_IR_CODE_TIMEOUT);
        if (bLock == null) return retCode;

        retCode = bLock.getInt(RET_CODE, -1);
        byte[] data = bLock.getByteArray(RET_BYTES);

        if (retCode == 0) {
            // At least 8 bytes are required. Bytes 3 to 7 are not read, and IR data starts at
            // offset 8.
            if (data == null || data.length < 8) {
                MyLog.say_e(TAG, "learnIrCode, ir bytes format is error!");
                retCode = -1;
            } else {
                // freq
                freq = ((data[0] & 0xFF) | ((((data[1] & 0xFF) << 8))));
                // The frequency is little-endian in bytes 0 and 1. For example, 0x28 and 0x23 give
                // 0x2328, which is 9000.
                irCodeData.freq = freq;
                // type
                type = (data[2] & 0xFF);
                irCodeData.type = type;
                // irCodeBytes
                irCodeBytes = new byte[data.length - 8];
                // All bytes after the 8-byte prefix become the IR code. For example, a 20-byte
                // payload gives 12 IR bytes.
                System.arraycopy(data, 8, irCodeBytes, 0, irCodeBytes.length);
                irCodeData.irCodeBytes = irCodeBytes;
            }
        }

        MyLog.say_d(TAG, "learn ir retcode = " + retCode);
        return retCode;
    }

    @Override
    public boolean startIspVoiceRecord(VoiceDataEvent recvEvent) {

        MyLog.say_d(TAG, "start isp voice recording...");
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_START_VOICE_RECORD, null, 0);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "startIspVoiceRecord, retcode=" + Integer.toString(retcode));
        // The flag is set only from the device's answer. Voice packets are forwarded only while it
        // is true.
        bIsVoiceRecording = (retcode == 0);

        // The caller's callback is installed only on success. A null callback falls back to the
        // one that ignores data.
        if (bIsVoiceRecording) this.setRecvVoiceDataEventCallback(recvEvent);
        return bIsVoiceRecording;
    }

    @Override
    public boolean stopIspVoiceRecord() {
        MyLog.say_d(TAG, "stop isp voice recording");
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_STOP_VOICE_RECORD, null, 0);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        // Does not clear bIsVoiceRecording. That happens only when the device's STOP voice packet
        // arrives.
        return (retcode == 0);
    }

    @Override
    public boolean simulateKeyEvent(int keyEvent, int x) {

        MyLog.say_e(TAG, "not support key simulate!");
        return false;
    }

    @Override
    public boolean saveIrToRC(int key, byte[] irCodeBytes) {
        MyLog.say_d(TAG, "trying to save ir to rc, key = " + key);

        if (irCodeBytes == null) {
            MyLog.say_e(TAG, "trying to save null ir code data");
            return false;
        }

        //发送数据
        int len = irCodeBytes.length + 2;
        // The payload is a 2-byte little-endian key followed by the IR code bytes.
        byte[] params = new byte[len];
        params[0] = (byte) (key & 0xff);
        params[1] = (byte) ((key >> 8) & 0xff);
        System.arraycopy(irCodeBytes, 0, params, 2, irCodeBytes.length);
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_SAVE_IR, params, len);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "save ir retcode = " + retcode);

        return (retcode == 0);
    }

    @Override
    public int readIrFromRC(int key, IrCodeDataAssist.IrCodeDataInfo irCodeData) {
        MyLog.say_d(TAG, "trying to read rc ir, key = " + key);

        int freq, type;
        byte[] irCodeBytes;
        int retCode = -1;

        if (irCodeData == null) {
            MyLog.say_e(TAG, "readIrFromRC error, irCodeData is null!");
            return retCode;
        }

        //发送数据
        byte[] params = new byte[]{(byte) (key & 0xff), (byte) ((key >> 8) & 0xff)};
        // The key number is sent as 2 little-endian bytes.
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_READ_IR, params, 2);
        if (bLock == null) return retCode;

        retCode = bLock.getInt(RET_CODE, -1);
        byte[] data = bLock.getByteArray(RET_BYTES);

        if (retCode == 0) {
            if (data == null || data.length < 8) {
                MyLog.say_e(TAG, "readIrFromRC, ir bytes format is error!");
                retCode = -1;
            } else {
                // Same payload layout as in learnIrCode: frequency in bytes 0 and 1, type in byte
                // 2, IR data from offset 8.
                freq = ((data[0] & 0xFF) | ((((data[1] & 0xFF) << 8))));
                irCodeData.freq = freq;
                // type
                type = (data[2] & 0xFF);
                irCodeData.type = type;
                // irCodeBytes
                irCodeBytes = new byte[data.length - 8];
                System.arraycopy(data, 8, irCodeBytes, 0, irCodeBytes.length);
                irCodeData.irCodeBytes = irCodeBytes;
            }
        }

        MyLog.say_d(TAG, "read ir retcode = " + retCode);

        return retCode;
    }

    @Override
    public boolean deleteIrFromRC(int key) {
        MyLog.say_d(TAG, "trying to del rc ir, key = " + key);

        //发送数据
        byte[] params = new byte[]{(byte) (key & 0xff), (byte) ((key >> 8) & 0xff)};
        // The key number is sent as 2 little-endian bytes.
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_DELETE_IR, params, 2);
        if (bLock == null) return false;

        int retcode = bLock.getInt(RET_CODE, -1);
        MyLog.say_d(TAG, "delete ir retcode = " + retcode);

        return (retcode == 0);
    }

    @Override
    public int readIrInfoFromRC(int key, IrCodeDataAssist.IrCodeDataInfo irCodeData) {
        MyLog.say_d(TAG, "trying to read rc ir info, key = " + key);

        int freq, type;

        if (irCodeData == null) {
            MyLog.say_e(TAG, "readIrInfoFromRC error, irCodeData is null!");
            return -1;
        }
        // Only freq and type are filled in, so the IR bytes are cleared first and end up null in
        // every case.
        irCodeData.irCodeBytes = null;

        //发送数据
        byte[] params = new byte[]{(byte) (key & 0xff), (byte) ((key >> 8) & 0xff)};
        Bundle bLock = transferDataCommandToDeviceAndWaitFeedback(BLE_CMD_READ_IR_INFO, params, 2);
        if (bLock == null) return -1;

        int retcode = bLock.getInt(RET_CODE, -1);
        byte[] data = bLock.getByteArray(RET_BYTES);

        if (retcode == 0) {

            if (data == null || data.length < 8) {
                MyLog.say_e(TAG, "readIrInfoFromRC, ir bytes format is error!");
                // Every failure after the request, including a short payload, a non-zero status or
                // a timeout, is reported as 6. -1 is returned only for a null irCodeData or a
                // packing failure.
                retcode = 6;
            } else {
                freq = ((data[0] & 0xFF) | ((((data[1] & 0xFF) << 8))));
                irCodeData.freq = freq;
                // type
                type = (data[2] & 0xFF);
                irCodeData.type = type;
            }

        } else {
            retcode = 6;
        }

        MyLog.say_d(TAG, "read ir info retcode = " + retcode);
        return retcode;
    }


    //定义语音数据事件回调
    private VoiceDataEvent mRecvVoiceDataEvent = ignoreVoiceDataEvent;

    private void setRecvVoiceDataEventCallback(VoiceDataEvent voiceEvent) {
        // The field is never null, so runCommand can call it without checking.
        if (voiceEvent == null) voiceEvent = ignoreVoiceDataEvent;
        mRecvVoiceDataEvent = voiceEvent;
    }

    private void restoreVoiceDataEventCallback() {
        // Called when the device signals the end of recording. Later data goes to the callback
        // that ignores it.
        mRecvVoiceDataEvent = ignoreVoiceDataEvent;
    }
}
