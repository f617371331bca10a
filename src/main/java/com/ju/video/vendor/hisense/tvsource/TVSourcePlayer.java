/*
 * Releases a TV source session by switching the input to a fixed source id and finishing the
 * release only when the platform reports a change to the Android source. _release builds its own
 * switcher bound to this object, registers as the Android-source listener, then asks for the
 * switch. onInputSourceChangeToAndroid turns that callback into onSourceChanged, which calls
 * onEnd(0), and then clears the registration.
 */
package com.ju.video.vendor.hisense.tvsource;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.adpter.Releasable;

public class TVSourcePlayer extends Releasable<TVSourceSwitcher> implements ITVSourceExt.SourceListener,ITVSourceExt.AndroidSourceChangedListener {
    private static final String TAG = "TVSourcePlayer2";

    public TVSourcePlayer(TVSourceSwitcher player, Releasable.Callback callback) {
        super(player, callback);
    }

    @Override
    protected void _release() {
        // A new switcher is built with this object as its callback, so source events from this
        // switch reach this class rather than the wrapper that owns the passed-in player.
        TVSourceSwitcher mPlayer = new TVSourceSwitcher(this);
        LogUtil.w(TAG, "@@@@@@@@ release: ", mPlayer);
        TVSourceManager.addAndroidSourceDetectedListener(this);
        // watch must come before changeSource, because changeSource switches to whatever id watch
        // stored.
        mPlayer.watch(2562);
        mPlayer.changeSource();
    }

    @Override
    public String toString() {
        return "TVSourcePlayer{" +
                "player=" + player +
                '}';
    }

    @Override
    protected int _getReleaseMode() {
        return 2;
    }

    @Override
    public void onSourceChanged(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceChanged sucess : ", tvsource);
        onEnd(0);
    }

    @Override
    public void onSourceConnected(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceConnected : ", tvsource);


    }

    @Override
    public void onSourceDetected(ITVSourceExt.TVSource tvsource, boolean detected) {
        LogUtil.i(TAG, "onSourceDetected : ", tvsource, "detected ", detected);
    }

    @Override
    public void onInputSourceChangeToAndroid(int callBackId, int currentId) {
        LogUtil.i(TAG, "  callBackId = ", callBackId, " currentId = ", currentId);
        onSourceChanged(new ITVSourceExt.TVSource(callBackId, "安卓信号", false));

        // Clears the registration made in _release, so later switches to Android no longer reach
        // this object.
        TVSourceManager.addAndroidSourceDetectedListener(null);
    }
}
