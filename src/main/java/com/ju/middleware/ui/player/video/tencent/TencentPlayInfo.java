/*
 * Builds a play-info bean from a JSON object: string ids and credentials plus head and tail times
 * given in seconds. The head time becomes the inherited mHeaderTime in milliseconds. The tail
 * duration is kept here and turned into the inherited mTailerTime, the position where the tail
 * starts. calculateTailerTime runs after parsing and again whenever the detail duration is set, so
 * the tail start follows whichever value arrives last.
 */
package com.ju.middleware.ui.player.video.tencent;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentPlayInfo extends BasePlayInfo {

    private static final String TAG = "TencentPlayInfo";

    private static final long serialVersionUID = 1132588320697085687L;
    // 片尾时长（毫秒）
    private int mTailerTimeDuration = -1;

    private String mVid;
    private String mCid;
    private String mOpenId;
    private String mToken;
    private String mAuthKey;

    /**
     * Not read from JSON; set only through its setter.
     */
    private int    mAdCurPosition;

    public TencentPlayInfo(JSONObject json) {
        try {
            if (json.has("vid")) {
                mVid = json.getString("vid");
            }
            if (json.has("cid")) {
                mCid = json.getString("cid");
            }
            if (json.has("openId")) {
                mOpenId = json.getString("openId");
            }
            if (json.has("token")) {
                mToken = json.getString("token");
            }
            if (json.has("authKey")) {
                mAuthKey = json.getString("authKey");
            }
            // Converts seconds to milliseconds, so "90" becomes 90000, while an empty string gives
            // -1. A present value must be an integer count of seconds for parseInt to accept it.
            if (json.has("head_time")) {
                String value = json.getString("head_time");
                if (!TextUtils.isEmpty(value)) {
                    mHeaderTime = Integer.parseInt(value) * 1000;
                } else {
                    mHeaderTime = -1;
                }
            }
            if (json.has("tail_time")) {
                String value = json.getString("tail_time");
                if (!TextUtils.isEmpty(value)) {
                    mTailerTimeDuration = Integer.parseInt(value) * 1000;
                } else {
                    mTailerTimeDuration = -1;
                }
                // Runs only when tail_time is present; otherwise mTailerTime keeps its inherited
                // value until setDetailDuration is called.
                calculateTailerTime();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "tencent json exception", e);
        }
    }

    /**
     * The tail start is the duration minus the tail length, and only a tail shorter than the
     * duration counts. For example, a duration of 2700000 and a tail of 120000 give 2580000. A
     * tail of -1, 0, or a tail at least as long as the duration gives -1.
     */
    private void calculateTailerTime() {
        int duration = getDetailDuration();
        if (mTailerTimeDuration > 0 && mTailerTimeDuration < duration) {
            mTailerTime = duration - mTailerTimeDuration;
        } else {
            mTailerTime = -1;
        }
    }

    /**
     * The base duration is stored first so that calculateTailerTime reads the new value through
     * getDetailDuration.
     */
    @Override
    public void setDetailDuration(int duration) {
        super.setDetailDuration(duration);
        calculateTailerTime();
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setAuthKey(String authKey) {
        this.mAuthKey = authKey;
    }

    public int getAdCurPosition() {
        return mAdCurPosition;
    }

    public void setAdCurPosition(int mAdCurPosition) {
        this.mAdCurPosition = mAdCurPosition;
    }
}
