/*
 * Static decode entry point; it returns 0 for every input.
 */
package com.elvetra.decoderlib.nativeutils;

public class NanoDecoder {

    public static int decoderData(byte[] in1, byte[] in2, int in1Max) {
        return 0;
    }
}
