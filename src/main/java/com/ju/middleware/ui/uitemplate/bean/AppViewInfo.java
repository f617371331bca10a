/*
 * Wraps an installed app's icon drawable, package name, class name and title as an IShowInfo; only
 * the title is exposed through the interface, and the icon is the one value that can be replaced
 * after construction.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.graphics.drawable.Drawable;

import com.ju.middleware.data.extra.template.IShowInfo;

public class AppViewInfo implements IShowInfo {

    private Drawable mAppDrawable;
    private String mPackageName;
    private String mClassName;

    /**
     * Stores all four values exactly as given, with no null checks, so any of them may be null.
     */
    public AppViewInfo(Drawable appDrawable, String packageName, String className, String title) {
        mAppDrawable = appDrawable;
        mPackageName = packageName;
        mClassName = className;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Declared after its getter but still only assigned in the constructor; there is no setter.
     */
    private String title;

    /**
     * Always null; like the poster getters below, no constructor argument backs these interface
     * values.
     */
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

    public Drawable getAppDrawable() {
        return mAppDrawable;
    }

    /**
     * Lets a caller swap the icon after construction, for example once a drawable has been loaded.
     */
    public void setAppDrawable(Drawable drawable) {
        mAppDrawable = drawable;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getClassName() {
        return mClassName;
    }
}
