/*
 * Keeps a process-wide static list of failed playback items, one entry per license and
 * program/episode/channel combination, so distinct failures can be counted per license.
 * addErrorRecord refuses duplicates by Record.equals, getErrorRecordSize counts one license's
 * entries, and clearErrorRecords drops them.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class ErrorRecord {
    private static final String TAG = "ErrorRecord";

    public static boolean addErrorRecord(BaseErrorInfo error, KeyInfo keyInfo) {
        // keyInfo must be non-null. contains compares entries through Record.equals, so a repeat
        // of the same license and id is rejected.
        Record record = new Record(error, keyInfo.programId, keyInfo.episodeId, keyInfo.channelId);
        if (sErrorList.contains(record)) {
            LogUtil.i(TAG, " already exist :",record);
            return false;
        }
        sErrorList.add(record);
        LogUtil.i(TAG, " add record :",record);
        return true;
    }

    public static int getErrorRecordSize(String license) {
        // A null or empty license counts as 0 records.
        if (TextUtils.isEmpty(license)) {
            return 0;
        }

        int size = 0;
        for (Record item : sErrorList) {
            if (license.equals(item.license)) {
                size ++;
            }
        }
        LogUtil.i(TAG, " size=", size);
        return size;
    }

    public static void clearErrorRecords(String license) {
        LogUtil.i(TAG, "clearErrorRecords ", license);
        if (TextUtils.isEmpty(license)) {
            return;
        }
        // A filtered copy replaces the list instead of removing entries while iterating, which
        // would throw ConcurrentModificationException.
        ArrayList<Record> synList = new ArrayList<Record>();
        for (Record item : sErrorList) {
            if (!license.equals(item.license)) {
                synList.add(item);
            }
        }
        sErrorList = synList;
        LogUtil.d(TAG, " after clear, ", synList);
    }

    private static ArrayList<Record> sErrorList = new ArrayList<Record>();

    static class Record {
        private String programId;
        private String episodeId;
        private String channelId;
        private String license;

        public Record(BaseErrorInfo error, String programId, String episodeId, String channelId) {
            this.programId = programId;
            this.episodeId = episodeId;
            this.channelId = channelId;
            this.license = error.license;
        }

        public String getId() {
            // Null parts concatenate as "null", so records with the same missing ids still compare
            // equal.
            return programId + "_" + episodeId + "_" + channelId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            if (!(o instanceof Record)) return false;

            Record record = (Record) o;

            // Records are equal when they share a license and a combined id, for example
            // "p1_e2_c3".
            if (!license.equals(record.license)) return false;
            if (!getId().equals(record.getId())) return false;

            return true;
        }

        @Override
        public String toString() {
            return " Record: " + license + " " + getId();
        }
    }

}
