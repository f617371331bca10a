/* Stand-in for the iFlytek dongle SDK's CRC helper, which is not served: CRC-16/CCITT (poly 0x1021, init 0xFFFF). */
package com.iflytek.xiri.dongle;

public class Crc16 {
    public static short calculate(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) (crc & 0xFFFF);
    }
}
