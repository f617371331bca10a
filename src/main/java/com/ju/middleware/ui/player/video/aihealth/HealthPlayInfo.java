package com.ju.middleware.ui.player.video.aihealth;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play info of a fitness (AI health) course: the course, module and gymnastics ids, the module
 * type and the course sequence, read from the play way's video play param (a JSON object).
 */
public class HealthPlayInfo extends BasePlayInfo {
    private static final String TAG = "HealthPlayInfo";

    private int mIsCrypt;
    private String mCourseId;
    private String mModuleId;
    private String mGymnasticsId;
    private int mModuleType;
    private int mCourseSeq;

    /**
     * An empty or unreadable param leaves the ids null and the numbers 0.
     */
    public HealthPlayInfo(int isCrypt, String videoPlayParam) {
        mIsCrypt = isCrypt;
        if (TextUtils.isEmpty(videoPlayParam)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(videoPlayParam);
            mCourseId = json.optString("courseId", null);
            mModuleId = json.optString("moduleId", null);
            mGymnasticsId = json.optString("gymnasticsId", null);
            mModuleType = json.optInt("moduleType");
            mCourseSeq = json.optInt("courseSeq");
        } catch (JSONException e) {
            LogUtil.e(TAG, "HealthPlayInfo: bad play param ", e);
        }
    }

    public String getCourseId() {
        return mCourseId;
    }

    public String getModuleId() {
        return mModuleId;
    }

    public String getGymnasticsId() {
        return mGymnasticsId;
    }

    public int getModuleType() {
        return mModuleType;
    }

    public int getCourseSeq() {
        return mCourseSeq;
    }
}
