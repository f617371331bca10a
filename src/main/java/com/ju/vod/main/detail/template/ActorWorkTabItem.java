/*
 * Presents a plain tab name as navigation-bar item data: the name serves as both title and voice
 * tag. No image URLs are supplied, the item is neither VIP nor default, width, height and padding
 * are all 0, and only the maximum width comes from a dimension resource.
 */
package com.ju.vod.main.detail.template;

import android.content.Context;
import android.text.TextPaint;

import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import io.reactivex.Observable;

public class ActorWorkTabItem implements IJuNaviItemData {

    private final String tabName;

    public ActorWorkTabItem(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getTitle() {
        return this.tabName;
    }

    @Override
    public Observable<String> getPicUrl() {
        // No image source is supplied, and null is returned here rather than an empty Observable,
        // as with the other two image getters.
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
    public int getTabItemWidth(Context context, TextPaint textPaint) {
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

    @Override
    public int getTabItemMaxWidth(Context context) {
        // The dimension is read through ResourceUtils; the context argument is not used.
        return ResourceUtils.getDimen(R.dimen.dimen_384);
    }

    @Override
    public String getVoiceTag() {
        return this.tabName;
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
