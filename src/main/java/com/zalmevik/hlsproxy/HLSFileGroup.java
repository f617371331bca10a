package com.zalmevik.hlsproxy;

import java.util.List;

/**
 * The playlist files of a MediaSourceGroup, one per member, downloaded side by side. The group
 * counts as completed once every member has finished.
 */
public class HLSFileGroup extends HLSFile {
    private static final long serialVersionUID = 6054315927153711409L;

    private final List<HLSFile> mMembers;

    public HLSFileGroup(List<HLSFile> members) {
        mMembers = members;
        setType(TYPE_M3U8);
    }

    public List<HLSFile> getMembers() {
        return mMembers;
    }

    @Override
    public boolean waitForComplete(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        boolean completed = true;
        for (HLSFile member : mMembers) {
            completed &= member.waitForComplete(Math.max(0, end - System.currentTimeMillis()));
        }
        setStatus(completed ? STATUS_COMPLETED : STATUS_STOPPED);
        return completed;
    }
}
