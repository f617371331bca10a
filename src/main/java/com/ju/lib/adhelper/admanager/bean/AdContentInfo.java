/*
 * Holds the data of one ad entry as a Serializable bean that is filled through its setters, for
 * example by the JSON mapper. On top of the plain accessors it derives values from the stored
 * fields. It parses the "W:H" aspect ratio into two ints and classifies the entry by comparing
 * adType, contentType and dspType against fixed codes. It also checks and resolves the trv, recmd
 * and 3d subfolders under adPath on the file system, and copies identifying fields into an
 * AdReportParam. The folder methods touch the disk on every call, and nothing here is
 * synchronized.
 */
package com.ju.lib.adhelper.admanager.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 广告请求 response bean
 */
public class AdContentInfo implements Serializable {
    /**
     * Subfolder names that are joined to adPath with File.separator. The recmd name is also
     * exposed through getFolderRecmd.
     */
    private static final String FOLDER_TRV = "trv";
    private static final String FOLDER_RECMD = "recmd";
    private static final String FOLDER_3D = "3d";

    private int index;
    private int adType; //广告类型

    private long startTime;

    private long relativeTime;

    private String adCode;
    private String policyId;
    private String objectId;

    private int clicktype;
    private long adId;
    private String packageName;
    private String clickPath;
    private String tmpClickPath;
    /**
     * Base directory that the scale and 3d checks and path getters build on.
     */
    private String adPath;
    private String miniAdPath;
    private String adUrl;
    private String miniAdUrl;
    private String ext;
    /**
     * Expected as "width:height"; the two aspect-ratio getters parse it.
     */
    private String aspectratio;
    private String adMd5;
    private String miniAdMd5;
    private String text;
    private String textBack;
    private String detailId;
    private String bgUrl;
    private String clickPkgName;
    private int duration;
    private int minDur;
    /**
     * Compared against ExtType.SVGA by isImaxVideoAd.
     */
    private String dspType;
    private int playPosition;
    private int inspireType;
    private int inspireNum;
    private String inspireDur;
    private String inspireUrl;
    private String ua;
    private String interact;
    /**
     * The value 60 marks an entry for isFloatRecmdAd.
     */
    private int contentType;
    private String provideId;

    private String videoId;

    private String mediaId;

    private int homeAdShowType;

    private int outSideAdType;

    private String monUrl;
    private String clickMonUrl;
    private String expire;

    public int getHomeAdShowType() {
        return homeAdShowType;
    }

    public void setHomeAdShowType(int homeAdShowType) {
        this.homeAdShowType = homeAdShowType;
    }

    /**
     * Trims the text, splits it on ':' and parses the first part. Example: " 16:9 " gives 16, and
     * "16" with no colon also gives 16. Empty or null text gives -1, and so does any parse
     * failure, which is caught, such as "16 :9" where the part "16 " keeps its space.
     */
    public int getAspectratioWidth() {
        try {
            if (!TextUtils.isEmpty(aspectratio)) {
                String[] array = aspectratio.trim().split(":");
                if (array != null && array.length > 0) {
                    return Integer.valueOf(array[0]);
                }
            }
        } catch (Throwable e) {
        }
        return -1;
    }

