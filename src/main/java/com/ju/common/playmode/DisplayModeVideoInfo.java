/*
 * Holds one video's play-record fields; callers or DisplayModeHelper's default builder fill it,
 * and DisplayModeHelper reads it field by field when building provider rows.
 */
package com.ju.common.playmode;

public class DisplayModeVideoInfo {
    /**
     * DisplayModeHelper writes "0" in place of a null or empty value, and its end update finds the
     * open row by this id.
     */
    private String mProgramId;
    /**
     * Written to the provider's series id column; a null or empty value becomes "0".
     */
    private String mEpisodeId;
    private String mTitle;
    /**
     * Title, category, content type, vendor and mode are written to the provider as they are,
     * including null.
     */
    private String mCategoryId;
    private String mContentType;
    private String mVendorId;
    private String mModeId;
    /**
     * Both AI indexes are written as 0 when they were never set.
     */
    private int mAiIndex = 0;
    private int mAiLevelIndex = 0;

    public String getProgramId() {
        return mProgramId;
    }
    public void setProgramId(String programId) {
        mProgramId = programId;
    }
    public String getEpisodeId() {
        return mEpisodeId;
    }
    public void setEpisodeId(String mSeriesId) {
        this.mEpisodeId = mSeriesId;
    }
    public String getTitle() {
        return mTitle;
    }
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    public String getCategoryId() {
        return mCategoryId;
    }
    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }
    public String getContentType() {
        return mContentType;
    }
    public void setContentType(String contentType) {
        mContentType = contentType;
    }
    public String getVendorId() {
        return mVendorId;
    }
    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }
    public String getmModeId() {
        return mModeId;
    }
    public void setmModeId(String mMode) {
        this.mModeId = mMode;
    }
    public int getAiIndex() {
        return mAiIndex;
    }
    public void setAiIndex(int aiIndex) {
        this.mAiIndex = aiIndex;
    }
    public int getAiLevelIndex() {
        return mAiLevelIndex;
    }
    public void setAiLevelIndex(int aiLevelIndex) {
        this.mAiLevelIndex = aiLevelIndex;
    }
}
