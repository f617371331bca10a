/*
 * Holds a downloaded file path and a volatile stop flag, so a flag set on one thread is seen by
 * another thread polling it.
 */
package com.ju.lib.download2.core;

class VerifyTask{
    String mDownloadedFile;
    volatile boolean mStopVerify = false;
    VerifyTask(String downloadedFile){
        mDownloadedFile = downloadedFile;
    }

    String getDownloadedFile() {
        return mDownloadedFile;
    }

    boolean isStopVerify() {
        return mStopVerify;
    }

    void setStopVerify(boolean stopVerify) {
        mStopVerify = stopVerify;
    }
}
