/*
 * Passes point-draw data on to an OptBaseCardView used as a composite card.
 * findStrategyViewTraversal or a successful updateView stores the frame in mFrame, and release is
 * the only later call that uses it. Attach, detach, focus, visibility, background and page hooks
 * are all empty here.
 */
package com.ju.component.member.imp.template.CompositeCardView;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PointDrawDataInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;

public class PointTaskCardViewStrategy implements ICompositeViewUpdateStrategy {

    private static final String TAG = "PointTaskCardViewStrategy";
    /**
     * Stays null until findStrategyViewTraversal or updateView receives an OptBaseCardView;
     * release does nothing while it is null.
     */
    private OptBaseCardView mFrame;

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

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean hasFocus) {

    }

    @Override
    public void findStrategyViewTraversal(View parentView, int viewType) {
        if (parentView instanceof OptBaseCardView) {
            mFrame = (OptBaseCardView) parentView;
            mFrame.findStrategyViewTraversal(parentView, viewType);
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
        PointDrawDataInfo info = null;
        if (showInfo instanceof PointDrawDataInfo) {
            info = (PointDrawDataInfo) showInfo;
        }
        // Show info that is not a PointDrawDataInfo, including null, stops here without touching
        // the view or mFrame.
        if (info == null){
            return;
        }

        if (itemView instanceof OptBaseCardView){
            OptBaseCardView frame = (OptBaseCardView) itemView;

            // The frame is updated before it is stored, so mFrame ends up as the view that last
            // received valid point data.
            frame.updateView(showInfo);
            mFrame = frame;
        }

    }

    @Override
    public void updateView(Context context, View itemView, IShowInfo showInfo, View updateView) {
        // The trailing view argument is ignored and the call goes to the three-argument
        // updateView.
        updateView(context,itemView,showInfo);
    }

}
