/*
 * Holds process-wide Matrix switches read from two system properties. When the mode property
 * equals "1" at class load, useDefaultConfigMode parses the comma-separated config property into
 * nine flags through the chained setters. Each flag is a nullable Boolean, so an unset value falls
 * back to a default: isBufferClosed and initDelayed default to true, and the other getters default
 * to false. PrintUtils and TraceUtil read these getters, and ProperUtils calls TraceUtil, so
 * loading this class reaches back into itself.
 */
package com.tencent.matrix.util;

import android.text.TextUtils;

public class PersistConfig {

    private static final String TAG = "Matrix.PersistConfig";
    private static final String MODE = "persist.matrix.fw.mode";
    public static final String PROPER = "persist.matrix.fw.config";

    /**
     * Declared before the static block, so getInstance already returns this object when the
     * block's property read reaches TraceUtil and PrintUtils, which both query it.
     */
    private static final PersistConfig INSTANCE = new PersistConfig();

    static {
        // Only the exact value "1" enables the parse; a missing property reads as the empty
        // default and leaves every flag unset.
        if ("1".equals(ProperUtils.getString(MODE, "")))
            useDefaultConfigMode();
    }


    public static PersistConfig getInstance() {
        return INSTANCE;
    }


    private PersistConfig() {
    }

    public static void useDefaultConfigMode() {

        // On the first call no flag is set yet, so isPrintOpened is false and nothing prints here.
        PrintUtils.printCallStack("useDefaultConfigMode");

        String config = ProperUtils.getString(PROPER, "");
        MatrixLog.i(TAG, "config = " + config);
        if (!TextUtils.isEmpty(config)) {
            // Example: "1,0,1,0,1,1,0,0,1" splits into nine fields and turns on print, debug,
            // switch, delay-init and main-I/O tracing. Any other field count leaves all flags
            // untouched, including a string whose trailing empty fields split drops.
            String[] fields = config.split(",");
            //printUtilOpened  isBufferClosed isDebug  isDevEnv switchOn  delayInit  systrace traceAllIO  traceMainIO
            if (fields.length == 9) {
                PersistConfig.getInstance().
                        setPrintUtil("1".equals(fields[0])).
                        setBuffer("1".equals(fields[1])).
                        setDebug("1".equals(fields[2])).
                        setDevEnv("1".equals(fields[3])).
                        setSwitch("1".equals(fields[4])).
                        setDelayInit("1".equals(fields[5])).
                        setTrace("1".equals(fields[6])).
                        setTraceAllIO("1".equals(fields[7])).
                        setTraceMainIO("1".equals(fields[8]));
            }
        }

        MatrixLog.i(TAG, "config done.");
    }

    private Boolean printUtilOpened;

    public PersistConfig setPrintUtil(boolean opened) {
        printUtilOpened = opened;
        return this;
    }

    public boolean isPrintOpened() {
        return printUtilOpened != null && printUtilOpened;
    }

    private Boolean isBufferClosed;

    /**
     * Field 1 of the config lands here, so "1" makes isBufferClosed true.
     */
    public PersistConfig setBuffer(boolean opened) {
        isBufferClosed = opened;
        return this;
    }

    public boolean isBufferClosed() {
        // Reads as true while unset, like initDelayed and unlike the other getters.
        return isBufferClosed == null || isBufferClosed;
    }

    private Boolean isDebug;

    public PersistConfig setDebug(boolean opened) {
        isDebug = opened;
        return this;
    }

    public boolean isDebug() {
        return isDebug != null && isDebug;
    }


    private Boolean isDevEnv;

    public PersistConfig setDevEnv(boolean opened) {
        isDevEnv = opened;
        return this;
    }

    public boolean isDevEnv() {
        return isDevEnv != null && isDevEnv;
    }


    private Boolean switchOn;

    public PersistConfig setSwitch(boolean opened) {
        switchOn = opened;
        return this;
    }

    public boolean switchOn() {
        return switchOn != null && switchOn;
    }

    private Boolean delayInit;

    public PersistConfig setDelayInit(boolean opened) {
        delayInit = opened;
        return this;
    }

    public boolean initDelayed() {
        return delayInit == null || delayInit;
    }

    private Boolean systrace;

    public PersistConfig setTrace(boolean opened) {
        systrace = opened;
        return this;
    }

    public boolean canTrace() {
        return systrace != null && systrace;
    }

    private Boolean traceAllIO;

    public PersistConfig setTraceAllIO(boolean opened) {
        traceAllIO = opened;
        return this;
    }

    public boolean canTraceAllIO() {
        return traceAllIO != null && traceAllIO;
    }

    private Boolean traceMainIO;

    public PersistConfig setTraceMainIO(boolean opened) {
        traceMainIO = opened;
        return this;
    }

    public boolean canTraceMainIO() {
        return traceMainIO != null && traceMainIO;
    }


}
