/*
 * Contract for card views that bind IShowInfo data, expose their AbsDrawManager and ICardViewInfo,
 * and receive visibility, focus and window attach and detach callbacks.
 */
package com.ju.middleware.ui.card.base;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;

public interface IBaseCardView extends ICardView{
    //更新ui
    void updateView(IShowInfo viewInfo, View parent);
    //设置是否是小的view
    void setIsSmallView(boolean isSmall);
    ICardViewInfo getCardViewInfo();
    //可见
    void onVisible();
    //不可见
    void onInVisible();

    void focusStateChanged(boolean gainFocus);
    /**
     * Returns the manager whose draw paints this card's content.
     */
    AbsDrawManager getDrawManager();
    void loadBgImmediate(Context context,IShowInfo viewInfo);
    void loadBgImmediateSmallBg(Context context,IShowInfo viewInfo);
    void attachToWindow();
    void detachFromWindow();
    void findStrategyViewTraversal(View view, int depth);
}
