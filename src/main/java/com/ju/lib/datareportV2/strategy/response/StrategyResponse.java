/*
 * Strategy result built through the nested Builder, whose fields are fixed after construction. It
 * carries a result code, global upload flags, a policy sequence number and, for each of the four
 * channels prefixed ser, dot, exc and hea, a status, duration, file size and address. All four
 * address getters pass through getFinalUrl, which rewrites the stored address based on whether
 * appKey belongs to the release set from ReportUtils. Null tag and extension collections read as
 * empty ones. isOK needs a success result code and a non-empty appKey; the per-channel values play
 * no part in it.
 */
package com.ju.lib.datareportV2.strategy.response;

import android.text.TextUtils;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class StrategyResponse implements IDataCheck {

    private final String appKey;
    private final int resultCode;
    private final int uploadEnable;
    private final int encrypt;
    private final int compress;
    private final int netType;
    private final int dotStatus;
    private final int excStatus;
    private final int serStatus;
    private final int logStatus;
    private final int heaStaus;
    /**
     * Kept as a long; StrategyResponseObj exposes it with 0 as the fallback when no response is
     * attached.
     */
    private final long policySeq;
    private final int serduration;
    private final int serfileSize;
    private final int dotduration;
    private final int dotfileSize;
    private final int excduration;
    private final int excfileSize;
    private final int headuration;
    private final int heafileSize;
    /**
     * Only the hea channel has its own encrypt value, alongside the global encrypt field.
     */
    private final int heaIsEncrypt;
    private final String serAddress;
    private final String dotAddress;
    private final String excAddress;
    private final String heaAddress;
    private final Collection<DotExcTag> dotExcTags;
    private final Map<String, String> mExtMaps;
    /**
     * Separate from the int resultCode; isOK does not check it and toString does not print it.
     */
    private final String errorCode;


    /**
     * getFinalUrl turns addresses shorter than this, meaning length 0 or 1, into an empty string.
     */
    private static final int MIN_URL_LEN = 2;


    /**
     * Public because ReportStrategy reuses both constants when it rewrites its own report URL.
     */
    public static final String URL_SPLIT = "/";
    public static final String TEST_V2_SUFFIX = "sdkcmp";

    public int getResultCode() {
        return resultCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getNetType() {
        return netType;
    }

    public int getUploadEnable() {
        return uploadEnable;
    }

    /**
     * Only 1 counts as enabled; getUploadEnable returns the raw value.
     */
    public boolean isUploadEnable() {
        return uploadEnable == 1;
    }


    public int getEncrypt() {
        return encrypt;
    }

    public int getCompress() {
        return compress;
    }

    public int getDotStatus() {
        return dotStatus;
    }

    public int getExcStatus() {
        return excStatus;
    }

    public int getSerStatus() {
        return serStatus;
    }

    public int getLogStatus() {
        return logStatus;
    }

    /**
     * The field and getter keep the spelling heaStaus, while the builder setter is named
     * heaStatus.
     */
    public int getHeaStaus() {
        return heaStaus;
    }

    public long getPolicySeq() {
        return policySeq;
    }

    public int getSerduration() {
        return serduration;
    }

    public int getSerfileSize() {
        return serfileSize;
    }

    public int getDotduration() {
        return dotduration;
    }

    public int getDotfileSize() {
        return dotfileSize;
    }

    public int getExcduration() {
        return excduration;
    }

    public int getExcfileSize() {
        return excfileSize;
    }

    public int getHeaduration() {
        return headuration;
    }

    public int getHeafileSize() {
        return heafileSize;
    }

    public int getHeaIsEncrypt() {
        return heaIsEncrypt;
    }

    public String getSerAddress() {
        // Each address getter recomputes the URL on every call; none of them returns the stored
        // value directly.
        return getFinalUrl(serAddress);
    }

    public String getDotAddress() {
        return getFinalUrl(dotAddress);
    }

    public String getExcAddress() {
        return getFinalUrl(excAddress);
    }

    public String getHeaAddress() {
        return getFinalUrl(heaAddress);
    }

    /**
     * Returns "" for null, empty or one-character input, so callers get no usable address rather
     * than null.
     */
    private String getFinalUrl(String origUrl) {
        if (TextUtils.isEmpty(origUrl) || origUrl.length() < MIN_URL_LEN) {
            return "";
        }

        // The release set is read on each call; a null set is handled like a set that lacks this
        // appKey.
        Set<String> releaseSet = ReportUtils.getReleaseUrlAppKeys();

        String url = origUrl;

        if (releaseSet != null && releaseSet.contains(appKey)) {
            // Release key: only one trailing slash is removed, so "host/path/" becomes "host/path"
            // and "host/path" comes back unchanged.
            if (url.endsWith(URL_SPLIT)) {
                url = url.substring(0, url.length() - 1);
            }
        } else {
            // Any other key gets the suffix: "host/path/" becomes "host/path/sdkcmp", and
            // "host/path" gets "/sdkcmp" appended. There is no check for an existing suffix, so
            // "host/path/sdkcmp" becomes "host/path/sdkcmp/sdkcmp".
            if (url.endsWith(URL_SPLIT)) {
                url += TEST_V2_SUFFIX;
            } else {
                url += (URL_SPLIT + TEST_V2_SUFFIX);
            }
        }

        return url;

    }

    public Collection<DotExcTag> getDotExcTags() {
        // Null becomes an immutable empty set; a non-null collection is the same instance that was
        // handed to the Builder.
        return (dotExcTags == null) ? Collections.<DotExcTag>emptySet() : dotExcTags;
    }

    public Map<String, String> getExtMaps() {
        // The extension map gets the same treatment: null reads as an immutable empty map.
        return (mExtMaps == null) ? Collections.<String, String>emptyMap() : mExtMaps;
    }

    /**
     * Copies references, not contents, so later changes to collections passed to the Builder show
     * through here.
     */
    private StrategyResponse(Builder builder) {
        appKey = builder.appKey;
        resultCode = builder.resultCode;
        uploadEnable = builder.uploadEnable;
        encrypt = builder.encrypt;
        compress = builder.compress;
        netType = builder.netType;
        dotStatus = builder.dotStatus;
        excStatus = builder.excStatus;
        serStatus = builder.serStatus;
        logStatus = builder.logStatus;
        heaStaus = builder.heaStaus;
        policySeq = builder.policySeq;
        serduration = builder.serduration;
        serfileSize = builder.serfileSize;
        dotduration = builder.dotduration;
        dotfileSize = builder.dotfileSize;
        excduration = builder.excduration;
        excfileSize = builder.excfileSize;
        headuration = builder.headuration;
        heafileSize = builder.heafileSize;
        heaIsEncrypt = builder.heaIsEncrypt;
        serAddress = builder.serAddress;
        dotAddress = builder.dotAddress;
        excAddress = builder.excAddress;
        heaAddress = builder.heaAddress;
        dotExcTags = builder.dotExcTags;
        mExtMaps = builder.mExtMaps;
        errorCode = builder.errorCode;
    }

    @Override
    public boolean isOK() {
        // Both parts must hold: resultCode 0 with an empty appKey still fails, and so does a
        // non-zero code with any appKey.
        return resultCode == StrategyConstants.RESULT_SUCCESS && !NullUtils.isEmpty(appKey);
    }

    public String getErrorCode() {
        return errorCode;
    }


    /**
     * Mutable staging object: every unset int stays 0, policySeq stays 0L, and strings and
     * collections stay null until their setter runs.
     */
    public static final class Builder {
        private String appKey;
        private int resultCode;
        private int uploadEnable;
        private int encrypt;
        private int compress;
        private int netType;
        private int dotStatus;
        private int excStatus;
        private int serStatus;
        private int logStatus;
        private int heaStaus;
        private long policySeq;
        private int serduration;
        private int serfileSize;
        private int dotduration;
        private int dotfileSize;
        private int excduration;
        private int excfileSize;
        private int headuration;
        private int heafileSize;
        private int heaIsEncrypt;
        private String serAddress;
        private String dotAddress;
        private String excAddress;
        private String heaAddress;
        private Collection<DotExcTag> dotExcTags;
        /**
         * These two fields are public, so they can be assigned directly as well as through extMaps
         * and errorCode.
         */
        public Map<String, String> mExtMaps;
        public String errorCode;




        public Builder() {

        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder resultCode(int val) {
            resultCode = val;
            return this;
        }

        public Builder uploadEnable(int val) {
            uploadEnable = val;
            return this;
        }

        public Builder dotStatus(int val) {
            dotStatus = val;
            return this;
        }

        public Builder excStatus(int val) {
            excStatus = val;
            return this;
        }

        public Builder serStatus(int val) {
            serStatus = val;
            return this;
        }

        public Builder logStatus(int val) {
            logStatus = val;
            return this;
        }

        /**
         * Stores into heaStaus despite the different setter name.
         */
        public Builder heaStatus(int val) {
            heaStaus = val;
            return this;
        }

        public Builder policySeq(long val) {
            policySeq = val;
            return this;
        }

        public Builder serDuration(int val) {
            serduration = val;
            return this;
        }

        public Builder serFileSize(int val) {
            serfileSize = val;
            return this;
        }

        public Builder dotDuration(int val) {
            dotduration = val;
            return this;
        }

        public Builder dotFileSize(int val) {
            this.dotfileSize = val;
            return this;
        }

        public Builder excDuration(int val) {
            this.excduration = val;
            return this;
        }

        public Builder excFileSize(int val) {
            excfileSize = val;
            return this;
        }

        public Builder heaDuration(int val) {
            headuration = val;
            return this;
        }

        public Builder heaFileSize(int val) {
            heafileSize = val;
            return this;
        }

        public Builder heaIsEncrypt(int val) {
            heaIsEncrypt = val;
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

        public Builder serAddress(String val) {
            serAddress = val;
            return this;
        }

        public Builder dotAddress(String val) {
            dotAddress = val;
            return this;
        }

        public Builder excAddress(String val) {
            excAddress = val;
            return this;
        }

        public Builder heaAddress(String val) {
            heaAddress = val;
            return this;
        }

        public Builder netType(int val) {
            netType = val;
            return this;
        }

        /**
         * The setter is named dotExcTagList, though it accepts any Collection, including a Set.
         */
        public Builder dotExcTagList(Collection<DotExcTag> val) {
            dotExcTags = val;
            return this;
        }

        public Builder extMaps(Map<String, String> val) {
            mExtMaps = val;
            return this;
        }

        public Builder errorCode(String code) {
            errorCode = code;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a new StrategyResponse that shares the
         * Builder's current references.
         */
        public StrategyResponse build() {
            return new StrategyResponse(this);
        }
    }

    @Override
    public String toString() {
        // appKey and errorCode are left out, and addresses are printed raw, before the getFinalUrl
        // rewrite.
        return "StrategyResponse{" +
                "resultCode=" + resultCode +
                ", uploadEnable=" + uploadEnable +
                ", encrypt=" + encrypt +
                ", compress=" + compress +
                ", dotStatus=" + dotStatus +
                ", excStatus=" + excStatus +
                ", serStatus=" + serStatus +
                ", logStatus=" + logStatus +
                ", heaStaus=" + heaStaus +
                ", policySeq=" + policySeq +
                ", serduration=" + serduration +
                ", serfileSize=" + serfileSize +
                ", dotduration=" + dotduration +
                ", dotfileSize=" + dotfileSize +
                ", excduration=" + excduration +
                ", excfileSize=" + excfileSize +
                ", headuration=" + headuration +
                ", heafileSize=" + heafileSize +
                ", heaIsEncrypt=" + heaIsEncrypt +
                ", serAddress='" + serAddress + '\'' +
                ", dotAddress='" + dotAddress + '\'' +
                ", excAddress='" + excAddress + '\'' +
                ", heaAddress='" + heaAddress + '\'' +
                ", netType=" + netType +
                ", dotExcTags=" + dotExcTags +
                ", mExtMaps=" + mExtMaps +
                '}';
    }
}
