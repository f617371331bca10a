/*
 * Adapts a DetailLazyLoadResp.ItemTab to the IJuNaviItemData interface of the navigation bar, so
 * each rank tab shows its column title and carries its column id.
 */
package com.ju.vod.component.rank;

import android.content.Context;
import android.text.TextPaint;

import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;

import io.reactivex.Observable;

public class VideoRankTabItem implements IJuNaviItemData {
    private DetailLazyLoadResp.ItemTab mBean;

    public VideoRankTabItem(DetailLazyLoadResp.ItemTab bean) {
        mBean = bean;
    }

    /**
     * Id, title and voice tag fall back to an empty string when no bean was given; the voice tag
     * is the same text as the title.
     */
    public String getId() {
        return mBean!=null?mBean.columnId:"";
    }

    @Override
    public String getTitle() {
        return mBean!=null?mBean.columnTitle:"";
    }

    @Override
    public int getTabItemMaxWidth(Context context) {
        // The width and height methods return 0 and the image getters return null; only the
        // horizontal padding comes from a resource, dimen_20.
        return 0;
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

    @Override
    public int getTabItemWidth(Context context, TextPaint paint) {
        return 0;
    }

    @Override
    public int getTabItemHPadding(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
    }

    @Override
    public int getTabItemHeight(Context context, TextPaint paint) {
        return 0;
    }

    @Override
    public boolean isDefault() {
        // No tab is marked as default or VIP.
        return false;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getVoiceTag() {
        return mBean!=null?mBean.columnTitle:"";
    }
}
