/*
 * Callbacks through which a widget reports load results and failures to its host screen and asks
 * it to adjust layout, scrolling, loading indication and the detail background. The column-album
 * widget forwards its presenter's results here; for the main item it calls onMainItemLoadComplete
 * before the list form of onLoadWidgetSuccess.
 */
package com.ju.component.member.columnalbum.widget.base;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface OnTemplateListener<T> {
    Context getFragmentContext();

    View getRootView();

    void onLoadWidgetSuccess(T data, boolean isMainItem);

    void onLoadWidgetSuccess(List<T> data);

    void onLoadWidgetFail(boolean isMainItem, int code, String message);

    void onMainItemLoadComplete();

    void refreshMaskView(boolean isMask);

    void setVerticalGridViewTopMargin(int px);

    void setScrollable(boolean scroll);

    void scrollToTop();

    void showLoadingView();

    void dismissLoadingView();

    void showDetailBackground(String url);

    void showDetailBackgroundColor(String color);
}
