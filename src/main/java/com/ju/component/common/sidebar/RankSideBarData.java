/*
 * Supplies a text-only sidebar entry: the id and title are fixed at construction, while the type
 * code and position are public fields that callers can change. Every image, drawable and icon
 * getter returns null, so the sidebar has only the title to draw, and needVoiceTag always answers
 * true.
 */
package com.ju.component.common.sidebar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.view.sidebar.data.ISideBarData;

import java.io.Serializable;

public class RankSideBarData implements ISideBarData, Serializable {
    private final long mId;
    private final String mTitle;
    public int mTypeCode;
    /**
     * No constructor sets this, so getPosition returns 0 until a caller assigns it.
     */
    public int mPosition;

    public RankSideBarData(long id, String title, int typeCode) {
        mId = id;
        mTitle = title;
        mTypeCode = typeCode;
    }

    @Override
    public boolean needVoiceTag() {
        // Always true, whatever the title or type code.
        return true;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getPicUrl() {
        return null;
    }

    @Override
    public String getSelectedImageUrl() {
        return null;
    }

    @Override
    public String getFocusedImageUrl() {
        return null;
    }

    @Override
    public String getMarkerImageUrl() {
        return null;
    }

    @Override
    public Drawable getSmallImage() {
        return null;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return null;
    }

    @Override
    public Drawable getItemBackground() {
        return null;
    }

    /**
     * 侧边栏‘排行’item左侧图标，不支持
     */
    @Override
    public Bitmap getLeftIcon() {
        return null;
    }

    @Override
    public String toString() {
        // Also prints the type code and position, which callers can change after construction.
        return "RankSideBarData{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mTypeCode=" + mTypeCode +
                ", mPosition=" + mPosition +
                '}';
    }
}
