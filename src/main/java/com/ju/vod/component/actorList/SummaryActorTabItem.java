/*
 * A plain data holder for one navigation-bar tab, exposing a name, type, id and content list to
 * the navi bar through IJuNaviItemData. The title and the voice tag both come from tabName. It
 * supplies no images, so each URL observable is null. The size callbacks return 0, except the
 * horizontal padding, which is read from a dimension resource. It is never marked as default or
 * VIP.
 */
package com.ju.vod.component.actorList;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;

import io.reactivex.Observable;

import java.util.List;

public class SummaryActorTabItem implements IJuNaviItemData {
    public String tabName;// 菜单名称
    public int tabType;// 菜单类型
    public String tabId;
    /**
     * Raw, untyped list; its element type depends on what the caller stores here.
     */
    public List tabData;// 菜单内容数据

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public List getTabData() {
        return tabData;
    }

    public void setTabData(List tabData) {
        this.tabData = tabData;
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
    public String getTitle() {
        return tabName;
    }

    @Override
    public String getVoiceTag() {
        return tabName;
    }

    @Override
    public int getTabItemHPadding(Context context){
        // The only size taken from resources; needs a Context with access to this module's
        // dimen_20.
        return context.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint paint){
        return 0;
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        return 0;
    }

    @Override
    public int getTabItemWidth(Context context, TextPaint paint) {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isVip() {
        return false;
    }

}
