/*
 * Lets an SDK callback choose the thread its results arrive on; subclasses override
 * getCallbackType to return one of three constants, and the default is posting to the main thread.
 */
package com.ju.video.common;

/**
 * 可指定回调线程方式的SDK回调
 */
public abstract class IOPCallback implements ISDKCallback {

    public static final int CALLBACK_MAIN_POST = 0;
    public static final int CALLBACK_WORK_POST = 1;
    public static final int CALLBACK_IMMEDIATE = 2;


    public int getCallbackType() {
        return CALLBACK_MAIN_POST;
    }
}
