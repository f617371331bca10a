/* Stand-in for the iFlytek speech SDK's EvaluatorListener, which is not served. */
package com.iflytek.cloud;

public interface EvaluatorListener {
    void onError(SpeechError error);
}
