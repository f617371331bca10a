/*
 * Holds focus box settings for a host view until the box view exists, then applies them to it.
 * Before getBoxView, the setters write into a FocusBoxViewState. getBoxView creates the view,
 * replays that state once and drops it, and later setters go straight to the view.
 */
package com.ju.view.card.border;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

public class FocusBoxViewController {
    private static final String TAG = "FocusBoxViewController";
    private final View          mHost;
    private FocusBoxViewState mBoxViewState;
    private FocusBoxView mFocusBoxView;

    public FocusBoxViewController(View view) {
        mHost = view;
        mBoxViewState = new FocusBoxViewState();
    }

    public FocusBoxView getBoxView(int[] array) {
        mFocusBoxView = new FocusBoxView(mHost);
        setFocusState(array);
        return mFocusBoxView;
    }

    private void setFocusState(int[] array) {
        // A second getBoxView call finds the state already cleared, so the new view gets none of
        // the buffered settings.
        FocusBoxViewState temp = mBoxViewState;
        if (temp == null) {
            return;
        }
        mFocusBoxView.setShowFocusBackground(mBoxViewState.isShowFocusBackground, array);
        Drawable drawable = mBoxViewState.mPendantDrawable;
        // The pendant flag goes before the icon so check() can select the child controller and the
        // icon is not dropped. The special flag goes last so it does not send the earlier calls to
        // the default controller.
        mFocusBoxView.setChildShowPendant(drawable != null);
        if (drawable != null) {
            mFocusBoxView.setChildBorderIconDrawable(drawable);
        }
        mFocusBoxView.setIsSpecialController(mBoxViewState.isSpecialController);

        mBoxViewState = null;
    }

    // 设置是否显示焦点背景
    public void setShowChildVIBackground(boolean isShow, int[] array) {
        FocusBoxView tv = mFocusBoxView;
        // While no view exists, only the flag is kept; this array is discarded and the one passed
        // to getBoxView is used instead.
        if (tv == null) {
            LogUtil.i(TAG, "setShowChildVIBackground: ", isShow);
            FocusBoxViewState temp = mBoxViewState;
            if (temp != null) {
                temp.isShowFocusBackground = isShow;
            }
        } else {
            tv.setShowFocusBackground(isShow, array);
        }
    }

    // 设置焦点框Icon
    public void setChildFocusBoxPendant(Drawable drawable) {
        FocusBoxView tv = mFocusBoxView;
        if (tv == null) {
            LogUtil.i(TAG, "setChildFocusBoxPendant: ", drawable);
            FocusBoxViewState temp = mBoxViewState;
            if (temp != null) {
                temp.mPendantDrawable = drawable;
            }
        } else {
            tv.setChildShowPendant(drawable != null);
            if (drawable != null) {
                mFocusBoxView.setChildBorderIconDrawable(drawable);
            }
        }
    }

    public void setFocusBoxHideChildVI(final boolean isSpecialController) {
        final FocusBoxView tv = mFocusBoxView;
        if (tv == null) {
            LogUtil.i(TAG, "setFocusBoxHideChildVI: ", isSpecialController);
            FocusBoxViewState temp = mBoxViewState;
            if (temp != null) {
                temp.isSpecialController = isSpecialController;
            }
        } else {
            tv.setIsSpecialController(isSpecialController);
        }
    }

}
