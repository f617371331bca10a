package com.zalmevik.hlsproxy;

/**
 * A media segment listed in a playlist: its sequence number, its start offset within the
 * playlist and its duration.
 */
public class HLSSegment extends MediaSource {
    private final int mSequenceNumber;
    private final int mOffsetMs;
    private final int mDurationMs;
    private final boolean mFirst;
    private final boolean mLast;

    HLSSegment(MediaSource parent, String url, int sequenceNumber, int offsetMs, int durationMs,
               boolean first, boolean last) {
        super(parent);
        setUrl(url);
        mSequenceNumber = sequenceNumber;
        mOffsetMs = offsetMs;
        mDurationMs = durationMs;
        mFirst = first;
        mLast = last;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public int getOffsetMs() {
        return mOffsetMs;
    }

    public int getDurationMs() {
        return mDurationMs;
    }

    public boolean isFirst() {
        return mFirst;
    }

    public boolean isLast() {
        return mLast;
    }

    @Override
    public String toString() {
        return "segment " + mSequenceNumber + ", " + getUrl();
    }
}
