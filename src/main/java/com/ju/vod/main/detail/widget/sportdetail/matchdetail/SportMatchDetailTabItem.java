/*
 * Tab data for the match detail nav bar that carries only a title, which also serves as the voice
 * tag. It supplies no image URLs and returns 0 for width, height and max width. Its horizontal
 * padding comes from the dimen_20 resource, and it is never marked VIP or default.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;

import io.reactivex.Observable;

public class SportMatchDetailTabItem implements IJuNaviItemData {
    private String title;

    public SportMatchDetailTabItem(String title) {
        this.title = title;
    }

    /**
     * All three image getters return null rather than an empty Observable.
     */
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
        return 0;
    }

    /**
     * The only size this item supplies, read from resources on each call.
     */
    @Override
    public int getTabItemHPadding(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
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
}
