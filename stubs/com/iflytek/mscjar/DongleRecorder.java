/* Stand-in for the iFlytek speech SDK's dongle recorder, which is not served. */
package com.iflytek.mscjar;

public class DongleRecorder {
    private static final DongleRecorder sDefault = new DongleRecorder();

    public boolean needdecode = false;

    public static DongleRecorder getDongleRecorder(int index) {
        return sDefault;
    }
}
