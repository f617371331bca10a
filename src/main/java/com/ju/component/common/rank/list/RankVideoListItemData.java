/*
 * List item model for one rank entry. It keeps its list position, copies display fields from a
 * RankVideoListData in setData, and inflates the rank content item layout on request. setRootView
 * must be called before getContentView, because inflation uses the stored context and parent.
 */
package com.ju.component.common.rank.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.imp.R;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.list.IDefaultListData;

public class RankVideoListItemData implements IDefaultListData {
    private int mPosition;
    private ViewGroup mRootView;
    private Context mContext;
    public String mEepisode;
    public String mScore;
    public String mHeat = "";
    public String mDesc = "";
    public DataTile mTag;
    public String mCorner;
    public String mPosterUrl = "";
    public int mRankposition = 0;
    public String mTitle;
    private int mLayoutResId = R.layout.common_imp_rank_content_list_item;

    public RankVideoListItemData(int position) {
        mPosition = position;
    }


    public void setRootView(Context context, ViewGroup root) {
        mRootView = root;
        mContext = context;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public View getContentView() {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view. Each call inflates a fresh view.
        return LayoutInflater.from(mContext).inflate(mLayoutResId, mRootView, false);
    }


    public void setData(RankVideoListData videoData) {
        // A null argument keeps the previous values. These start as empty strings for heat,
        // description and poster URL, 0 for rank position, and null for the other fields.
        if (videoData != null) {
            mEepisode = videoData.getEpisode();
            mScore = videoData.getScore();
            mHeat = videoData.getHeat();
            mDesc = videoData.getDesc();
            mCorner = videoData.getCorner();
            mPosterUrl = videoData.getPosterUrl();
            mRankposition = videoData.getPosition();
            mTitle = videoData.getTitle();
            mTag = videoData.getTag();

        }

    }


}
