/* Stand-in for the TV platform's SiloConstants, which is not served (the TV's own system). */
package com.fenmevik.tv.common;

/**
 * Keys and ids of the set's "silos" (top-level screens such as live TV).
 */
public class SiloConstants {
    /**
     * Extra holding the PendingIntent a silo fires once it is shown.
     */
    public static final String PENDING_INTENT_EXTRA = SiloConstants.class.getName() + ".PendingIntent";

    /**
     * The silos reached through an input source; the ids are the stand-in's own.
     */
    public enum InputSourceMapper {
        LIVE_TV(0);

        private final int mSourceId;

        InputSourceMapper(int sourceId) {
            mSourceId = sourceId;
        }

        public int getSourceId() {
            return mSourceId;
        }
    }
}
