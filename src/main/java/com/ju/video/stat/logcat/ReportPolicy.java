/*
 * Holds one server-supplied reporting rule, built from a JSON object, that decides whether a
 * playback event or error should be uploaded. Each needReport* method filters on the rule's fields
 * in a fixed order and returns false at the first field that fails. Each report* method uploads
 * through LoggerUtil and then raises reportCount, which the need* checks compare to maxCount.
 * toJson writes every field back, reportCount included, so a policy rebuilt from that JSON keeps
 * its count, and merge replaces the fields only when the expire time has changed.
 */
package com.ju.video.stat.logcat;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.stat.Tools;
import com.ju.video.stat.event.Block;
import com.ju.video.stat.event.Event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed by the event class it filters, so needReport and report accept only that kind of event.
 */
public class ReportPolicy<E extends Event> {


    private static final String TAG = "ReportPolicy";

    private Context context;

    /**
     * Both play type and net type default to -1 when absent, and any negative value turns that
     * filter off in needReport.
     */
    int playType;
    int netType;
    /**
     * Values below 0 accept any event, 0 rejects ads, and above 0 accepts only ads.
     */
    int adFlag;
    /**
     * These bound the event duration as an open interval; when both are absent they are 0 and no
     * event passes the duration check.
     */
    int limitLow;
    int limitHigh;
    int maxCount;
    /**
     * Compared with Tools.getUTCTime(); it defaults to 0, so a policy without it counts as
     * expired.
     */
    long expireTime;
    /**
     * Both lists come from JSON string arrays, and an empty list matches every value.
     */
    ArrayList<String> licenses;
    ArrayList<String> whatExtra;
    /**
     * Only "true" and "false" change the outcome for Block events; any other value, including the
     * empty default, reports them.
     */
    String blockFlag;
    /**
     * Number of uploads already made under this policy; toJson writes it out, so it can be
     * restored from stored JSON.
     */
    int reportCount;

    ReportPolicy(Context context, JSONObject policy) {
        this.context = context;

        playType = policy.optInt("playType", -1);
        netType = policy.optInt("netType", -1);
        adFlag = policy.optInt("adFlag", -1);
        limitLow = policy.optInt("limitLow");
        limitHigh = policy.optInt("limitHigh");
        maxCount = policy.optInt("maxCount");
        expireTime = policy.optLong("expireTime");
        licenses = getLicenses(policy.optJSONArray("licenses"));
        whatExtra = getWhatExtra(policy.optJSONArray("whatExtra"));
        blockFlag = policy.optString("blockFlag", "");
        reportCount = policy.optInt("reportCount", 0);
    }

    /**
     * Takes over all settings of the given policy when its expire time differs.
     *
     * @param policy the policy to merge from
     * @return true if this policy was updated
     */
    boolean merge(ReportPolicy policy) {
        // The expire time identifies a policy version, so an equal value leaves everything
        // untouched, including the local reportCount.
        if (this.expireTime != policy.expireTime) {
            this.playType = policy.playType;
            this.netType = policy.netType;
            this.adFlag = policy.adFlag;

            this.limitLow = policy.limitLow;
            this.limitHigh = policy.limitHigh;
            this.maxCount = policy.maxCount;
            this.expireTime = policy.expireTime;
            // The existing list objects are cleared and refilled rather than replaced, so this
            // instance keeps its own lists.
            this.licenses.clear();
            this.licenses.addAll(policy.licenses);
            this.whatExtra.clear();
            this.whatExtra.addAll(policy.whatExtra);
            this.blockFlag = policy.blockFlag;
            // The incoming count overwrites the local one, so a freshly parsed policy usually
            // restarts the count at its JSON value, 0 by default.
            this.reportCount = policy.reportCount;

            return true;
        }
        return false;
    }

