/*
 * Item model for one entry in the signal-source list: either a physical input source built from a
 * TVSource, or a synthetic entry standing for all signals. set copies the fields, reset clears
 * them, and equality rests on the base class check plus sourceId. getPhysicalSignal also attaches
 * a MediaInfo under the TVSOURCE license, which carries the source id as an extra.
 */
package com.ju.lb.scene.signal;

import com.ju.lb.R;
import com.ju.lb.model.LBData;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.model.MediaInfo;

public class LBSignalData extends LBData<LBSignalData> {
    public int countDown;
    public String sourceName;
    public int sourceId;
    public boolean isConnected;
    public int iconId;
    public boolean isAllSignal;
    public int index;

    public LBSignalData() {
        super(21);
        setFocusAction(0);
        setClickAction(2);
        setEndAction(3);
    }

    @Override
    public String getKey() {
        // The key joins the name with the hash code, and the hash code is delegated to the base
        // class.
        return String.format("%s%d", sourceName, hashCode());
    }

    @Override
    public boolean supportOffline() {
        return true;
    }

    @Override
    public boolean set(LBSignalData data) {
        // The fields are copied only when the base copy succeeds; on false this object keeps its
        // old values.
        if (super.set(data)) {
            sourceName = data.sourceName;
            sourceId = data.sourceId;
            iconId = data.iconId;
            isConnected = data.isConnected;
            isAllSignal = data.isAllSignal;
            countDown = data.countDown;
            index = data.index;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean reset() {
        // The fields are cleared only when the base reset succeeds.
        if (!super.reset()) return false;
        sourceName = "";
        sourceId = 0;
        iconId = 0;
        isConnected = false;
        isAllSignal = false;
        countDown = 0;
        index = 0;
        return true;
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) return false;
        // A reset item has sourceId 0 and so is never valid, while the all entry with 9999 passes.
        return sourceId > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        LBSignalData that = (LBSignalData) o;
        // Items that match in the base class but differ in sourceId are unequal.
        return sourceId == that.sourceId;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "LBSignalData{" +
                "scene=" + scene +
                ", vendorId='" + vendorId + '\'' +
                ", sourceId=" + sourceId +
                ", isConnected=" + isConnected +
                '}';
    }

    /**
     * Builds the synthetic all-signals entry at list position i. It has no vendor id and no media
     * info, and isConnected stays false.
     */
    public static LBSignalData getAllItem(int i) {
        LBSignalData signalData = new LBSignalData();
        signalData.sourceName = "全部";
        signalData.iconId = R.drawable.lb_icon_signal_all;
        signalData.sourceId = 9999;
        signalData.isAllSignal = true;
        signalData.index = i;
        return signalData;
    }

    public static LBSignalData getPhysicalSignal(int countDownIndex, ITVSourceExt.TVSource source, int i) {
        LBSignalData sData = new LBSignalData();
        sData.sourceId = source.id;
        sData.sourceName = source.name;
        // Source 2561 gets the live-TV icon, and every other source gets the HDMI icon.
        if (sData.sourceId == 2561) {
            sData.iconId = R.drawable.lb_icon_signal_livetv;
        } else {
            sData.iconId = R.drawable.lb_icon_signal_hdmi;
        }
        // Read at build time through SignalHelper; without the extension this returns the field's
        // default, false.
        sData.isConnected = SignalHelper.hasSignal(sData);
        sData.countDown = countDownIndex;
        sData.index = i;
        sData.setVendorId("10162");
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.license = "TVSOURCE";
        mediaInfo.putExtra("TVSourceID", String.valueOf(sData.sourceId));
        sData.setMediaInfo(mediaInfo);
        return sData;
    }
}
