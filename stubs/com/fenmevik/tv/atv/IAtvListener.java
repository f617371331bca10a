/* Stand-in for the TV platform's IAtvListener, which is not served (the TV's own system). */
package com.fenmevik.tv.atv;


public interface IAtvListener {
    void notifyScanStarted();
    void notifyScanPercentageProgress(int percentage, int channelFoundCount);
    void notifyScanFrequency(int frequency);
    void notifyScanError();
    void notifyScanCompleted();
    void notifyScanCanceled();
    void notifyScanProgress(AtvChannelInfo channelInfo);
    void notifyChannelSelect(int type, int data);
    void notifyScanUserIntervention(int frequency, int channelId, int channelName);
}
