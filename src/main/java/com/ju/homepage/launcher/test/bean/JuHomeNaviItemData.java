/*
 * Supplies navigation-bar item data from a single title string: getTitle returns the constructor's
 * title, every image getter and the voice tag return null, both flags return false, and all four
 * size methods return 0.
 */
package com.ju.homepage.launcher.test.bean;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;

import io.reactivex.Observable;

public class JuHomeNaviItemData implements IJuNaviItemData {
    /**
     * Package-private and set only in the constructor; a null title passes through unchanged to
     * getTitle.
     */
    String mTitle;
    public JuHomeNaviItemData(String title){
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public Observable<String> getPicUrl() {
        return null;
    }

    @Override
    public Observable<String> getSelectImageUrl() {
        return null;
    }

    @Override
    public Observable<String> getFocusImageUrl() {
        return null;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public String getVoiceTag() {
        return null;
    }

    /**
     * Returns 0 without measuring, so the context and text paint go unused here and in the other
     * size methods.
     */
    @Override
    public int getTabItemWidth(Context context, TextPaint textPaint) {
        return 0;
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint textPaint) {
        return 0;
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return 0;
    }
}
