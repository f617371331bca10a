/*
 * Adapts a VideoEduCenterCardView to the card strategy interface. findStrategyViewTraversal casts
 * the given view without a check and registers it as the card view, so it must be called with that
 * type before anything else. Both updateView variants pass the small-view flag before the data, so
 * the card lays out with the current size mode. Focus changes are forwarded, and on focus loss the
 * card is also invalidated so that it redraws.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCenterCardView;

public class VideoEduCardViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "VideoEduCardViewStrategy";
    private boolean mIsSmallView;

    private VideoEduCenterCardView mVideoEduCenterCardView;

    @Override
    public void findStrategyViewTraversal(View view, int depth) {
        // The depth argument is ignored; any other view type raises ClassCastException here.
        mVideoEduCenterCardView =(VideoEduCenterCardView) view;
        setCardView(mVideoEduCenterCardView);

    }

    @Override
    public void setIsSmallView(boolean isSmallView) {
        this.mIsSmallView = isSmallView;
    }

    @Override
    public void updateView(Context context , View parent, IShowInfo item) {
        LogUtil.d(TAG,"updateView 1");
        if (mVideoEduCenterCardView != null) {
            mVideoEduCenterCardView.setmIsSmallView(mIsSmallView);
            mVideoEduCenterCardView.updateView(item);
        }
    }

    @Override
    public void updateView(Context context , View parent, IShowInfo item, View view) {
        LogUtil.d(TAG,"updateView 2");
        if (mVideoEduCenterCardView != null) {
            mVideoEduCenterCardView.setmIsSmallView(mIsSmallView);
            mVideoEduCenterCardView.updateView(item,view);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo item, boolean hasFocus) {
        LogUtil.d(TAG,"focusStateChanged");
        if (mVideoEduCenterCardView != null) {
            mVideoEduCenterCardView.updateView(hasFocus);
        }
        // Only focus loss forces a redraw; focus gain relies on updateView(hasFocus).
        if (!hasFocus && mVideoEduCenterCardView != null) {
            mVideoEduCenterCardView.invalidate();
        }
    }
}
