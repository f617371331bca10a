/*
 * Describes one tab of the result page's navigation bar and answers the bar's layout and image
 * queries. It holds the category, search key, log and search parameters for that tab. Title and
 * voice tag both return title. Sizes come from dimension resources, and a null context gives 0 for
 * padding and height. The image queries return null, and the VIP and default flags are always
 * false.
 */
package com.ju.component.search.result.entity;

import android.content.Context;
import android.text.TextPaint;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.navibar.data.AbsJuNaviItemData;

import io.reactivex.Observable;

/**
 * 结果页 响应参数对应的tab
 */
public class ResultTabItemData extends AbsJuNaviItemData {
    public String categoryId;
    public String card;
    public LogInfo logInfo;
    public String searchKey;
    public String title;
    public int num;
    /**
     * 是否是搜出来的人物节目tab上的一级品类（传0）
     */
    public int specialType;
    /**
     * 是否是搜出来的人物节目tab上的一级品类的二级品类（传0）
     */
    public String specialKey;
    public boolean isSelection;
    public int castType;
    public String role;
    /** 内容类型：icon或text */
    public String contentType;

    //app类型
    public int appType;
    /** 首选tab位 */
    public boolean firstTab;

    public SearchObjectType searchTabObjectType;

    /**
     * 是否是ALL还是对象库的tab
     */
    public boolean isAllType() {
        // True only when the tab's object type is the ALL type; a null searchTabObjectType gives
        // false.
        return SearchObjectType.ALL == searchTabObjectType;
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
    public int getTabItemWidth(Context context, TextPaint paint) {
        // Returns 0 whatever the paint, so the width is not measured from the title text here.
        return 0;
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        // Reads the upper bound from a dimension resource; getDimensionPixelSize converts it to
        // whole pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_284);
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(R.dimen.dimen_21);
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint paint) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(R.dimen.dimen_52);
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    /**
     * SeriesTabResultItem.convertSearchSeriesInfoToList sets this, and every tab it builds points
     * to the same SearchParams object, so changing it through one tab shows in all of them.
     */
    public SearchParams searchParams;

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    @Override
    public Observable<String> getFocusImageUrl() {
        return null;
    }

    @Override
    public Observable<String> getSelectImageUrl() {
        return null;
    }

    @Override
    public Observable<String> getPicUrl() {
        return null;
    }
}
