/*
 * Describes one navigation-bar tab by adapting a tab id and title to IJuNaviItemData. The title
 * also serves as the voice tag and the height comes from a dimension resource. Padding, width and
 * max width return 0, the three image observables return null and isVip returns false, so this
 * item gives the bar only text, height and the default flag.
 */
package com.ju.vod.main.detail.widget.sportdetail.module;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import io.reactivex.Observable;

import java.util.Comparator;

public class SportDetailTabItem implements IJuNaviItemData {
    private int tabId;
    private String title;

    /**
     * Starts false and changes only through setDefault; isDefault reports it through the
     * interface.
     */
    private boolean isDefault = false;

    public SportDetailTabItem(String title, int tabId) {
        this.title = title;
        this.tabId = tabId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTag() {
        return title;
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint paint) {
        return ResourceUtils.getDimen(R.dimen.dimen_55);
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return 0;
    }

    @Override
    public int getTabItemWidth(Context context, TextPaint paint) {
        return 0;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public Observable<String> getPicUrl() {
        return null;
    }

    @Override
    public Observable<String> getFocusImageUrl() {
        return null;
    }

    @Override
    public Observable<String> getSelectImageUrl() {
        return null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTabId() {
        return tabId;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        StringBuilder msg = new StringBuilder();
        msg.append("tabId: ").append(tabId)
                .append(", title: ").append(title);

        return msg.toString();
    }

    /**
     * Sorts items by descending tabId: for lhs 3 and rhs 5 it returns 2, so the item with id 5
     * comes first.
     */
    class MyComparator implements Comparator<SportDetailTabItem> {
        @Override
        public int compare(SportDetailTabItem lhs, SportDetailTabItem rhs) {
            return rhs.tabId - lhs.tabId;
        }
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }
}