    /**
     * Checks play type, net type, ad flag, duration, report count, expire time and license.
     *
     * @param event as a block event, a block event would be matched or not by block flag.
     * @return true if the event should be reported
     */
    boolean needReport(E event) {

        if (playType >= 0 && playType != event.playType) {
            LogUtil.d(TAG, "play type is not match: ", playType, " ", event.playType);
            return false;
        }
        LogUtil.d(TAG, "play type is matched: ", playType, " ", event.playType);

        if (netType >= 0 && netType != event.networkType) {
            LogUtil.d(TAG, "net type is not match: ", netType, " ", event.networkType);
            return false;
        }
        LogUtil.d(TAG, "net type is match: ", netType, " ", event.networkType);

        if (adFlag == 0 && event.isAD) {
            LogUtil.d(TAG, "ad flag is not match: ", adFlag, " ", event.isAD);
            return false;
        } else {
            LogUtil.d(TAG, "ad flag is match: ", adFlag, " ", event.isAD);
        }

        if (adFlag > 0 && !event.isAD) {
            LogUtil.d(TAG, "ad flag is not match: ", adFlag, " ", event.isAD);
            return false;
        } else {
            LogUtil.d(TAG, "ad flag is match: ", adFlag, " ", event.isAD);
        }

        // Both ends are exclusive: with limitLow 1000 and limitHigh 5000, a duration of 1000 is
        // rejected and 1001 passes.
        if (event.eventDuration > limitLow && event.eventDuration < limitHigh) {
            LogUtil.d(TAG, "duration is match: ", limitLow, " ", limitHigh, " ", event.eventDuration);
        } else {
            LogUtil.d(TAG, "duration is not match: ", limitLow, " ", limitHigh, " ", event.eventDuration);
            return false;
        }

        // Example: with maxCount 3, reports are allowed while reportCount is 0, 1 or 2, and a
        // policy without maxCount (0) never reports.
        if (reportCount >= maxCount) {
            LogUtil.d(TAG, "report count is not match: ", reportCount, " ", maxCount);
            return false;
        } else {
            LogUtil.d(TAG, "report count is match: ", reportCount, " ", maxCount);
        }

        long current = Tools.getUTCTime();
        if (current >= expireTime) {
            LogUtil.d(TAG, "expire time is not match: ", expireTime, " ", current);
            return false;
        } else {
            LogUtil.d(TAG, "expire time is match: ", expireTime, " ", current);
        }

        // A null venderId is only rejected when the license list is non-empty.
        if (!contains(event.venderId)) {
            LogUtil.d(TAG, "license is not match: ", licenses, " ", event.venderId);
            return false;
        } else {
            LogUtil.d(TAG, "license is match: ", licenses, " ", event.venderId);
        }


        if (!(event instanceof Block)) {
            LogUtil.d(TAG, "need report event:", event);
            return true;
        }

        LogUtil.d(TAG, "is block event, need check block flag.");
        // checkBlock is true when the stall began shortly after a play start, seek or source
        // switch.
        boolean block = checkBlock((Block) event);
        // Flag "true" keeps only stalls that are not near such an action, and "false" keeps only
        // those that are.
        if (blockFlag.equals("true")) {
            if (block) {
                LogUtil.d(TAG, "block event, block flag is not match: ", blockFlag, " ", block);
                return false;
            } else {
                LogUtil.d(TAG, "block event, block flag is match: ", blockFlag, " ", block);
                return true;
            }
        } else if (blockFlag.equals("false")) {
            if (block) {
                LogUtil.d(TAG, "block event, block flag is match: ", blockFlag, " ", block);
                return true;
            } else {
                LogUtil.d(TAG, "block event, block flag is not match: ", blockFlag, " ", block);
                return false;
            }
        }
        LogUtil.d(TAG, "block event, no block flag: ", blockFlag, " ", block);
        return true;
    }

    /**
     * Unlike needReport, this applies no play, net, ad or duration filter, only the count, expiry,
     * license and what/extra key.
     */
    boolean needReportError(BaseErrorInfo errorInfo) {
        if (reportCount >= maxCount) {
            LogUtil.d(TAG, "report count is not match: ", reportCount, " ", maxCount);
            return false;
        } else {
            LogUtil.d(TAG, "report count is match: ", reportCount, " ", maxCount);
        }

        long current = Tools.getUTCTime();
        if (current >= expireTime) {
            LogUtil.d(TAG, "expire time is not match: ", expireTime, " ", current);
            return false;
        } else {
            LogUtil.d(TAG, "expire time is match: ", expireTime, " ", current);
        }

        if (!contains(errorInfo.license)) {
            LogUtil.d(TAG, "license is not match: ", licenses, " ", errorInfo.license);
            return false;
        } else {
            LogUtil.d(TAG, "license is match: ", licenses, " ", errorInfo.license);
        }

        // Empty or null parts are replaced by "empty" before joining, so with what "701" and no
        // extra the key is "701_empty", which must appear verbatim in whatExtra.
        String what = TextUtils.isEmpty(errorInfo.what) ? "empty" : errorInfo.what;
        String extra = TextUtils.isEmpty(errorInfo.extra) ? "empty" : errorInfo.extra;
        String whatExtra = what + "_" + extra;
        if (!containsWhatExtra(whatExtra)) {
            LogUtil.d(TAG, "what or extra is not match: ", this.whatExtra, " ", whatExtra);
            return false;
        } else {
            LogUtil.d(TAG, "what or extra is match: ", this.whatExtra, " ", whatExtra);
        }
        return true;
    }

