/*
 * Tab entry for the detail page navigation bar, carrying a title and a numeric tab id. Most
 * IJuNaviItemData hooks return fixed values: no images, zero widths and padding, a height from the
 * dimen_55 resource, not VIP, not default, and the title as the voice tag.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import io.reactivex.Observable;

import java.util.Comparator;

/**
 * @description :详情页Tab数据
 */

public class DetailTabItem implements IJuNaviItemData {

    private String title;
    private int tabId;//当前Tab数据的id

    public DetailTabItem(String title, int tabId) {
        this.title = title;
        this.tabId = tabId;
    }

    /**
     * The three image getters return null rather than an empty Observable, so a caller cannot
     * subscribe to them without a null check.
     */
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
    public String getTitle() {
        return title;
    }

    @Override
    public int getTabItemWidth(Context context, TextPaint textPaint) {
        return 0;
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint textPaint) {
        return ResourceUtils.getDimen(R.dimen.dimen_55);
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return 0;
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getVoiceTag() {
        return title;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        return "tabId: " + tabId + ", title: " + title;
    }

    /**
     * Orders tabs by tabId, descending. For ids 5 and 2, compare returns 2 - 5 = -3, so the tab
     * with id 5 sorts first.
     */
    class MyComparator implements Comparator<DetailTabItem> {

        @Override
        public int compare(DetailTabItem o1, DetailTabItem o2) {
            return o2.tabId - o1.tabId;
        }
    }
}
