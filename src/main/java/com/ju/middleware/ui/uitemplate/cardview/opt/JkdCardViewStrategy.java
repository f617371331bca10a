/*
 * Passes card lifecycle and data calls through to a JkdCardView. findStrategyViewTraversal keeps
 * the view only when it is a JkdCardView. Every forwarding method checks for null, so calls made
 * before that, or with a different view type, do nothing. Only JkdViewInfo data is bound. The card
 * also reports that it cannot show a play bean.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.view.JkdCardView;
import com.ju.middleware.ui.uitemplate.bean.JkdViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;

/**
 * describe:卡片页Jkd的页面
 */
public class JkdCardViewStrategy implements ICompositeViewUpdateStrategy, IPlayBeanCard {


    /**
     * Null until findStrategyViewTraversal receives a JkdCardView. It is not replaced by the view
     * passed to updateView.
     */
    private JkdCardView mFrame;

    @Override
    public void onVisible(){
        if (mFrame != null){
            mFrame.onVisible();
        }
    }

    @Override
    public boolean canShowPlayBean() {
        // This card never offers a play bean, so playBeanType's 0 goes with this false.
        return false;
    }

    @Override
    public int playBeanType() {
        return 0;
    }

    @Override
    public void onInVisible(){
        if (mFrame != null){
            mFrame.onInVisible();
        }
    }

    @Override
    public void setIsSmallView(boolean isSmall) {

    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        // Any other view type leaves the previously cached card, or null, in place.
        if (view instanceof JkdCardView){
            mFrame = (JkdCardView) view;
        }
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo info) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo info) {

    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // The three-argument form passes null as the play-bean view.
        updateView(context,view,info,null);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // Null info fails instanceof too, so null and other types are ignored.
        if (!(info instanceof JkdViewInfo)){
            return;
        }
        if (mFrame != null){
            mFrame.updateView(info,showPlayBeanInfo);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean isFocus) {

    }

    @Override
    public void release() {
        if (mFrame != null){
            // The card frees its own resources; the cached reference is kept.
            mFrame.releaseRes();
        }
    }
}
