/*
 * Shows a load-failure layout over a BrowseFrameLayout and notifies a listener when it is added.
 * If the frame does not exist yet, addLoadingFailedView sets a pending flag, and
 * checkShowLoadFailed repeats the add once a frame is available. isLoadFailedViewAdded reports
 * whether a view has been recorded, and FragmentBackStackHelper reads it to decide whether to
 * re-add its entry.
 */
package com.ju.component.member.page.sdk.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;
import com.ju.component.member.ui.pagesdk.R;
import com.ju.lib.utils.log.LogUtil;

public class LoadFailedHelper {
    private static final String TAG = "page-sdk-LoadFailedHelper";

    public interface OnLoadFailedViewAddedListener {
        void onLoadFailedViewAdded();
    }

    /**
     * Set when a failure arrives before the frame exists; checkShowLoadFailed acts on it.
     */
    private boolean mPendingLoadingFailed;
    private View mLoadingFailedView;
    private OnLoadFailedViewAddedListener mListener;

    public boolean isLoadFailedViewAdded() {
        return mLoadingFailedView != null;
    }

    public void checkShowLoadFailed(Context context, BrowseFrameLayout browseFrame) {
        if (mPendingLoadingFailed) {
            addLoadingFailedView(context, browseFrame);
        }
    }

    /**
     * Returns true only when a new view was added. It returns false for a null context, a null
     * frame (the add is deferred), a view already on this frame, or a view already attached.
     */
    public boolean addLoadingFailedView(Context context, BrowseFrameLayout browseFrame) {
        LogUtil.i(TAG, "addLeftbarLoadingFaildView");
        if (context == null) {
            // 获取不到Context，则直接返回
            return false;
        }
        if (browseFrame == null) {
            LogUtil.i(TAG, "addLoadingFailedView, mBrowseFrame is null, view will be add onCreateView.");
            mPendingLoadingFailed = true;
            return false;
        }
        if (mLoadingFailedView != null && mLoadingFailedView.getParent() == browseFrame) {
            // Already shown on this frame: a repeated failure adds no second view.
            return false;
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.member_browse_load_fail, browseFrame, false);
        // The view is inflated with attachToRoot false, so it is normally not attached and is
        // added here.
        if (!ViewCompat.isAttachedToWindow(view)) {
            mLoadingFailedView = view;
            browseFrame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LogUtil.i(TAG, "addLeftbarLoadingFaildView addView.");
            if (mListener != null) {
                mListener.onLoadFailedViewAdded();
            }
            return true;
        }
        LogUtil.i(TAG,
                "addLeftbarLoadingFaildView, this view(" + view + ") has attached to window,"
                        + "do not need to addView,do nothing.");
        return false;
    }

    public void setOnLoadFailedViewAddedListener(OnLoadFailedViewAddedListener listener) {
        mListener = listener;
    }
}
