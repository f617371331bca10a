/*
 * Contract for one navigation bar item. Images come as RxJava Observables of URL strings, so they
 * can be resolved asynchronously, while the title, flags and tab sizes are answered synchronously
 * from a Context and TextPaint.
 */
package com.ju.view.navibar.data;

import android.content.Context;
import android.text.TextPaint;

import io.reactivex.Observable;

public interface IJuNaviItemData {

    //普通焦点图
    Observable<String> getPicUrl();

    //选中图
    Observable<String> getSelectImageUrl();

    //聚焦图
    Observable<String> getFocusImageUrl();

    //显示名字
    String getTitle();

    String getVoiceTag();

    boolean isDefault();

    boolean isVip();

    int getTabItemHeight(Context context, TextPaint textPaint);

    int getTabItemMaxWidth(Context context);

    int getTabItemHPadding(Context context);

    int getTabItemWidth(Context context, TextPaint textPaint);

}
