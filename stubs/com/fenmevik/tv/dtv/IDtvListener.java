/* Stand-in for the TV platform's IDtvListener, which is not served (the TV's own system). */
package com.fenmevik.tv.dtv;

import com.fenmevik.tv.common.AdmCallBackParaClass;
import com.fenmevik.tv.common.EventRelayCallBackParaClass;
import com.fenmevik.tv.common.LinkServiceCallBackParaClass;

public interface IDtvListener {
    void notifyScanStarted();
    void notifyScanPercentageProgress(int percentage, int channelFoundCount);
    void notifyScanFrequency(int frequency);
    void notifyScanError();
    void notifyScanCompleted();
    void notifyScanCanceled();
    void notifyScanProgress(DtvChannelInfo channelInfo);
    void notifyChannelSelect(int type, int data);
    void notifyBroadcastMail(int type, int availableMails, int result);
    void notifySmartCard(int type, int status, int data);
    void notifyEwsStart(int type);
    void notifyEwsEnd(int type);
    void notifyFreRepackAvailableInfo(int result);
    void notifyFreRepackObtainInfo(int result);
    void notifyDtvStandardChanged(int type);
    void notifyLinkService(LinkServiceCallBackParaClass data);
    void notifyPFEventInfoUpdate();
    void notifyScheduledEventInfoUpdate(int originalChannelId);
    void notifyDtvEventRelay(EventRelayCallBackParaClass data);
    void notifyDtvAdm(AdmCallBackParaClass data);
    void notifyPFEventInfoUpdate(int originalChannelId);
}
