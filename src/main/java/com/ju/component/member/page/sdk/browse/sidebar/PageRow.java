/*
 * A side-bar entry built only from a header item: its title is the header's name, its position is
 * 0, it supplies no icon, image URL or drawable, it asks for a voice tag, and it is never drawn as
 * a row view.
 */
package com.ju.component.member.page.sdk.browse.sidebar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.Row;
import com.ju.view.sidebar.data.ISideBarData;

public class PageRow extends Row implements ISideBarData {

    public PageRow(HeaderItem headerItem) {
        super(headerItem);
    }

    @Override
    public final boolean isRenderedAsRowView() {
        return false;
    }

    /**
     * Reports 0 for every instance, whatever its place in the list.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public Bitmap getLeftIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        // Needs a non-null header item, otherwise this throws NullPointerException.
        return this.getHeaderItem().getName();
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
    public String getSelectedImageUrl() {
        return null;
    }

    @Override
    public String getFocusedImageUrl() {
        return null;
    }

    @Override
    public Drawable getSmallImage() {
        return null;
    }

    @Override
    public Drawable getItemBackground() {
        return null;
    }

    @Override
    public boolean needVoiceTag() {
        return true;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return null;
    }
}
