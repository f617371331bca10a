/*
 * Holds one navigation tab's data and adapts it to the navi bar's IJuNaviItemData contract. The
 * name also serves as title and voice tag, image addresses are exposed as single-value
 * Observables, and the sizing callbacks report 0. One of three constructors supplies the name,
 * plus optionally a width or the default flag, and setters fill in the rest. Nothing is validated,
 * so id, index and position id stay at their Java defaults until set.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ju.view.navibar.data.IJuNaviItemData;

import io.reactivex.Observable;

public class JuTabBean implements IJuNaviItemData {
    private int id;
    private String name;
    private String naviHeaderImage;
    private String naviLeftIconImage;//左边图标地址
    private String naviFocusIconImage;//选中是否显示背景地址
    private boolean isDefault = false;
    private int index;
    private boolean mIsVip;
    private String mPosId;
    private String pic = "";
    private String typeName = "";
    private int tabItemWidth = 0;
    /**
     * Stored apart from tabItemWidth; the bean only carries both values and never derives one from
     * the other.
     */
    private int tabRealWidth = 0;// tab实际展示的宽度

    private String picUrl;
    private String focusImageUrl;
    private String selectImageUrl;

    public JuTabBean(String name) {
        this.name = name;
    }

    public JuTabBean(String name, int tabItemWidth) {
        this.name = name;
        this.tabItemWidth = tabItemWidth;
    }

    public JuTabBean(String name, boolean isDefault) {
        this.name = name;
        this.isDefault = isDefault;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Reuses the display name, so whatever setName stores is also what voice matching sees.
     */
    @Override
    public String getVoiceTag() {
        return name;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getNaviHeaderImage() {
        return naviHeaderImage;
    }

    public void setNaviHeaderImage(String naviHeaderImage) {
        this.naviHeaderImage = naviHeaderImage;
    }

    public String getNaviFocusIconImage() {
        return naviFocusIconImage;
    }

    public void setNaviFocusIconImage(String naviFocusIconImage) {
        this.naviFocusIconImage = naviFocusIconImage;
    }

    public String getNaviLeftIconImage() {
        return naviLeftIconImage;
    }

    public void setNaviLeftIconImage(String naviLeftIconImage) {
        this.naviLeftIconImage = naviLeftIconImage;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String type) {
        this.typeName = type;
    }

    public int getTabItemWidth() {
        return tabItemWidth;
    }

    public void setTabItemWidth(int tabItemWidth) {
        this.tabItemWidth = tabItemWidth;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Emits picUrl once when it is non-empty; for null or "" it returns null, not an empty
     * Observable, so callers must null-check before subscribing.
     */
    @Override
    public Observable<String> getPicUrl() {
        if (!TextUtils.isEmpty(picUrl)) {
            return Observable.just(picUrl);
        }
        return null;
    }

    /**
     * Reads naviFocusIconImage, so setNaviFocusIconImage decides what is emitted; returns null
     * when that address is empty.
     */
    @Override
    public Observable<String> getFocusImageUrl() {
        if (!TextUtils.isEmpty(getNaviFocusIconImage())) {
            return Observable.just(getNaviFocusIconImage());
        }
        return null;
    }

    /**
     * Reads naviLeftIconImage, so the left icon address is what is emitted for the selected state;
     * returns null when it is empty.
     */
    @Override
    public Observable<String> getSelectImageUrl() {
        if (!TextUtils.isEmpty(getNaviLeftIconImage())) {
            return Observable.just(getNaviLeftIconImage());
        }
        return null;
    }

    @Override
    public boolean isVip() {
        return mIsVip;
    }

    public void setVip(boolean vip) {
        this.mIsVip = vip;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setFocusImageUrl(String focusImageUrl) {
        this.focusImageUrl = focusImageUrl;
    }

    public void setSelectImageUrl(String selectImageUrl) {
        this.selectImageUrl = selectImageUrl;
    }

    /**
     * Includes only index, name and position id; JuTabItem logs the bean in this form when a tab
     * is bound.
     */
    @Override
    public String toString() {
        return "index = " + index + " name = " + name + " mPosId = " + mPosId;
    }

    public int getTabRealWidth() {
        return tabRealWidth;
    }

    public void setTabRealWidth(int tabRealWidth) {
        this.tabRealWidth = tabRealWidth;
    }

    public String getmPosId() {
        return mPosId;
    }

    public void setmPosId(String mPosId) {
        this.mPosId = mPosId;
    }
    /**
     * Returns 0 for any context; the three sizing methods below likewise ignore their arguments
     * and return 0.
     */
    @Override
    public int getTabItemHPadding(Context context) {
        return 0;
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint textPaint) {
        return 0;
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }

    @Override
    public int getTabItemWidth(Context context, TextPaint textPaint) {
        return 0;
    }
}
