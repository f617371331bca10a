/*
 * Maps a tab type to one of three page views and caches each view per PBVideoApi instance, so
 * repeated requests for the same type return the same view. Before a view is returned, it is
 * detached from any previous parent and its left position is reset to 0, so the caller can attach
 * it again.
 */
package com.ju.component.publicbusiness;

import android.content.Context;
import android.view.View;

import com.ju.component.publicbusiness.api.IPBVideoApi;
import com.ju.component.publicbusiness.detail.utils.AIVideoUtils;
import com.ju.component.publicbusiness.tab.aivideo.TabAiVideoPageView;
import com.ju.component.publicbusiness.tab.guessvideo.TabGuessVideoPageView;
import com.ju.component.publicbusiness.tab.minivideo.TabMiniVideoPageView;
import com.ju.lib.utils.log.LogUtil;

public class PBVideoApi implements IPBVideoApi {
    private final static String TAG = "PBVideoApi";
    private TabAiVideoPageView mTabAiVideoPageView;
    private TabGuessVideoPageView mTabGuessVideoPageView;
    private TabMiniVideoPageView mTabMiniVideoPageView;

    @Override
    public View getVideoView(Context context, long tabId, long tabType) {
        LogUtil.d(TAG, "getVideoView tabId : "
                ,tabId ," , tabType : " ,tabType);
        // Stays null for any tab type other than 120, 119 or 121, and is returned as null.
        View view = null;

        //ai video
        if (tabType == 120L) {
            if (mTabAiVideoPageView == null) {
                // A constructor exception is only logged. The field stays null, this call returns
                // null, and the next call for the same type tries again.
                try {
                    LogUtil.i(TAG, "getVideoView-TabAiVideoPageView");
                    mTabAiVideoPageView = new TabAiVideoPageView(context);
                } catch (Exception ex) {
                    LogUtil.i(TAG, "getVideoView-TabAiVideoPageView error ", ex.getMessage());
                }
            }

            view = mTabAiVideoPageView;

        } else if (tabType == 119L) {
            //recommand video
            if (mTabGuessVideoPageView == null) {
                try {
                    LogUtil.i(TAG, "getVideoView-TabGuessVideoPageView");
                    mTabGuessVideoPageView = new TabGuessVideoPageView(context);
                } catch (Exception ex) {
                    LogUtil.i(TAG, "getVideoView-TabGuessVideoPageView error ", ex.getMessage());
                }
            }

            view = mTabGuessVideoPageView;

        } else if (tabType == 121L) {
            //short video
            if (mTabMiniVideoPageView == null) {
                try {
                    LogUtil.i(TAG, "getVideoView-TabMiniVideoPageView");
                    mTabMiniVideoPageView = new TabMiniVideoPageView(context);
                } catch (Exception ex) {
                    LogUtil.i(TAG, "getVideoView-TabMiniVideoPageView error ", ex.getMessage());
                }

            }

            view = mTabMiniVideoPageView;

        }

        // Detaching is needed because an Android View can have only one parent; adding a cached
        // view that is still attached elsewhere would throw.
        AIVideoUtils.removeFromParent(view);

        if (view != null) {
            view.setLeft(0);
        }

        return view;
    }
}
