/*
 * Holds a category listing: the api string, filter id, signature server, title, total and a list
 * of MasterView entries with each sub-category's sizes, index and display flags. The
 * @SerializedName values let Gson read the same JSON keys that the LoganSquare mappers handle.
 * Changing a key here without changing the mapper makes the two disagree.
 */
package com.ju.vod.main.detail.ui.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分类json
 *
 */
public class NewsCategoryJson implements Serializable {

    @SerializedName("api")
    public String mApi;

    @SerializedName("filter_id")
    public long mFilterId;

    /**
     * Gson leaves this list null when the key is absent, so callers must handle null as well as an
     * empty list.
     */
    @SerializedName("masterViews")
    public List<MasterView> mMasterViews;

    @SerializedName("signatureServer")
    public String mSignatureServer;


    @SerializedName("title")
    public String mTitle;

    @SerializedName("total")
    public int mTotal;

    public static class MasterView {

        @SerializedName("from_re")
        public int mFromRe;

        @SerializedName("h_height")
        public int mHHeight;

        @SerializedName("height")
        public int mHeight;

        @SerializedName("index")
        public int mIndex;

        @SerializedName("is_display")
        public int mIsDisplay;

        @SerializedName("is_newline")
        public int mIsNewline;

        @SerializedName("navigationId")
        public String mNavigationId;

        @SerializedName("secondary_title")
        public String mSecondaryTitle;

        @SerializedName("sequence_enabled")
        public int mSequenceEnabled;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("total")
        public int mTotal;

    }
}
