/*
 * Mutable holder for one search ad, with public fields for its identity, click target, media URLs
 * and video details, and a toString that lists every field for logging.
 */
package com.ju.component.search.unified.ad;

public class SearchAdShowInfo {
    public String adCode;//广告code
    public long adId;
    public String policyId;
    public int adType;//广告类型
    public int clicktype;//点击类型
    public String clickPath;//点击路径
    public String clickPkgName;//点击应用包名

    public String videoUrl;//视频地址
    public String posterUrl;//海报地址
    /**
     * Image URL that SearchAdPicView loads as its poster.
     */
    public String shelterUrl;

    //视频广告相关信息：类型，时长，md5
    public int videoAdType;
    public int videoDuration;
    /**
     * Stored as an int, not as a string.
     */
    public int videoMD5;

    @Override
    public String toString() {
        // Null string fields print as null inside the quotes.
        final StringBuffer sb = new StringBuffer("SearchAdShowInfo{");
        sb.append("adCode='").append(adCode).append('\'');
        sb.append(", adId=").append(adId);
        sb.append(", policyId='").append(policyId).append('\'');
        sb.append(", adType=").append(adType);
        sb.append(", clicktype=").append(clicktype);
        sb.append(", clickPath='").append(clickPath).append('\'');
        sb.append(", clickPkgName='").append(clickPkgName).append('\'');
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append(", posterUrl='").append(posterUrl).append('\'');
        sb.append(", shelterUrl='").append(shelterUrl).append('\'');
        sb.append(", videoAdType=").append(videoAdType);
        sb.append(", videoDuration=").append(videoDuration);
        sb.append(", videoMD5=").append(videoMD5);
        sb.append('}');
        return sb.toString();
    }
}
