/*
 * Loads a native library once, when the class is first initialized, and offers one entry point.
 * That entry point loads a tokenizer extension for a given version and, depending on the status
 * returned, either registers the tokenizer with SQLite or only logs the outcome.
 */
package com.fenmevik.data;

import android.util.Log;

public class SearchTokenizerNative {
    static final String TAG = SearchTokenizerNative.class.getSimpleName();

    static {
        Log.d(TAG, "Loading JNI lib");
        System.load("/system/lib64/libtvdataservices_jni.so");
        Log.d(TAG, "JNI lib loaded");
    }

    /**
     * Loads the tokenizer extension and registers the tokenizer with sqlite.
     */
    public static void registerTokenizer(int version) {
        Log.d(TAG, "register tokenizer on " + version);
        int ret = loadExtension_native(version);
        // Only status 0 goes on to registration. Status 1 is logged as already registered, and any
        // other value is logged as an error; neither of these registers anything.
        switch (ret) {
            case 0:
                registerTokenizer_native();
                break;
            case 1:
                Log.d(TAG, "Tokenizer already registered");
                break;
            default:
                Log.e(TAG, "Error loading tokenizer!");
                break;
        }
    }

    private static native synchronized int loadExtension_native(int version);

    private static native synchronized int registerTokenizer_native();
}
