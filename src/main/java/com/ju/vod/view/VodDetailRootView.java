/*
 * Frame layout whose child draw order depends on the header's screen status, so the player and
 * content views can change which one is drawn on top. init stores the three views and only then
 * turns on custom drawing order, so getChildDrawingOrder, which reads mHeader, only runs after
 * init. Children that are not the player or content keep the default order.
 */
package com.ju.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.detail.VideoDetailHeadView;

public class VodDetailRootView extends FrameLayout {
    private VideoDetailHeadView mHeader;
    private View mPlayer;
    private View mContent;

    public VodDetailRootView(Context context) {
        super(context);
    }

    public VodDetailRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodDetailRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(VideoDetailHeadView header, View player, View content) {
        mHeader = header;
        mPlayer = player;
        mContent = content;

        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View view = getChildAt(i);
        if (view == null) {
            return super.getChildDrawingOrder(childCount, i);
        }

        // outside the small-screen mode the player and the content swap drawing order
        if (view == mPlayer) {
            // Small-screen status keeps the identity order. Otherwise the player's slot returns i
            // + 1 and the content's slot returns i - 1. Example: player at 1 and content at 2 make
            // slot 1 draw child 2 and slot 2 draw child 1, which puts the player on top; this only
            // works when the content directly follows the player.
            if (mHeader.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                return i;
            } else {
                return i + 1;
            }
        } else if (view == mContent) {
            if (mHeader.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                return i;
            } else {
                return i - 1;
            }
        }

        return super.getChildDrawingOrder(childCount, i);
    }
}
