/*
 * Plain holder for seven strings describing a played item, with no validation. DisplayModeHelper
 * reads them on its record thread, where a null or empty program or episode id is replaced by "0".
 */
package com.ju.device.ability.playmode;

public class DisplayModeVideoInfo {

    private String mProgramId;
    private String mEpisodeId;
    private String mTitle;
    private String mCategoryId;
    private String mContentType;
    private String mVendorId;
    private String mModeId;

    public String getProgramId() {
        return mProgramId;
    }

    public void setProgramId(String programId) {
        mProgramId = programId;
    }

    public String getEpisodeId() {
        return mEpisodeId;
    }

    public void setEpisodeId(String episodeId) {
        mEpisodeId = episodeId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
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

    /**
     * DisplayModeHelper writes this value to the DISPLAY_MODE column exactly as given.
     */
    public String getmModeId() {
        return mModeId;
    }

    public void setmModeId(String mModeId) {
        this.mModeId = mModeId;
    }
}
