/*
 * Defines input-source ids as int constants and a TVSource value class with static helpers that
 * sort ids into kinds. It also declares listeners for source change, connection, detection and
 * switches to an Android source, plus control methods. Only getSupportedSourceList answers through
 * a callback; every other method returns its result directly. Callers register a SourceListener
 * with addSourceListener and drop it with removeSourceListener.
 */
package com.ju.video.ext;

import android.graphics.Rect;

import com.ju.video.common.ICallback;

import java.util.List;

public interface ITVSourceExt extends IExt {

    int SIGNAL_LOCAL_IDLE    = 0;
    int SIGNAL_LOCAL_PLAYING = 1;

    int ATV   = 0x0101;
    int DTV   = 0x0201;
    int AV    = 0x0401;
    int VGA   = 0x0801;
    /**
     * The four HDMI ids are consecutive, 0x0501 to 0x0504, so they differ only in the low byte.
     */
    int HDMI1 = 0x0501;
    int HDMI2 = 0x0502;
    int HDMI3 = 0x0503;
    int HDMI4 = 0x0504;
    int FENLIANG = 0x0301;
    int LIVE_TV = 0xA01;
    int ANDROID_1 = 0xA02;
    int ANDROID_2 = 0xA03;
    int DTV_DVBC = 0x190;
    int DTV_DTMB = 0x258;
    int HOME_LAUNCHER = 0x900;
    /**
     * SOURCE_EMPTY (-1) and LAST_SOURCE (0) lie outside the positive values used by every real
     * source id, so they never collide with one.
     */
    int SOURCE_EMPTY = -1;
    int LAST_SOURCE = 0x00;

    class TVSource {
        /**
         * id is final and fixes identity, while name and connected are public and mutable after
         * construction.
         */
        public final int id;
        public String name;
        public boolean connected;

        public TVSource(int id, String name) {
            this.id = id;
            this.name = name;
            this.connected = false;
        }

        public TVSource(int id, String name, boolean connected) {
            this.id = id;
            this.name = name;
            this.connected = connected;
        }

        /**
         * Copies all three fields. Passing a null source throws NullPointerException when
         * source.id is read.
         */
        public TVSource(TVSource source) {
            this.id = source.id;
            this.name = source.name;
            connected = source.connected;
        }

        /**
         * Compares by id only, ignoring name and connected. It does not override Object.equals, so
         * HashSet and List.contains still use reference identity.
         */
        public boolean equalsTo(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            return obj instanceof TVSource && this.id == ((TVSource) obj).id;
        }

        @Override
        public String toString() {
            return "TVSource{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", connected=" + connected +
                    '}';
        }

        /**
         * This is true for every id except the two Android ids and HOME_LAUNCHER. For example,
         * isPhysicalSource(LIVE_TV = 0xA01) matches neither 0xA02, 0xA03 nor 0x900, so it returns
         * true, as does SOURCE_EMPTY.
         */
        public static final boolean isPhysicalSource(int source) {
            return !isAndroidSource(source) && source != HOME_LAUNCHER;
        }

        /**
         * LIVE_TV is not in this set; it is matched separately by isVirtualLiveTVSource.
         */
        public final static boolean isRealLiveTVSource(int sourceID) {
            return ATV == sourceID || DTV == sourceID || DTV_DVBC == sourceID || DTV_DTMB == sourceID;
        }

        public final static boolean isVirtualLiveTVSource(int sourceID) {
            return LIVE_TV == sourceID;
        }

        public final static boolean isAndroidSource(int sourceID) {
            return ANDROID_1 == sourceID || ANDROID_2 == sourceID;
        }

        public final static boolean isHDMISource(int sourceID) {
            return HDMI1 == sourceID || HDMI2 == sourceID || HDMI3 == sourceID || HDMI4 == sourceID;
        }

        /**
         * Four live ids share one label. Any id without its own case gets the generic "HDMI"
         * label; for example, HDMI4 (0x0504) falls to the default and returns "HDMI".
         */
        public static String getTVSourceNameById(int source) {
            switch (source) {
                case AV:
                    return "AV";
                case HDMI1:
                    return "HDMI1";
                case HDMI2:
                    return "HDMI2";
                case HDMI3:
                    return "HDMI3";
                case ATV:
                case DTV_DVBC:
                case DTV_DTMB:
                case LIVE_TV:
                    return "直播电视";
                default:
                    return "HDMI";
            }
        }
    }

    interface SourceListener {
        void onSourceChanged(TVSource source);

        void onSourceConnected(TVSource source);

        /**
         * The connected state arrives as its own argument, separate from the source object.
         */
        void onSourceDetected(TVSource source, boolean connected);
    }

    interface AndroidSourceChangedListener {

        /**
         * Both arguments are raw source ids, not TVSource objects.
         */
        void onInputSourceChangeToAndroid(int fromSource, int toSource);
    }

    void addSourceListener(SourceListener listener);

    void removeSourceListener(SourceListener listener);

    void getSupportedSourceList(ICallback<List<TVSource>> callback);

    void setCanChangeAndroidSource(boolean on);

    void switchToSource(int source);

    int getLastSourceID();

    int getStartupSourceID();

    boolean resizeWindow(Rect r);
    boolean getSourceConnected(int source);
    boolean getSourcePlaying(int source);

    boolean jumpToLiveTv(int source);

    boolean getSourceFunctionSwitch();

    void setSourceFunctionSwitch(boolean enable);

    boolean needEnterJUUIMine();
}