    /**
     * Parses the part after the first ':'. "16:9" gives 9 and "16:9:1" also gives 9. "16" and
     * "16:" give -1, because split drops trailing empty parts and leaves a single element. Empty
     * text or a parse failure also gives -1.
     */
    public int getAspectratioHeight() {
        try {
            if (!TextUtils.isEmpty(aspectratio)) {
                String[] array = aspectratio.trim().split(":");
                if (array != null && array.length > 1) {
                    return Integer.valueOf(array[1]);
                }
            }
        } catch (Throwable e) {
        }
        return -1;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getMonUrl() {
        return monUrl;
    }

    public void setMonUrl(String monUrl) {
        this.monUrl = monUrl;
    }

    public String getClickMonUrl() {
        return clickMonUrl;
    }

    public void setClickMonUrl(String clickMonUrl) {
        this.clickMonUrl = clickMonUrl;
    }

    public int getOutSideAdType() {
        return outSideAdType;
    }

    public void setOutSideAdType(int outSideAdType) {
        this.outSideAdType = outSideAdType;
    }

    public String getMiniAdUrl() {
        return miniAdUrl;
    }

    public void setMiniAdUrl(String miniAdUrl) {
        this.miniAdUrl = miniAdUrl;
    }

    public String getMiniAdMd5() {
        return miniAdMd5;
    }

    public void setMiniAdMd5(String miniAdMd5) {
        this.miniAdMd5 = miniAdMd5;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClicktype() {
        return clicktype;
    }

    public void setClicktype(int clicktype) {
        this.clicktype = clicktype;
    }

    public String getClickPath() {
        return clickPath;
    }

    public void setClickPath(String clickPath) {
        this.clickPath = clickPath;
    }

    public String getTmpClickPath() {
        return tmpClickPath;
    }

    public void setTmpClickPath(String tmpClickPath) {
        this.tmpClickPath = tmpClickPath;
    }

    public String getAdPath() {
        return adPath;
    }

    public void setAdPath(String adPath) {
        this.adPath = adPath;
    }

    public String getMiniAdPath() {
        return miniAdPath;
    }

    public void setMiniAdPath(String miniAdPath) {
        this.miniAdPath = miniAdPath;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(long relativeTime) {
        this.relativeTime = relativeTime;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAspectratio() {
        return aspectratio;
    }

    public void setAspectratio(String aspectratio) {
        this.aspectratio = aspectratio;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextBack() {
        return textBack;
    }

    public void setTextBack(String textBack) {
        this.textBack = textBack;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getClickPkgName() {
        return clickPkgName;
    }

    public void setClickPkgName(String clickPkgName) {
        this.clickPkgName = clickPkgName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMinDur() {
        return minDur;
    }

    public void setMinDur(int minDur) {
        this.minDur = minDur;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDspType() {
        return dspType;
    }

    public void setDspType(String dspType) {
        this.dspType = dspType;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getInspireType() {
        return inspireType;
    }

    public void setInspireType(int inspireType) {
        this.inspireType = inspireType;
    }

    public int getInspireNum() {
        return inspireNum;
    }

    public void setInspireNum(int inspireNum) {
        this.inspireNum = inspireNum;
    }

    public String getInspireDur() {
        return inspireDur;
    }

    public void setInspireDur(String inspireDur) {
        this.inspireDur = inspireDur;
    }

    public String getInspireUrl() {
        return inspireUrl;
    }

    public void setInspireUrl(String inspireUrl) {
        this.inspireUrl = inspireUrl;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getProvideId() {
        return provideId;
    }

    public void setProvideId(String provideId) {
        this.provideId = provideId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getInteract() {
        return interact;
    }

    public void setInteract(String interact) {
        this.interact = interact;
    }

    /**
     * Returns a new AdReportParam carrying adCode, adId, packageName, policyId and objectId plus
     * the recordType passed in. No other field of this bean is copied.
     */
    public AdReportParam trans2AdReportParam(int recordType) {
        AdReportParam param = new AdReportParam();
        param.setAdCode(adCode);
        param.setAdId(adId);
        param.setRecordType(recordType);
        param.setPackageName(packageName);
        param.setPolicyId(policyId);
        param.setObjectId(objectId);
        return param;
    }

    /**
     * Prints only some of the fields; values such as ua, mediaId, videoId, monUrl, ext and the
     * mini-ad fields do not appear in the text.
     */
    @Override
    public String toString() {
        return "AdContentInfo{" +
                "packageName:'" + packageName + '\'' +
                ", adCode:'" + adCode + '\'' +
                ", adId:" + adId +
                ", policyId:'" + policyId + '\'' +
                ", adType:" + adType +
                ", dspType:'" + dspType + '\'' +
                ", clicktype:" + clicktype +
                ", clickPath:'" + clickPath + '\'' +
                ", clickPkgName:'" + clickPkgName + '\'' +
                ", adPath:'" + adPath + '\'' +
                ", miniAdPath:'" + miniAdPath + '\'' +
                ", objectId:'" + objectId + '\'' +
                ", index:" + index + ", startTime:" + startTime +
                ", relativeTime:" + relativeTime +
                ", adUrl:'" + adUrl + '\'' +
                ", aspectratio:'" + aspectratio + '\'' +
                ", adMd5:'" + adMd5 + '\'' +
                ", text:'" + text + '\'' +
                ", textBack:'" + textBack + '\'' +
                ", bgUrl:'" + bgUrl + '\'' +
                ", detailId:'" + detailId + '\'' +
                ", duration:'" + duration + '\'' +
                ", minDur:'" + minDur + '\'' +
                ", playPosition:" + playPosition + '\'' +
                ", inspireDur:" + inspireDur + '\'' +
                ", inspireNum:" + inspireNum + '\'' +
                ", inspireType:" + inspireType + '\'' +
                ", inspireUrl:" + inspireUrl + '\'' +
                ", interact:'" + interact +
                '}';
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getAdMd5() {
        return adMd5;
    }

    public void setAdMd5(String adMd5) {
        this.adMd5 = adMd5;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * True for adType 20, 7, 40 or 41. These groups overlap with the other type checks: 20 is also
     * a zip frame, 7 is also 3D, 40 is also magic, and 41 is the type the scale-folder methods
     * use.
     */
    public boolean isNormalFloatAd() {
        return adType == 20 || adType == 7 || adType == 40 || adType == 41;
    }

    public boolean isFloatAdZipFrame() {
        return adType == 20 || adType == 43;
    }

    /**
     * Shares 42 with isValidHomeAnimFloatAd, which accepts 42 on its own.
     */
    public boolean isFloatAd3D() {
        return adType == 7 || adType == 42;
    }

    public boolean isFloatAdMagic() {
        return adType == 40;
    }

    public boolean isOpenDoorNormalAd() {
        return adType == 54;
    }

    public boolean isTrvPlusAd() {
        return adType == 51;
    }

    public boolean isDetailOpenVideo() {
        return adType == 56;
    }

    /**
     * Needs both conditions: dspType equal to "1" (TextUtils.equals treats a null dspType as
     * unequal) and adType 14 or 4. An adType 14 entry with another dspType fails here but still
     * passes isM3u8ShowType.
     */
    public boolean isImaxVideoAd() {
        if (!TextUtils.equals(dspType, ExtType.SVGA)) {
            return false;
        }
        if (adType == 14 || adType == 4) {
            return true;
        }

        return false;
    }

    public boolean isM3u8ShowType() {
        return adType == 14;
    }

    public boolean isFloatRecmdAd() {
        return contentType == 60;
    }

    /**
     * True only for adType 41 with a non-empty adPath under which both trv and recmd exist as
     * directories. Example: adPath "/a/b" checks "/a/b/trv" and "/a/b/recmd". Empty folders still
     * pass.
     */
    public boolean isValidScaleTrv() {
        if (adType != 41
                || TextUtils.isEmpty(adPath)) {
            return false;
        }
        File folderTrv = new File(adPath + File.separator + FOLDER_TRV);
        File folderRecmd = new File(adPath + File.separator + FOLDER_RECMD);
        if (!folderTrv.exists()
                || !folderTrv.isDirectory()
                || !folderRecmd.exists()
                || !folderRecmd.isDirectory()) {
            return false;
        }
        return true;
    }

    /**
     * adType 44 passes without any disk check, because its 3d path comes from adUrl rather than a
     * folder. adType 41 needs both the 3d and recmd directories under adPath.
     */
    public boolean isValidScaleTransparent3d() {
        if (adType == 44) {
            return true;
        }

        if (adType != 41
                || TextUtils.isEmpty(adPath)) {
            return false;
        }
        File folder3d = new File(adPath + File.separator + FOLDER_3D);
        File folderRecmd = new File(adPath + File.separator + FOLDER_RECMD);
        if (!folder3d.exists()
                || !folder3d.isDirectory()
                || !folderRecmd.exists()
                || !folderRecmd.isDirectory()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the absolute path of the first entry that listFiles reports in the recmd folder. The
     * File API does not fix that order, and the entry may itself be a directory. Returns "" when
     * adType is not 41, adPath is empty, the folder is missing, or listFiles gives null or no
     * entries.
     */
    public String getScaleRecmdPath() {
        if (adType == 41
                && !TextUtils.isEmpty(adPath)) {
            File folderRecmd = new File(adPath + File.separator + FOLDER_RECMD);
            if (folderRecmd.exists() && folderRecmd.isDirectory()) {
                File[] files = folderRecmd.listFiles();
                if (files != null && files.length > 0) {
                    return files[0].getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * adType 44 returns adUrl as it is, which may be null. adType 41 picks the first listed entry
     * of the 3d folder, the same way getScaleRecmdPath does for recmd, and everything else gives
     * "".
     */
    public String getScaleTransparent3dPath() {
        if (adType == 44) {
            return adUrl;
        }
        if (adType == 41
                && !TextUtils.isEmpty(adPath)) {
            File folder3d = new File(adPath + File.separator + FOLDER_3D);
            if (folder3d.exists() && folder3d.isDirectory()) {
                File[] files = folder3d.listFiles();
                if (files != null && files.length > 0) {
                    return files[0].getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * Builds the path without checking adType or whether the folder exists; isValidScaleTrv is the
     * method that confirms it.
     */
    public String getScaleTrvPath() {
        return adPath + File.separator + FOLDER_TRV;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public static String getFolderRecmd() {
        return FOLDER_RECMD;
    }

    /**
     * Checks run in order and stop at the first match: adType 42, adType 51, an IMAX video ad,
     * then a float recommendation. AdDataUtils, and so the context, is consulted only for adType
     * 43, and any other entry gives false.
     */
    public boolean isValidHomeAnimFloatAd(Context context) {
        if (adType == 42) {
            return true;
        }
        if (adType == 51) {
            return true;
        }
        if (isImaxVideoAd()) {
            return true;
        }
        if (isFloatRecmdAd()) {
            return true;
        }
        if (adType == 43
                && AdDataUtils.isADServiceSupportFloatAdHomeAnim(context)) {
            return true;
        }
        return false;
    }

    public boolean isLiveAdType(){
        return adType == 17;
    }

    /**
     * The one value that isImaxVideoAd compares dspType against.
     */
    public static final class ExtType {
        public static final String SVGA = "1";
    }

    /**
     * Four distinct integer codes, 27 to 30, grouped under names.
     */
    public static final class AdLogType {
        public static final int AD_LOG_SHOW = 27;
        public static final int AD_LOG_CLICK = 28;
        public static final int AD_LOG_PLAY_VIDEO = 29;
        public static final int AD_LOG_SKIP = 30;
    }

    /**
     * FLOAT_AD_IMAX has the same value as ExtType.SVGA, so a dspType check gives the same result
     * against either constant.
     */
    public static final class DspType {
        public static final String FLOAT_AD_IMAX = "1";
        public static final String FLOAT_AD_LIVE = "4";
    }
}
