/*
 * Provides identity and version strings, clears cached data, and runs a network check whose steps
 * are reported through NetDetectListener.
 */
package com.ju.video.ext;

public interface IYoukuExt extends IExt {

    interface NetDetectListener {
        void onDetectBegin();
        void onStepBegin(int index, String name);
        void onStepUpdate(int index, String message);
        /**
         * Steps are matched across onStepBegin, onStepUpdate and onStepEnd by index.
         */
        void onStepEnd(int index, int result, String message);
        void onDetectEnd(String message);
    }

    String getYoukuToken();
    String getYoukuClientId();
    String getUUID();
    String getYoukuVersion();
    boolean startNetDetect(NetDetectListener listener);
    boolean clearUpsData();
}
