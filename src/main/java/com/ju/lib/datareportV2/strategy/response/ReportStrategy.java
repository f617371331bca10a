/*
 * Read-only upload settings assembled through the nested Builder, exposing raw numeric flags plus
 * boolean views of them. The one derived value is the report URL. getReportUrl asks ReportUtils
 * for the set of release app keys, then either strips or adds the slash and suffix constants
 * borrowed from StrategyResponse, depending on whether appKey is in that set. isOK checks only the
 * stored URL.
 */
package com.ju.lib.datareportV2.strategy.response;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.RegexUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.Collections;
import java.util.Set;

public class ReportStrategy implements IDataCheck {

    private final int reportType;
    private final int status;
    private final int uploadEnable;
    private final int fileSize;
    private final int duration;
    private final int encrypt;
    private final int compress;
    private final int netType;
    private final String reportUrl;
    private final Set<String> whiteTags;
    /**
     * The only non-final field, but only the constructor writes it, so it stays fixed once built.
     */
    private boolean isStrategyResponseObjOK;
    private final String appKey;


    public int getReportType() {
        return reportType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isUploadEnable() {
        // Only the exact value 1 counts as enabled; 0, 2 or negatives all read as false.
        return uploadEnable == 1;
    }

    public boolean isOff() {
        // Every status except 1, including the builder default 0, reports off.
        return status != 1;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getDuration() {
        return duration;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public int getCompress() {
        return compress;
    }

    public String getReportUrl() {
        Set<String> releaseSet = ReportUtils.getReleaseUrlAppKeys();
        String url = reportUrl;

        // Release key: drop one trailing slash, then one trailing suffix. For example
        // "host/path/sdkcmp/" becomes "host/path/sdkcmp", then "host/path/". A null release set,
        // or an appKey outside it, takes the other branch.
        if (releaseSet != null && releaseSet.contains(appKey)) {
            //正式环境的appKey去掉结尾的"/"和sdkcmp后缀
            return deleteEndStr(deleteEndStr(url, com.ju.lib.datareportV2.strategy.response.StrategyResponse.URL_SPLIT), com.ju.lib.datareportV2.strategy.response.StrategyResponse.TEST_V2_SUFFIX);
        }

        // Non-release key: "host/path/" turns into "host/path/sdkcmp", and a URL already ending in
        // the suffix is left as is.
        return addEndStr(url, com.ju.lib.datareportV2.strategy.response.StrategyResponse.TEST_V2_SUFFIX);
    }

    /**
     * curEnd only takes part in the emptiness check; the trim and the append use the slash and
     * suffix constants directly.
     */
    private String addEndStr(String url, String curEnd) {
        if (NullUtils.isAnyEmpty(url, curEnd)) {
            return url;
        }

        // Stripping one trailing slash first keeps the appended "/sdkcmp" from producing a double
        // slash.
        url = deleteEndStr(url, com.ju.lib.datareportV2.strategy.response.StrategyResponse.URL_SPLIT);

        if (!url.endsWith(com.ju.lib.datareportV2.strategy.response.StrategyResponse.TEST_V2_SUFFIX)) {
            url += (com.ju.lib.datareportV2.strategy.response.StrategyResponse.URL_SPLIT + com.ju.lib.datareportV2.strategy.response.StrategyResponse.TEST_V2_SUFFIX);
        }

        return url;
    }

    /**
     * Removes at most one trailing copy of curEnd. When NullUtils reports either argument empty,
     * title comes back untouched.
     */
    private String deleteEndStr(String title, String curEnd) {
        if (NullUtils.isAnyEmpty(title, curEnd)) {
            return title;
        }

        if (title.endsWith(curEnd)) {
            int length = title.length() - curEnd.length();
            // Covers a title equal to curEnd: "sdkcmp" with suffix "sdkcmp" gives length 0, so the
            // title is returned whole rather than as an empty string.
            if (length > 0) {
                title = title.substring(0, length);
            }
        }

        return title;
    }

    public boolean isEncrypt() {
        // Any nonzero value, not just 1, counts as enabled here and in isCompress.
        return encrypt != 0;
    }

    public boolean isCompress() {
        return compress != 0;
    }

    public int getNetType() {
        return netType;
    }

    public Set<String> getWhiteTags() {
        // Callers get an immutable empty set instead of null; a non-null set is the same instance
        // that was passed to the Builder.
        return (whiteTags == null ? Collections.<String>emptySet() : whiteTags);
    }

    public boolean isStrategyResponseObjOK() {
        return isStrategyResponseObjOK;
    }

    private ReportStrategy(Builder builder) {
        appKey = builder.appKey;
        reportType = builder.reportType;
        status = builder.status;
        uploadEnable = builder.uploadEnable;
        fileSize = builder.fileSize;
        duration = builder.duration;
        encrypt = builder.encrypt;
        compress = builder.compress;
        netType = builder.netType;
        reportUrl = builder.reportUrl;
        whiteTags = builder.whiteTags;
        isStrategyResponseObjOK = builder.isStrategyResponseObjOK;
    }

    @Override
    public boolean isOK() {
        // Validates reportUrl as stored, before the suffix rewrite that getReportUrl applies.
        return RegexUtils.isUrlValid(reportUrl);
    }

    @Override
    public String toString() {
        return "ReportStrategy{" +
                "reportType=" + reportType +
                ", status=" + status +
                ", fileSize=" + fileSize +
                ", duration=" + duration +
                ", encrypt=" + encrypt +
                ", compress=" + compress +
                ", netType=" + netType +
                ", reportUrl='" + reportUrl + '\'' +
                ", whiteTags=" + whiteTags +
                '}';
    }


    /**
     * Mutable staging object: unset ints stay 0 and unset references stay null. build may be
     * called repeatedly, each call producing a fresh ReportStrategy from the current values.
     */
    public static final class Builder {
        private int reportType;
        private int status;
        private int uploadEnable;
        private int fileSize;
        private int duration;
        private int encrypt;
        private int compress;
        private int netType;
        private String reportUrl;
        private Set<String> whiteTags;
        private boolean isStrategyResponseObjOK;
        private String appKey;


        public Builder() {
        }

        public Builder isStrategyResponseObjOK(boolean val) {
            isStrategyResponseObjOK = val;
            return this;
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder reportType(int val) {
            reportType = val;
            return this;
        }

        public Builder status(int val) {
            status = val;
            return this;
        }

        public Builder uploadEnable(int val) {
            uploadEnable = val;
            return this;
        }

        public Builder fileSize(int val) {
            fileSize = val;
            return this;
        }

        public Builder duration(int val) {
            duration = val;
            return this;
        }

        public Builder encrypt(int val) {
            encrypt = val;
            return this;
        }

        public Builder compress(int val) {
            compress = val;
            return this;
        }

        public Builder netType(int val) {
            netType = val;
            return this;
        }

        public Builder reportUrl(String val) {
            reportUrl = val;
            return this;
        }

        public Builder whiteTags(Set<String> val) {
            whiteTags = val;
            return this;
        }

        public ReportStrategy build() {
            return new ReportStrategy(this);
        }
    }
}
