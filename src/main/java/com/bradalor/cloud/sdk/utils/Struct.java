/*
 * Base for records built from ByteElement arrays, with static helpers that copy between char, byte
 * and ByteElement arrays. The two-argument forms copy min(src.length, dst.length) items. The forms
 * with an explicit size copy exactly that many, and the caller must keep size within both arrays.
 * The indexed forms stop at the end of the source but do not check the destination. Copying into
 * an existing ByteElement array needs every target element to exist already, while arraySwitch
 * creates new elements.
 */
package com.bradalor.cloud.sdk.utils;

public abstract class Struct {

    protected abstract void init();

    public static void arrayCopy(char[] src, ByteElement[] dst) {
        arrayCopy(src, dst, Math.min(src.length, dst.length));
    }

    public static void arrayCopy(char[] src, ByteElement[] dst, int size) {
        for (int i = 0; i < size; i++) {
            // A char keeps only its low 8 bits, so 0x141 is stored as 0x41.
            dst[i].setValue(src[i]);
        }
    }

    public static void arrayCopy(byte[] src, ByteElement[] dst) {
        arrayCopy(src, dst, Math.min(src.length, dst.length));
    }

    public static void arrayCopy(byte[] src, ByteElement[] dst, int size) {
        for (int i = 0; i < size; i++) {
            dst[i].setValue(src[i]);
        }
    }

    public static void arrayCopy(char[] src, char[] dst) {
        arrayCopy(src, dst, Math.min(src.length, dst.length));
    }

    public static void arrayCopy(char[] src, char[] dst, int size) {
        for (int i = 0; i < size; i++) {
            dst[i] = src[i];
        }
    }

    public static void arrayCopy(ByteElement[] src, byte[] dst) {
        arrayCopy(src, dst, Math.min(src.length, dst.length));
    }

    public static void arrayCopy(ByteElement[] src, byte[] dst, int size) {
        for (int i = 0; i < size; i++) {
            // getValue returns the signed byte, so a stored 255 comes back as -1.
            dst[i] = src[i].getValue();
        }
    }

    public static void arrayCopy(ByteElement[] src, char[] dst) {
        arrayCopy(src, dst, Math.min(src.length, dst.length));
    }

    public static void arrayCopy(ByteElement[] src, char[] dst, int size) {
        for (int i = 0; i < size; i++) {
            // The unsigned value keeps the char within 0 to 255, so a stored -1 becomes 255, not
            // 65535.
            dst[i] = (char) src[i].getUnsignedValue();
        }
    }

    public static void arraySwitch(byte[] src, ByteElement[] dst) {
        arraySwitch(src, dst, Math.min(src.length, dst.length));
    }

    public static void arraySwitch(byte[] src, ByteElement[] dst, int size) {
        for (int i = 0; i < size; i++) {
            // New elements replace whatever dst held, and positions past size get new zero
            // elements. For example, with src of length 2 and dst of length 4, dst[2] and dst[3]
            // become 0.
            dst[i] = new ByteElement(src[i]);
        }
        for (int i = size; i < dst.length; i++) {
            dst[i] = new ByteElement();
        }
    }

    public static void arrayCopy(char[] src, int srcIndex, byte[] dst, int dstIndex, int len) {
        for (int i = 0; i < len; i++) {
            if ((srcIndex + i) >= src.length) {
                break;
            } else {
                // Narrowing keeps the low 8 bits of each char.
                dst[dstIndex + i] = (byte) src[srcIndex + i];
            }
        }
    }

    public static void arrayCopy(byte[] src, int srcIndex, char[] dst, int dstIndex, int len) {
        for (int i = 0; i < len; i++) {
            if ((srcIndex + i) >= src.length) {
                break;
            } else {
                // Casting a byte to char sign-extends it, so -1 becomes 0xFFFF rather than 255.
                dst[dstIndex + i] = (char) src[srcIndex + i];
            }
        }
    }

    public static void arrayCopy(byte[] src, int srcIndex, byte[] dst, int dstIndex, int len) {
        for (int i = 0; i < len; i++) {
            if ((srcIndex + i) >= src.length) {
                break;
            } else {
                dst[dstIndex + i] = src[srcIndex + i];
            }
        }
    }

    public static void arrayCopy(ByteElement[] src, int srcIndex, byte[] dst, int dstIndex, int len) {
        for (int i = 0; i < len; i++) {
            if ((srcIndex + i) >= src.length) {
                break;
            } else {
                // The unsigned value cast back to byte gives the same bits as the signed value, so
                // 255 lands as -1.
                dst[dstIndex + i] = (byte) src[srcIndex + i].getUnsignedValue();
            }
        }
    }

    public static void arrayCopy(byte[] src, int srcIndex, ByteElement[] dst, int dstIndex, int len) {
        for (int i = 0; i < len; i++) {
            if ((srcIndex + i) >= src.length) {
                break;
            } else {
                // setValue keeps the low 8 bits, so each target element must already exist.
                dst[dstIndex + i].setValue(src[srcIndex + i]);
            }
        }
    }
}
