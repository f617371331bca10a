/*
 * Interface for the data behind one sidebar item: its id, title, image URLs for selected, focused
 * and marker states, local drawables and icons, layout position and a voice-tag flag.
 */
package com.ju.view.sidebar.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ISideBarData {
    long getId();

    String getPicUrl();

    String getTitle();

    Drawable getSmallImage();

    // 获得焦点效果，选中后 显示的图片URL
    String getSelectedImageUrl();

    // 人眼视觉聚焦效果 图片URL
    String getFocusedImageUrl();

    // 角标显示图URL
    String getMarkerImageUrl();

    // 加载 本地默认图，不设置时，使用selector，图片中设置默认状态和选中状态
    Drawable getLeftDefaultDrawable();

    // 布局方位
    int getPosition();

    boolean needVoiceTag();

    Bitmap getLeftIcon();

    Drawable getItemBackground();

}
