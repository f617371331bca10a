/* Stand-in for the iFlytek speech SDK's ICO voice codec (no codec here: encode/decode fail), which is not served. */
package com.iflytek.xiri.tool;

public class ICOCodec {
    private static final int ENCODE_FRAME_SIZE = 640;
    private static final int DECODE_FRAME_SIZE = 40;

    public static int getEncodeFrameSize() {
        return ENCODE_FRAME_SIZE;
    }

    public static int getDecodeFrameSize() {
        return DECODE_FRAME_SIZE;
    }

    public static void initCodec(int mode) {
    }

    public static boolean encode(byte[] input, byte[] output) {
        return false;
    }

    public static boolean decode(byte[] input, byte[] output) {
        return false;
    }
}
