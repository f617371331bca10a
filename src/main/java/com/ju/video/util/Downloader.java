/*
 * Estimates download and upload rates over a time window. It snapshots Tools.getRelTime and the
 * Tools.getTotalBytes counters at begin and at end. calculate divides each byte difference by the
 * elapsed time, and begin(false) starts a new window from the previous end snapshot.
 */
package com.ju.video.util;

import com.ju.video.stat.Tools;

public class Downloader {

    private long timeStart;
    private long timeEnd;
    private long bytesDownStart;
    private long bytesDownEnd;
    private long bytesUpStart;
    private long bytesUpEnd;
    /**
     * True when no window is open; calculate closes an open window itself by calling end.
     */
    private boolean end;

    public Downloader() {
        reset();
    }

    public void reset() {
        timeStart = timeEnd = -1;
        bytesDownStart = bytesDownEnd = bytesUpStart = bytesUpEnd = -1;
        end = true;
    }

    public void begin() {
        begin(true);
    }

    public void begin(boolean force) {
        if (force) {
            end = false;
            timeStart = Tools.getRelTime();
            // Index 0 is the received-byte counter and index 1 the sent-byte counter, in both
            // begin and end.
            long bytes[] = Tools.getTotalBytes();
            bytesDownStart = bytes[0];
            bytesUpStart = bytes[1];
        } else {
            end = false;
            // Reuses the last end snapshot as the new start, so back-to-back windows share a
            // boundary. After reset these values are all -1.
            timeStart = timeEnd;
            bytesDownStart = bytesDownEnd;
            bytesUpStart = bytesUpEnd;
        }
    }

    public void end() {
        end = true;
        timeEnd = Tools.getRelTime();
        long bytes[] = Tools.getTotalBytes();
        bytesDownEnd = bytes[0];
        bytesUpEnd = bytes[1];
    }

    public long[] calculate() {
        if (!end) {
            end();
        }
        long durition = timeEnd - timeStart;
        // A zero or negative duration, such as right after reset when both times are -1, yields
        // {-1, -1}.
        if (durition <= 0) {
            return new long[] {-1,-1};
        }
        // The byte difference is multiplied by 8 and by 1000 and divided by the elapsed time; for
        // example, 500000 bytes over 2000 time units gives 2000000.
        long bandDown = (bytesDownEnd - bytesDownStart) * 1000 * 8 / durition;
        long bandUp = (bytesUpEnd - bytesUpStart) * 1000 * 8 / durition;
        return new long[]{bandDown, bandUp};
    }

}
