/*
 * Holds public fields for one sidebar entry and exposes them through ISideBarData. Only the title,
 * taken from name, carries data through the interface; id and position are always 0, every image
 * and drawable getter returns null, and the voice tag is always requested.
 */
package com.ju.component.member.base.sidebar.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.List;

/**
 * 历史听,我的收藏等 侧边栏 类型
 */
public class UserRecordBarInfo implements ISideBarData {
    public String uuid;
    public int index;
    public String typeCode;
    public String subTypeCode;
    public String name;
    /**
     * History parameters sit in two separate fields, one for getting and one for deleting, and
     * they may hold different values.
     */
    public HistoryParam historyGetParam;
    public FavoriteParam favoriteParam;
    public List<String> contentType;
    public String sceneCode;
    public String reportTypeCode;
    public HistoryParam historyDeleteParam;
    public int pageType;
    public int product;


    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getPicUrl() {
        return null;
    }

    @Override
    public String getMarkerImageUrl() {
        return null;
    }

    @Override
    public String getFocusedImageUrl() {
        return null;
    }

    @Override
    public String getSelectedImageUrl() {
        return null;
    }

    @Override
    public int getPosition() {
        // The index field is not read here, so the sidebar sees position 0 for every entry.
        return 0;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return null;
    }

    @Override
    public Bitmap getLeftIcon() {
        return null;
    }

    @Override
    public boolean needVoiceTag() {
        return true;
    }

    @Override
    public Drawable getSmallImage() {
        return null;
    }

    @Override
    public Drawable getItemBackground() {
        return null;
    }
}
