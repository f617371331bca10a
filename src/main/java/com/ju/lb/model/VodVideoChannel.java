/*
 * Parses a channel response of vendor, VIP ids, a current program and a program list, and keeps it
 * as mutable state. create accepts only resultCode 0, stamps the parse time and builds each
 * VodVideoProgram through VodVideoProgram.create. set copies another channel into this one and
 * reset clears it. current and videos are never reassigned, only refilled in place.
 */
package com.ju.lb.model;

import com.ju.lb.comm.LBTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VodVideoChannel {

    public String vendor;
    public String vipID;
    public String packageVipID;
    /**
     * Never reassigned; set and reset change this instance in place.
     */
    public VodVideoProgram current = new VodVideoProgram();
    public List<VodVideoProgram> videos = new ArrayList<>();
    public long resultTime;

    public VodVideoChannel() {
        reset();
    }

    public VodVideoChannel(VodVideoChannel channel) {
        set(channel);
    }

    public void set(VodVideoChannel channel) {
        // A null argument clears every field instead of leaving the old values.
        if(channel == null) {
            reset();
            return;
        }

        // Needed because copying from itself would clear videos before addAll and leave the list
        // empty.
        if(this == channel) {
            return;
        }

        vendor = channel.vendor;
        vipID = channel.vipID;
        packageVipID = channel.packageVipID;
        current.set(channel.current);
        videos.clear();
        // The list is new, but the VodVideoProgram objects inside it are shared with the source
        // channel.
        videos.addAll(channel.videos);
        resultTime = channel.resultTime;
    }

    public void reset() {
        vendor = "";
        vipID = "";
        packageVipID = "";
        current.reset();
        videos.clear();

        resultTime = 0;
    }

    public static VodVideoChannel create(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A missing resultCode defaults to -1 and returns null, the same as a failed request.
            int resultCode = json.optInt(Const.RESULT_CODE, -1);
            if (resultCode != 0) {
                return null;
            }
            VodVideoChannel channel = new VodVideoChannel();
            // Records when the response was parsed, not a time taken from the payload.
            channel.resultTime = LBTools.getMyCurrentTimeMillis();
            channel.vendor = json.optString(Const.VENDOR, "");
            channel.vipID = json.optString(Const.VIP_ID, "");
            channel.packageVipID = json.optString(Const.PACKAGE_VIP_ID, "");

            JSONObject curJson = json.optJSONObject(Const.CURRENT);
            // The parsed program is copied into the existing current object rather than replacing
            // it.
            channel.current.set(VodVideoProgram.create(curJson));

            JSONArray jsonVideoList = json.optJSONArray(Const.VIDEOS);
            if(jsonVideoList != null) {
                int size = jsonVideoList.length();
                for (int i = 0; i < size; i++) {
                    // A program that create returns as null is dropped, so videos never holds
                    // null.
                    VodVideoProgram video = VodVideoProgram.create(jsonVideoList.optJSONObject(i));
                    if(video != null) {
                        channel.videos.add(video);
                    }
                }
            }
            return channel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Linear scan that returns the first program with a matching sort, or null when none matches.
     */
    public VodVideoProgram getProgramBySort(int sort) {
        for (VodVideoProgram item : videos) {
            if(item.sort == sort) {
                return item;
            }
        }
        return null;
    }

    private interface Const {
        String RESULT_CODE = "resultCode";
        String VENDOR = "vendor";
        String VIP_ID = "vipID";
        String PACKAGE_VIP_ID = "packageVipID";
        String CURRENT = "current";
        String VIDEOS = "videos";
    }

    @Override
    public String toString() {
        return "VodVideoChannel{" +
                "vendor=" + vendor +
                ", vipID=" + vipID +
                ", packageVipID=" + packageVipID +
                ", current=" + current +
                ", resultTime=" + resultTime +
                '}';
    }
}
