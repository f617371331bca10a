package com.ju.lib.utils.encryption;

/**
 * 字节数组与字符串的互转
 */
public class ByteUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private ByteUtils() {
    }

    /**
     * 字节数组转成字符串: radix 为 16 时每个字节写成两位小写十六进制, 其他进制每个字节写成该进制的无符号数并以空格分隔。
     */
    public static String byteArr2Str(byte[] bytes, int radix) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (radix == 16) {
            for (byte b : bytes) {
                builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return builder.toString();
        }
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(Integer.toString(bytes[i] & 0xff, radix));
        }
        return builder.toString();
    }

    /**
     * 十六进制字符串 (大小写均可, 长度须为偶数) 转成字节数组
     *
     * @throws IllegalArgumentException 长度为奇数或含非十六进制字符
     */
    public static byte[] string2ByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("hex string length is odd: " + length);
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