    /**
     * Only the count and expiry limits apply here.
     */
    boolean needReportBuyedButPreview() {
        if (reportCount >= maxCount) {
            LogUtil.d(TAG, "report count is not match: ", reportCount, " ", maxCount);
            return false;
        } else {
            LogUtil.d(TAG, "report count is match: ", reportCount, " ", maxCount);
        }

        long current = Tools.getUTCTime();
        if (current >= expireTime) {
            LogUtil.d(TAG, "expire time is not match: ", expireTime, " ", current);
            return false;
        } else {
            LogUtil.d(TAG, "expire time is match: ", expireTime, " ", current);
        }
        return true;
    }

    /**
     * Same rules as needReportError; it exists so the other-error path can be matched separately
     * from reportOtherError.
     */
    boolean needReportOtherError(BaseErrorInfo errorInfo) {
        return needReportError(errorInfo);
    }

    private boolean checkBlock(Block block) {
        // Gaps are taken as milliseconds: timeStart 12000 with lastPlayStartTime 9000 gives 3000,
        // under the 5000 limit, so the stall counts as play-related.
        if ((block.timeStart - block.lastPlayStartTime) < 1000 * 5) {
            LogUtil.d(TAG, "block event, last play start time is match: ", block.timeStart, " ", block.lastPlayStartTime);
            return true;
        }
        if ((block.timeStart - block.lastSeekStartTime) < 1000 * 5) {
            LogUtil.d(TAG, "block event, last seek start time is match: ", block.timeStart, " ", block.lastSeekStartTime);
            return true;
        }
        // A source switch gets a wider 10000 window than play start or seek.
        if ((block.timeStart - block.lastSwitchStartTime) < 1000 * 10) {
            LogUtil.d(TAG, "block event, last switch start time is match: ", block.timeStart, " ", block.lastSwitchStartTime);
            return true;
        }
        return false;
    }

    /**
     * The counter rises after the upload call returns, so an exception thrown by the upload leaves
     * reportCount unchanged.
     */
    void report(E e) {
        LoggerUtil.loggerUploadEvent(context, e, this);
        reportCount++;
    }

    void reportPlayError(BaseErrorInfo errorInfo, KeyInfo tmpkeyInfo, String replaceHost) {
        LoggerUtil.loggerUploadPlayError(context, errorInfo, this, tmpkeyInfo, replaceHost);
        reportCount++;
    }

    void reportBuyedButPreview(KeyInfo tmpkeyInfo, String replaceHost) {
        LoggerUtil.loggerUploadBuyedButPreview(context, replaceHost, this, tmpkeyInfo);
        reportCount++;
    }

    void reportOtherError(BaseErrorInfo errorInfo) {
        LoggerUtil.loggerUploadOtherError(context, errorInfo, this);
        reportCount++;
    }

    /**
     * Keys match the constructor's, so a policy can be rebuilt from this output with the same
     * fields, reportCount included.
     */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("playType", playType);
        json.put("netType", netType);
        json.put("adFlag", adFlag);
        json.put("limitLow", limitLow);
        json.put("limitHigh", limitHigh);
        json.put("maxCount", maxCount);
        json.put("expireTime", expireTime);
        json.put("blockFlag", blockFlag);
        json.put("licenses", new JSONArray(licenses));
        json.put("whatExtra", new JSONArray(whatExtra));
        json.put("reportCount", reportCount);
        return json;
    }

    @Override
    public String toString() {
        return "ReportPolicy{" +
                "playType=" + playType +
                ", netType=" + netType +
                ", adFlag=" + adFlag +
                ", limitLow=" + limitLow +
                ", limitHigh=" + limitHigh +
                ", maxCount=" + maxCount +
                ", expireTime=" + expireTime +
                ", licenses=" + licenses +
                ", whatExtra=" + whatExtra +
                ", blockFlag=" + blockFlag +
                ", reportCount=" + reportCount +
                '}';
    }

    /**
     * A null array gives an empty list, which contains() treats as matching every license.
     */
    private ArrayList<String> getLicenses(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array == null) {
            return list;
        }
        int size = array.length();
        for (int i = 0; i < size; i++) {
            // Non-string entries are converted to strings, and null entries become "".
            list.add(array.optString(i, ""));
        }
        return list;
    }

    private ArrayList<String> getWhatExtra(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array == null) {
            return list;
        }
        int size = array.length();
        for (int i = 0; i < size; i++) {
            list.add(array.optString(i, ""));
        }
        return list;
    }

    /**
     * Despite its parameter name, this is called with the vendor ID of events and the license of
     * errors.
     */
    private boolean contains(String videoId) {
        if (licenses == null || licenses.size() == 0) {
            return true;
        }
        return licenses.contains(videoId);
    }

    /**
     * An empty or null list means any what/extra key is accepted.
     */
    private boolean containsWhatExtra(String whatExtra) {
        if (this.whatExtra == null || this.whatExtra.size() == 0) {
            return true;
        }
        return this.whatExtra.contains(whatExtra);
    }
}
