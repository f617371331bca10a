/*
 * Holds per-quality aspect entries (param, quality, type) in insertion order and looks them up by
 * quality string.
 */
package com.ju.video.vendor.hisense.ifeng;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AspectInfo {

    private static final String TAG = "AspectInfo";

    public static class Aspect{
        public String param;
        public String quality;
        public int type;
    }

    public List<Aspect> mAspectList = new ArrayList<>();

    public void putAspect(Aspect aspect) {
        mAspectList.add(aspect);
    }

    public Aspect getAspect(String key) {
        // Linear search using null-safe TextUtils.equals: the first entry with a matching quality
        // wins, and null comes back when the list is empty or nothing matches.
        if (mAspectList.isEmpty()) {
            LogUtil.i(TAG, "list is empty");
            return null;
        }
        for (Aspect aspect : mAspectList) {
            if (TextUtils.equals(key, aspect.quality)) {
                return aspect;
            }
        }
        LogUtil.i(TAG, "getAspectType not contains key ", key, " -->", mAspectList);
        return null;
    }

}
