package com.ju.video.play;

import com.ju.video.util.HiKtvUtils;

/**
 * Shared playback constants. Speeds are in hundredths of normal speed: 100 is 1.0x, 150 is 1.5x.
 */
public class Constants {

    /**
     * Fee seconds of a video that can be watched in full; any other value means a paid video.
     */
    public static final int CAN_WATCH = -1;

    /**
     * No speed list known for the current segment.
     */
    public static final int[] SPEED_EMPTY = new int[0];

    /**
     * Only normal speed.
     */
    public static final int[] SPEED_BASE = {100};

    /**
     * Every speed the player offers.
     */
    public static final int[] SPEED_ALL = {80, 100, 125, 150, 200};

    /**
     * License of the karaoke plugin for this device: "KUGOU", or "KUHIKTV" where the device has
     * switched to it.
     */
    public static String getKuGouLicense() {
        return HiKtvUtils.getFixedKuGouLicense();
    }
}
