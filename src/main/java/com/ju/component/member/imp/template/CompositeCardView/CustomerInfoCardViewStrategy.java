/*
 * Adapts a composite personal-info card to the card update strategy interface by passing calls on
 * to an OptBaseCardView. findStrategyViewTraversal or updateView stores that view in mFrame.
 * Attach, detach, focus and release calls reach it only after it has been stored, and do nothing
 * before that. Visibility, background, page and small-view hooks are empty.
 */
package com.ju.component.member.imp.template.CompositeCardView;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;

public class CustomerInfoCardViewStrategy implements ICompositeViewUpdateStrategy {
    private static final String TAG = "CustomerInfoCardViewStrategy";
    /**
     * Stays null until findStrategyViewTraversal or updateView receives an OptBaseCardView; each
     * later match replaces it.
     */
    private OptBaseCardView mFrame;
    @Override
    public void attachToWindow() {
        if (mFrame != null){
            mFrame.attachToWindow();
        }
    }

    @Override
    public void detachFromWindow() {
        if (mFrame != null){
            mFrame.detachFromWindow();
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean hasFocus) {
        if (mFrame != null){
            // Only the focus flag reaches the frame; the context and show info are not passed on.
            mFrame.focusStateChanged(hasFocus);
        }

    }

    @Override
    public void findStrategyViewTraversal(View parentView, int viewType) {
        // A view of any other type is ignored and leaves mFrame as it was.
        if (parentView instanceof OptBaseCardView){
            mFrame = (OptBaseCardView) parentView;
            mFrame.findStrategyViewTraversal(parentView,viewType);
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {

    }

    @Override
    public void updateView(Context context, View itemView, IShowInfo showInfo) {
        LogUtil.i(TAG,"updateView");
        // Both checks must pass. A PersonalViewInfo bound to a plain View, or other show info on a
        // frame, updates nothing and stores nothing.
        if (showInfo instanceof PersonalViewInfo && itemView instanceof OptBaseCardView){
            mFrame = (OptBaseCardView) itemView;
            mFrame.updateView(showInfo);

        }
    }

    @Override
    public void updateView(Context context, View itemView, IShowInfo showInfo, View updateView) {
        // The extra view argument is dropped, so this acts exactly like the three-argument form.
        updateView(context,itemView,showInfo);
    }

    @Override
    public void release() {
        if (mFrame != null){
            mFrame.releaseRes();
        }
    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void setIsSmallView(boolean isSmallView) {

    }
}
