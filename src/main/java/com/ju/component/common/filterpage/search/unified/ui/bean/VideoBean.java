/*
 * Holds the data of one video search result item: two ratings, an app name and package, episode
 * progress text, a duration, the isFee, isBuy and isClip ints, a detail URL and ThirdLoadInfo.
 * Each field is a plain property whose setter stores the value and whose getter returns it
 * unchanged. toString assembles them into one string.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.ju.component.common.filterpage.search.unified.business.entity.ThirdLoadInfo;

public class VideoBean extends BaseBean {

  /**
   * FITNESS_SEARCH holds "fitness", not "fitnessSearch", so use the constant rather than deriving
   * the spelling from its name.
   */
  public static final String TYPE_CODE = "typeCode";
  public static final String MEDIA_ID = "mediaId";
  public static final String FITNESS_SEARCH = "fitness";
  public static final String POSTER_URL = "posterUrl";
  public static final String LEFT_TOP_ICON_URL = "leftTopIconUrl";
  public static final String IS_FEE = "isFee";
  public static final String IS_BUY = "isBuy";

  /**
   * Both ratings are kept as strings, so any number formatting is left to whoever sets them.
   */
  private String mRate;
  private String mDoubanRate;
  private int isZreal;
  private String mAppName;
  private String mAppPackageName;
  private String detailUrl;

  // 当前集 含义–"更新至第4集"  logic：后台提供
  private String mCurrent;
  // 视频总集数。非全集时mTotal与mCurrent一致 含义–"可观看全6集"
  private String mTotal;
  // logic：总集数一致就是全集，否则是非全集
  private String mUpdateMark;

  /**
   * This class fixes no unit for the value; toString prints the raw number inside quotes.
   */
  private long mTimeLength;
  /**
   * isFee, isBuy and isClip are plain ints with a default of 0; this class gives their values no
   * meaning.
   */
  private int isFee;
  private int isBuy;
  private int isClip;

  /**
   * May be null, in which case toString prints "null" for it.
   */
  private ThirdLoadInfo thirdLoadInfo;

  /**
   * Accessor names keep the m prefix (getmRate, setmRate), so any lookup by name needs these exact
   * spellings.
   */
  public String getmRate() {
    return mRate;
  }

  public void setmRate(String mRate) {
    this.mRate = mRate;
  }

  public String getmDoubanRate() {
    return mDoubanRate;
  }

  public void setmDoubanRate(String mDoubanRate) {
    this.mDoubanRate = mDoubanRate;
  }

  public int getIsZreal() {
    return isZreal;
  }

  public void setIsZreal(int isZreal) {
    this.isZreal = isZreal;
  }

  public String getmAppName() {
    return mAppName;
  }

  public void setmAppName(String mAppName) {
    this.mAppName = mAppName;
  }

  public String getmAppPackageName() {
    return mAppPackageName;
  }

  public void setmAppPackageName(String mAppPackageName) {
    this.mAppPackageName = mAppPackageName;
  }

  public String getmCurrent() {
    return mCurrent;
  }

  public void setmCurrent(String mCurrent) {
    this.mCurrent = mCurrent;
  }

  public String getDetailUrl() {
    return detailUrl;
  }

  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }

  public ThirdLoadInfo getThirdLoadInfo() {
    return thirdLoadInfo;
  }

  public void setThirdLoadInfo(ThirdLoadInfo thirdLoadInfo) {
    this.thirdLoadInfo = thirdLoadInfo;
  }

  public String getmTotal() {
    return mTotal;
  }

  public void setmTotal(String mTotal) {
    this.mTotal = mTotal;
  }

  public int getIsFee() {
    return isFee;
  }

  public void setIsFee(int isFee) {
    this.isFee = isFee;
  }

  public int getIsBuy() {
    return isBuy;
  }

  public void setIsBuy(int isBuy) {
    this.isBuy = isBuy;
  }

  public String getmUpdateMark() {
    return mUpdateMark;
  }

  public void setmUpdateMark(String mUpdateMark) {
    this.mUpdateMark = mUpdateMark;
  }

  public int getIsClip() {
    return isClip;
  }

  public void setIsClip(int isClip) {
    this.isClip = isClip;
  }


  public long getmTimeLength() {
    return mTimeLength;
  }

  public void setmTimeLength(long mTimeLength) {
    this.mTimeLength = mTimeLength;
  }

  /**
   * Builds the text with StringBuffer appends, so null strings and a null thirdLoadInfo appear as
   * "null". isZreal is the only field of this class it omits. String fields are wrapped in single
   * quotes, but isFee, isBuy and isClip are not.
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("VideoBean{").append("mRate:'");
    sb.append(mRate).append("', ").append("mDoubanRate:'");
    sb.append(mDoubanRate).append("', ").append("mAppName:'");
    sb.append(mAppName).append("', ").append("mAppPackageName:'");
    sb.append(mAppPackageName).append("', ").append("mCurrent:'");
    sb.append(mCurrent).append("', ").append("mTotal:'");
    sb.append(mTotal).append("', ").append("mUpdateMark:'");
    sb.append(mUpdateMark).append("', ").append("mTimeLength:'");
    sb.append(mTimeLength).append("', ").append("isFee:");
    sb.append(isFee).append(", ").append("isBuy:");
    sb.append(isBuy).append(", ").append("isClip:");
    sb.append(isClip).append(", ").append("detailUrl:'");
    sb.append(detailUrl).append("', ").append("thirdLoadInfo:");
    sb.append(thirdLoadInfo).append('}');
    return sb.toString();
  }
}
