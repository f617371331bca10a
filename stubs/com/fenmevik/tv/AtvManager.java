/* Stand-in for the TV platform's AtvManager, which is not served (the TV's own system). */
package com.fenmevik.tv;

import com.fenmevik.tv.atv.AtvChannelInfo;
import com.fenmevik.tv.atv.AtvScanParameters;
import com.fenmevik.tv.atv.IAtvListener;
import java.util.List;

/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class AtvManager extends com.fenmevik.tv.internal.BaseManager {
    AtvManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

    public int selectChannel(int p0) { return -1; }
    public void addListener(IAtvListener p0) {  }
    public boolean autoScan(AtvScanParameters p0) { return false; }
    public void removeListener(IAtvListener p0) {  }
    public List<AtvChannelInfo> getChannelList(Object p0) { return new java.util.ArrayList<>(); }
    public int getCurrentChannelNumber() { return -1; }
}
