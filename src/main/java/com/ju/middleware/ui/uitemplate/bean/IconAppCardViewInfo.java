package com.ju.middleware.ui.uitemplate.bean;

import android.graphics.drawable.Drawable;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * Display data of an app icon card: corner mark, icon, app name, its function and description.
 */
public class IconAppCardViewInfo extends AbstractShowInfo implements IShowInfo {
    private String leftTopCornerUrl;
    private Drawable icon;
    private String iconName;
    private String iconType;
    private String appDescrible;

    public String getLeftTopCornerUrl() {
        return leftTopCornerUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconType() {
        return iconType;
    }

    public String getAppDescrible() {
        return appDescrible;
    }

    @Override
    public String getTitle() {
        return iconName;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
