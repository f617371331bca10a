/* Stand-in for the TV platform's DtvManager, which is not served (the TV's own system). */
package com.fenmevik.tv;

import com.fenmevik.tv.dtv.DtvChannelInfo;
import com.fenmevik.tv.dtv.DtvScanParameters;
import com.fenmevik.tv.dtv.IDtvListener;
import java.util.List;

/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class DtvManager extends com.fenmevik.tv.internal.BaseManager {
    DtvManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

    public int getDtvStandardType() { return -1; }
    public int setDtvStandardType(int p0) { return -1; }
    public int selectChannel(int p0) { return -1; }
    public void addListener(IDtvListener p0) {  }
    public void removeListener(IDtvListener p0) {  }
    public List<DtvChannelInfo> getChannelList(Object p0) { return new java.util.ArrayList<>(); }
    public int getCurrentChannelNumber() { return -1; }
    public boolean fullScan(DtvScanParameters p0) { return false; }
    public boolean autoScan(DtvScanParameters p0) { return false; }
}
