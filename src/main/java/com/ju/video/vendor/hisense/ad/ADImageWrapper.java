/*
 * Keeps up to four image ad views (pause, corner, clock, scene, ad-type codes 3 to 6) as children
 * of a full-size overlay FrameLayout that it attaches on top of a player container. adShow creates
 * the matching view on first use, raises the wrapper to the top of its parent, and then either
 * shows the ads or only stores them, depending on screen size, pause-view visibility and the last
 * player state. onMeasure scales fixed-size children to a 1920x1080 design base and detects
 * large/small screen transitions, which are posted to a main-looper handler that shows or hides
 * the corner, clock and scene views. Player and ad state changes arrive through onStateChanged,
 * which compares them with the previous states and calls onPause, onResume or onStop.
 * ImageListener passes view events on to the AD model, and both inner classes reach the wrapper
 * only through a SoftReference.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADEventListener;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import com.ju.video.vendor.hisense.ad.models.AD;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.view.ADClockView;
import com.ju.video.vendor.hisense.ad.view.ADCornerView;
import com.ju.video.vendor.hisense.ad.view.ADPauseView;
import com.ju.video.vendor.hisense.ad.view.ADSceneView;
import com.ju.video.vendor.hisense.ad.view.IADImageView;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * ADImageWrapper class for image ad show/hide controller.
 */
public class ADImageWrapper extends FrameLayout implements IADImageController {
    private static final String TAG = "ADImageWrapper2";
    // SCREEN_TYPE
    private static final int SCREEN_TYPE_LARGE = 0;
    private static final int SCREEN_TYPE_SMALL = 1;
    /**
     * One shared params instance is used each time the wrapper is added to a parent, so the
     * overlay always fills that parent and is centered.
     */
    private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    // 开发基于的宽高为： 1920 x 1080
    private static int SCREEN_WIDTH;
    private static int SCREEN_HEIGHT;
    /**
     * Float constants make w / MAX_WIDTH a float division instead of integer truncation to 0 or 1.
     */
    private static final float MAX_WIDTH = 1920;
    private static final float MAX_HEIGHT = 1080;
    // Data
    private IContextProvider mContext;
    private ImageHandler mHandler;
    private ViewGroup mContainer;
    /**
     * Created here so it is never null; setMedia updates this object rather than replacing it, and
     * ImageListener reads it when reporting events.
     */
    private MediaInfo mMedia = new MediaInfo();
    /**
     * Defaults to 0, which equals SCREEN_TYPE_LARGE, so a first measure on a large screen posts
     * nothing and only a switch to small is acted on.
     */
    private int mScreenType; // current screenType by width*height
    private IADImageView mPauseView; // ADImage for Play Pause
    private IADImageView mCornerView; // ADImage for Play Corner
    private IADImageView mClockView; // ADImage for Play Clock
    private IADImageView mSceneView; // ADImage for Play Scene
    private IADCallback mADCallback;
    /**
     * Last non-ad state seen by onStateChanged; pause ads may be shown only while it is 6.
     */
    private int mPlayPreState; // State of player
    /**
     * Last ad state seen by onStateChanged; the value 14 lets a later main state of 5 trigger
     * onResume.
     */
    private int mADPlayPreState; // AD played state

    /**
     * Builds a wrapper with no container and no callback; it stays detached, and getADImageView
     * refuses, until setContainer is called.
     */
    public ADImageWrapper(IContextProvider provider) {
        this(provider, (FrameLayout) null, null);
    }

    /**
     * mContext must be assigned before getScreenSize and before any measure; the handler is
     * created before setContainer so the wrapper is fully usable once it joins the view tree.
     */
    public ADImageWrapper(IContextProvider provider, FrameLayout wrapper, IADCallback cb) {
        super(provider.getContext());
        mContext = provider;
        mHandler = new ImageHandler(this);
        getScreenSize();
        if (wrapper != null) {
            setContainer(wrapper);
        }
        mADCallback = cb;
    }

    /*******************************************************************/

    private void getScreenSize() {
        int[] wh = Tools.getScreenSize(mContext.getContext());
        // A shorter array leaves the previous static values in place.
        if (wh.length >= 2) {
            SCREEN_WIDTH = wh[0];
            SCREEN_HEIGHT = wh[1];
        }
    }

    /**
     * Moves the wrapper to the end of the given parent's child list so it draws above the player;
     * a null parent or the current parent makes this a no-op.
     */
    private void changeParent(ViewGroup parent) {
        if (parent == null) {
            LogUtil.w(TAG, "invalid parent: parent == null");
            return;
        }
        ViewGroup pre = (ViewGroup) this.getParent();
        if (pre == parent) {
            LogUtil.w(TAG, "the same parent: ", parent);
            return;
        }
        // The count is read before removal, but because the old parent differs from the new one,
        // the index still appends the wrapper as the last child.
        int childCount = parent.getChildCount();
        LogUtil.d(TAG, "wrapper container changeParent = ", parent, ", childCount = ", childCount, ", pre = ",
                pre);
        if (pre != null) {
            // removeViewInLayout detaches without asking the old parent for a new layout pass.
            pre.removeViewInLayout(this);
        }
        parent.addView(this, childCount, DEFAULT_LAYOUT_PARAMS);
    }

    /*******************************************************************/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //measure context
        convertToRealContext();
        // The superclass first measures every child with normal FrameLayout rules; the loop below
        // re-measures only children that are not full-size in both dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Example: measured at 1280x720, wR and hR are both about 0.667, so a child declared
        // 300x200 is re-measured to (int)(300*0.667)=200 by (int)(200*0.667)=133; taking the
        // smaller ratio keeps the design aspect ratio.
        float wR = w / MAX_WIDTH;
        float hR = h / MAX_HEIGHT;
        LogUtil.d(TAG, "-- onMeasure: w = ", w, ", h = ", h, ", wR = ", wR,
                ", hR = ", hR, ", SCREEN_WIDTH = ", SCREEN_WIDTH, ", SCREEN_HEIGHT = ", SCREEN_HEIGHT);
        float min = Math.min(wR, hR);
        // measure children scaled to the 1920 x 1080 base
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children that match the parent in both dimensions keep the measurement from
            // super.onMeasure.
            if (lp.width != LayoutParams.MATCH_PARENT || lp.height != LayoutParams.MATCH_PARENT) {
                // A MATCH_PARENT side is forced to exactly the wrapper's size, while a fixed side
                // is scaled by min and passed through getChildMeasureSpec with no padding.
                int childWidthMeasure = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY) :
                        getChildMeasureSpec(widthMeasureSpec, 0, (int) (lp.width * min));
                int childHeightMeasure = lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY) :
                        getChildMeasureSpec(heightMeasureSpec, 0, (int) (lp.height * min));
                child.measure(childWidthMeasure, childHeightMeasure);
            }
        }

        // Runs on every measure pass, but onLargeScreen and onSmallScreen act only on a change of
        // mScreenType.
        if (checkScreenChanged(w, h) > 0) {
            onLargeScreen();
        } else {
            onSmallScreen();
        }
    }

    /**
     * Skips all work when the view already uses the provider's context; otherwise it rewrites the
     * wrapper and all its descendants, and any failure is logged and swallowed so measuring
     * continues.
     */
    private void convertToRealContext() {
        if (getContext() == mContext.getContext()) {
            return;
        }
        try {
            changeContextInfo(this, mContext.getContext());
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "convertToRealContext error --> ", throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Walks depth-first, updating children before the group itself.
     */
    protected final void changeContextInfo(View view, Context context) throws Throwable {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeContextInfo(group.getChildAt(i), context);
            }
        }
        changeViewContext(view, context);
    }

    protected final void changeViewContext(View view, Context context) throws Throwable {
        if (view == null) {
            return;
        }
        // Locks on the view object while the context is read and replaced.
        synchronized (view) {
            Context viewContext = view.getContext();
            if (viewContext != context) {
                LogUtil.w(TAG, "convertToRealContext , view = ", view, " , getContext() from ", viewContext, " to ", context);
                // Writes Android View's private mContext field by reflection, since View offers no
                // setter for its context.
                ReflectUtil.setField(View.class, view, "mContext", context);
            }
        }
    }

    /*******************************************************************/

    private int checkScreenChanged(int w, int h) {
        // Returns 1 or -1 and never 0; callers only test the sign.
        return Tools.isLargeScreen(mContext.getContext(), w, h) ? 1 : -1;
    }

    /**
     * Acts only on a small-to-large transition and posts a message, so the views are shown on the
     * main looper after the current measure pass.
     */
    private void onLargeScreen() {
        if (mScreenType == SCREEN_TYPE_SMALL) {
            mScreenType = SCREEN_TYPE_LARGE;
            // Send Large Screen msg to handler.
            mHandler.handleLargeScreen();
        }
    }

    /**
     * Acts only on a large-to-small transition and posts the hide the same way.
     */
    private void onSmallScreen() {
        if (mScreenType == SCREEN_TYPE_LARGE) {
            mScreenType = SCREEN_TYPE_SMALL;
            // Send Small Screen msg to handler.
            mHandler.handleSmallScreen();
        }
    }

    /**
     * Re-shows corner, clock and scene with show(null) instead of a new ad list; the pause view is
     * not restored here.
     */
    private void handleLargeScreen() {
        LogUtil.d(TAG, "handleLargeScreen -- ");
        if (mCornerView != null && !mCornerView.isShowing()) {
            mCornerView.show(null);
        }
        if (mClockView != null && !mClockView.isShowing()) {
            mClockView.show(null);
        }
        if (mSceneView != null && !mSceneView.isShowing()) {
            mSceneView.show(null);
        }
    }

    private void handleSmallScreen() {
        LogUtil.d(TAG, "handleSmallScreen -- ");
        // Hides corner, clock and scene only; a showing pause view stays visible.
        hideCornerClock();
    }

    /*******************************************************************/

    @Override
    public void setContainer(ViewGroup container) {
        LogUtil.d(TAG, "setContainer -- container = ", container);
        mContainer = container;
        // mContainer is assigned even when container is null, and getADImageView then refuses
        // every request.
        changeParent(container);
    }

    @Override
    public void setMedia(MediaInfo media) {
        LogUtil.d(TAG, "setMedia -- media = ", media);
        mMedia.set(media);
    }

    @Override
    public boolean adShow(ImageADList ads) {
        // Returns true only when the wrapper has no parent; as a side effect it raises the wrapper
        // to the last child position.
        if (checkEmptyParent()) {
            return false;
        }
        if (checkEmptyData(ads)) {
            return false;
        }

        int adType = ads.adType;
        LogUtil.d(TAG, "adShow --> type = ", adType, ", ads = ", ads);
        boolean result;
        // Null when there is no container or adType is not 3 to 6.
        IADImageView adImage = getADImageView(ads);
        if (adImage == null) {
            return false;
        } else if (mScreenType == SCREEN_TYPE_SMALL) {
            LogUtil.i(TAG, "-- adShow, SCREEN_TYPE_SMALL, just set data");
            adImage.setData(ads);
            result = false;
        } else if (adType != 3 && mPauseView != null && mPauseView.isShowing()) {
            LogUtil.i(TAG, "-- adShow, other image while pause showing, just set data");
            adImage.setData(ads);
            result = false;
        } else if (adType != 3) { // show other image
            result = adImage.show(ads);
        } else if (checkNoPauseState(ads)) { // Pause image with no pause state
            result = false;
        } else {
            result = adImage.show(ads); // show PauseImage
        }
        LogUtil.i(TAG, "-- adShow, type = ", adType, ", result = ", result);
        // After a successful pause show, a message is posted and the handler calls
        // onShowPauseInternal on the main looper.
        if (result && adType == 3) {
            mHandler.onShowPauseInternal();
        }
        return result;
    }

    private boolean checkNoPauseState(ImageADList ads) {
        // 6: player paused
        if (6 != mPlayPreState) {
            LogUtil.e(TAG, "adShow -- return with No Pause State");
            return true;
        }
        return false;
    }

    private boolean checkEmptyData(ImageADList ads) {
        // Null and empty lists are both rejected before the type is read.
        if (ads == null || ads.isEmpty()) {
            LogUtil.e(TAG, "adShow -- return with empty ImageADList");
            return true;
        }
        return false;
    }

    private boolean checkEmptyParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            LogUtil.e(TAG, "adShow -- return with empty parent");
            return true;
        } else {
            int count = parent.getChildCount();
            int index = parent.indexOfChild(this);
            LogUtil.d(TAG, "parent.getChildCount = ", count, ", index = ", index);
            // Example: with count 3 and index 0 the wrapper is removed, leaving 2 children, and
            // re-added at index 2, the end; re-adding also resets its layout params to
            // DEFAULT_LAYOUT_PARAMS.
            if (index < count - 1) {
                parent.removeView(this);
                parent.addView(this, count - 1, DEFAULT_LAYOUT_PARAMS);
                LogUtil.d(TAG, " newIndex = ", parent.indexOfChild(this));
            }
        }
        // Always false once a parent exists, after any reordering is done.
        return false;
    }

    /**
     * Target of MSG_ON_SHOW_PAUSE_INTERNAL; it only logs.
     */
    private void onShowPauseInternal() {
        LogUtil.d(TAG, "onShowPauseInternal -->");
    }

    /**
     * Only views that are currently showing are hidden; the hide results are used just for
     * logging.
     */
    private void hideCornerClock() {
        boolean hideCor = false;
        boolean hideClo = false;
        boolean hideSce = false;
        if (mCornerView != null && mCornerView.isShowing()) {
            hideCor = mCornerView.hide();
        }
        if (mClockView != null && mClockView.isShowing()) {
            hideClo = mClockView.hide();
        }
        if (mSceneView != null && mSceneView.isShowing()) {
            hideSce = mSceneView.hide();
        }
        LogUtil.d(TAG, "-- hideCornerClock: hideCor = ", hideCor, " , hideClo = ", hideClo, " hideSce = ", hideSce);
    }

    /**
     * Requires mContainer even though the ad views are added to the wrapper itself.
     */
    private IADImageView getADImageView(ImageADList ads) {
        IADImageView adImage = null;
        if (mContainer == null) {
            LogUtil.e(TAG, "getADImageView -- return with null container");
            return null;
        }
        int adType = ads.adType;
        // 3: pause, 4: corner, 5: clock, 6: scene
        if (adType == 3) {
            if (mPauseView == null) {
                mPauseView = new ADPauseView(mContext.getContext());
                addView((ADPauseView) mPauseView);
            }
            adImage = mPauseView;
        } else if (adType == 4) {
            if (mCornerView == null) {
                mCornerView = new ADCornerView(mContext.getContext());
                ((ADCornerView) mCornerView).setmADCallback(mADCallback);
                addView((ADCornerView) mCornerView);
            }
            adImage = mCornerView;
        } else if (adType == 5) {
            if (mClockView == null) {
                mClockView = new ADClockView(mContext.getContext());
                addView((ADClockView) mClockView);
            }
            adImage = mClockView;
        } else if (adType == 6) {
            if (mSceneView == null) {
                mSceneView = new ADSceneView(mContext.getContext());
                ((ADSceneView) mSceneView).setmADCallback(mADCallback);
                addView((ADSceneView) mSceneView);
            }
            adImage = mSceneView;
        }
        // Re-attaches a view that was moved to another parent or detached; a view already under
        // the wrapper is left alone.
        if (adImage != null) {
            View adView = (View) adImage;
            ViewParent parent = adView.getParent();
            if (parent == null) {
                addView(adView);
            } else if (parent != this) {
                ((ViewGroup) parent).removeView(adView);
                addView(adView);
            }
            adImage.setParameter(ads);
            // A new listener is set on every call, replacing the one from the previous call.
            adImage.setEventListener(new ImageListener(this));
        }

        LogUtil.d(TAG, "-- getADImageView: return adImage = ", adImage);
        return adImage;
    }

    /**
     * Scene is tried first and corner only if the scene did not handle the key; clock and pause
     * views never receive enter.
     */
    @Override
    public boolean adEnter() {
        boolean result = false;

        boolean isCornerShowing = false;
        boolean isSceneShowing = false;
        boolean ret_en = false;

        if (mCornerView != null && mCornerView.isShowing()) {
            isCornerShowing = true;
        }
        if (mSceneView != null && mSceneView.isShowing()) {
            isSceneShowing = true;
        }

        LogUtil.d(TAG, "adEnter --> isCornerShowing = ",isCornerShowing,",isSceneShowing = ",isSceneShowing);
        if (isSceneShowing) {
            ret_en = mSceneView.enter();
            result = ret_en;
        }
        // corner is only tried when the scene did not handle it
        if (!result && isCornerShowing) {
            ret_en = mCornerView.enter();
            result = ret_en;
        }

        return result;
    }

    @Override
    public boolean adExit() {
        LogUtil.d(TAG, "adExit -->");
        // Always reports the exit as not handled.
        return false;
    }

    @Override
    public boolean adPauseCancel() {
        boolean result;
        boolean isPauseShowing = false;
        if (mPauseView != null && mPauseView.isShowing()) {
            isPauseShowing = true;
        }

        LogUtil.d(TAG, "adPauseCancel --> isPauseShowing = ", isPauseShowing);
        // Short-circuit evaluation calls cancel only when the pause view is showing.
        result = isPauseShowing && (mPauseView.cancel());

        LogUtil.i(TAG, "-- adPauseCancel, type = pause, result = ", result);
        // The internal cancel hook runs when nothing was showing or the cancel succeeded, but not
        // when a showing pause view refused to cancel.
        if (!isPauseShowing || result) {
            onCancelPauseInternal();
        }
        return result;
    }

    private void onCancelPauseInternal() {
        LogUtil.d(TAG, "onCancelPauseInternal -->");
    }

    /**
     * Calls resume only on views that are not showing; views already visible are left untouched.
     */
    private void resumeCornerClock() {
        boolean bCorner = false;
        boolean bClock = false;
        boolean bScene = false;
        if (mCornerView != null && !mCornerView.isShowing()) {
            bCorner = mCornerView.resume();
        }
        if (mClockView != null && !mClockView.isShowing()) {
            bClock = mClockView.resume();
        }
        if (mSceneView != null && !mSceneView.isShowing()) {
            bScene = mSceneView.resume();
        }
        LogUtil.d(TAG, "-- resumeCornerClock: bCorner = ", bCorner, " , bClock = ", bClock, " bScene = ",bScene);
    }

    @Override
    public boolean adIsPauseShown() {
        boolean result = false;
        if(null != mPauseView && mPauseView.isShowing()) {
            result = true;
        }
        LogUtil.d(TAG,"-- adIsPauseShown ",result);
        return result;
    }

    @Override
    public boolean startPatchAfterPlayFloatAd() {
        LogUtil.d(TAG, "startPatchAfterPlayFloatAd()");
        // Always returns false.
        return false;
    }

    @Override
    public boolean adSetCallback(IADCallback cbk) {
        LogUtil.d(TAG, "adSetCallback --> cbk = ", cbk);
        // Always succeeds, but affects only corner and scene views created after this call.
        mADCallback = cbk;
        return true;
    }

    @Override
    public boolean adSkip() {
        LogUtil.d(TAG, "adSkip --> "); // 只能结束角标广告情景切换广告
        // Same order as adEnter: scene first, then corner only if the scene did not skip.
        boolean result = false;
        boolean isCornerShowing = false;
        boolean isSceneShowing = false;
        boolean ret_skip = false;

        if (mCornerView != null && mCornerView.isShowing()) {
            isCornerShowing = true;
        }
        if (mSceneView != null && mSceneView.isShowing()) {
            isSceneShowing = true;
        }
        LogUtil.d(TAG, "adSkip --> isCornerShowing = ",isCornerShowing,",isSceneShowing = ",isSceneShowing);
        if (isSceneShowing) {
            ret_skip = mSceneView.skip();
            result = ret_skip;
        }
        // corner is only tried when the scene did not handle it
        if (!result && isCornerShowing) {
            ret_skip = mCornerView.skip();
            result = ret_skip;
        }

        return result;
    }

    @Override
    public void adHide() {
        LogUtil.d(TAG, "adHide --> ");
        // Unlike hideCornerClock, hide is called on every existing view, including pause, whether
        // or not it is showing.
        boolean pHide = mPauseView != null && mPauseView.hide();
        boolean corHide = mCornerView != null && mCornerView.hide();
        boolean cloHide = mClockView != null && mClockView.hide();
        boolean sceHide = mSceneView != null && mSceneView.hide();
        LogUtil.d(TAG, "-- adHide: pHide = ", pHide, ", corHide = ", corHide, ", cloHide = ", cloHide, ", sceHide = ", sceHide);
    }

    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        // The back key is never consumed here.
        return false;
    }

    @Override
    public void onFirstFrameStart(boolean isAD) {
        LogUtil.d(TAG, "-- onFirstFrameStart: isAD = ", isAD);
    }

    @Override
    public void onStateChanged(boolean isAD, int state) {
        LogUtil.d(TAG, "-- onStateChanged: isAD = ", isAD, ", state = ",
            (isAD ?
                Tools.getADStateString(state) :
                Tools.getPlayerStateString(state)),
                ", pre ad state = ", Tools.getADStateString(mADPlayPreState), ", pre state = ",
                Tools.getPlayerStateString(mPlayPreState));
        // Ad state 11 hides all ad images; every ad state is then stored for the resume check
        // below.
        if (isAD) {
            // AD state
            if (state == 11) {
                adHide(); // hide all ad image
            }
            mADPlayPreState = state;
        } else {
            // main Start/Pause/End/Other
            if (state == -1 || state == 1 || state == 2) {
                onStop();
            } else if (state == 5) {
                // Resumes only after a pause (previous state 6) or when the last ad state was 14,
                // so a repeated 5 does nothing.
                if (mPlayPreState == 6 || mADPlayPreState == 14) {
                    onResume();
                }
            } else if (state == 6) {
                // Pauses only on a 5-to-6 transition; for example, the sequence 5, 6, 5 calls
                // onPause and then onResume, while 7 followed by 6 calls neither.
                if (mPlayPreState == 5) {
                    onPause();
                }
            } else if (state == 7) {
                onStop();
            }
            // Stored after the checks so the comparisons above see the previous state;
            // checkNoPauseState also reads it.
            mPlayPreState = state;
        }
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume --> ");
        resumeCornerClock();
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause --> ");
        hideCornerClock();
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop --> ");
        // Cancels every existing view regardless of visibility; the results are only logged.
        boolean pCancel = mPauseView != null && mPauseView.cancel();
        boolean corCancel = mCornerView != null && mCornerView.cancel();
        boolean cloCancel = mClockView != null && mClockView.cancel();
        boolean sceCancel = mSceneView != null && mSceneView.cancel();
        LogUtil.d(TAG, "-- onStop: pCancel = ", pCancel, ", corCancel = ", corCancel, ", cloCancel = ", cloCancel, ", sceCancel = ", sceCancel);
    }

    @Override
    public void release() {
        LogUtil.d(TAG, "release --> ");
        // Pending screen-change messages are dropped first so they cannot re-show views after they
        // are reset.
        mHandler.removeCallbacksAndMessages(null);

        // Resets all four ad types; the wrapper itself stays attached to its parent.
        reset(3);
        reset(4);
        reset(5);
        reset(6);
    }

    @Override
    public void preResize(ViewGroup.LayoutParams lp) {
        LogUtil.d(TAG, "preResize -- ");
        // Uses the target size before layout happens; only a small result acts now, hiding corner,
        // clock and scene, and mScreenType is left for onMeasure to update.
        int w = lp.width;
        int h = lp.height;
        int screenChange = checkScreenChanged(w, h);
        if (screenChange < 0) {
            handleSmallScreen();
        }
    }

    /**
     * Calls reset on the view, detaches it from its parent, and clears its field so the next
     * adShow builds a new one; an unknown type does nothing.
     */
    public void reset(int adType) {
        LogUtil.d(TAG, "reset -- type = ", adType);
        IADImageView adImage = null;
        if (adType == 3) {
            adImage = mPauseView;
        } else if (adType == 4) {
            adImage = mCornerView;
        }  else if (adType == 5) {
            adImage = mClockView;
        }  else if (adType == 6) {
            adImage = mSceneView;
        }

        if (null != adImage) {
            adImage.reset();
            View adView = (View) adImage;
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // The field is cleared even when it was already null.
        if (adType == 3) {
            mPauseView = null;
        } else if (adType == 4) {
            mCornerView = null;
        }  else if (adType == 5) {
            mClockView = null;
        }  else if (adType == 6) {
            mSceneView = null;
        }
    }

    /**
     * Inner Handler for maintenance
     */
    private static class ImageHandler extends Handler {

        /**
         * Message codes handled in handleMessage.
         */
        private static final int MSG_HANDLE_LARGE_SCREEN = 0;
        private static final int MSG_HANDLE_SMALL_SCREEN = 1;
        private static final int MSG_ON_SHOW_PAUSE_INTERNAL = 2;
        private static final int MSG_DISMISS_PAUSE = 3;

        /**
         * The soft reference lets the wrapper be collected; messages that arrive after that are
         * dropped in handleMessage.
         */
        private SoftReference<ADImageWrapper> ref;

        public ImageHandler(ADImageWrapper wrapper) {
            // Bound to the main looper whatever thread builds it, so all view work from messages
            // runs on the UI thread.
            super(Looper.getMainLooper());
            ref = new SoftReference<ADImageWrapper>(wrapper);
        }

        private void handleLargeScreen() {
            sendEmptyMessage(MSG_HANDLE_LARGE_SCREEN);
        }

        private void handleSmallScreen() {
            sendEmptyMessage(MSG_HANDLE_SMALL_SCREEN);
        }

        private void onShowPauseInternal() {
            sendEmptyMessage(MSG_ON_SHOW_PAUSE_INTERNAL);
        }

        @Override
        public void handleMessage(Message msg) {
            ADImageWrapper wrapper = ref.get();
            if (null == wrapper) {
                LogUtil.e(TAG, "-- handleMessage return with null ADImageWrapper");
                return;
            }
            switch (msg.what) {
                case MSG_HANDLE_LARGE_SCREEN:
                    LogUtil.d(TAG, "-- MSG_HANDLE_LARGE_SCREEN");
                    wrapper.handleLargeScreen();
                    break;
                case MSG_HANDLE_SMALL_SCREEN:
                    LogUtil.d(TAG, "-- MSG_HANDLE_SMALL_SCREEN");
                    wrapper.handleSmallScreen();
                    break;
                case MSG_ON_SHOW_PAUSE_INTERNAL:
                    LogUtil.d(TAG, "-- MSG_ON_SHOW_PAUSE_INTERNAL");
                    wrapper.onShowPauseInternal();
                    break;
                case MSG_DISMISS_PAUSE:
                    // Cancels the pause ad through adPauseCancel only when a pause view exists.
                    if (null != wrapper.mPauseView) {
                        LogUtil.i(TAG, "cancel pause Image");
                        wrapper.adPauseCancel();
                    } else {
                        LogUtil.i(TAG, "pause is null");
                    }
                    break;
                default:
                    LogUtil.d(TAG, "-- MSG_default");
                    break;
            }
        }
    }

    /**
     * Passes view events to the AD model with the app context and the shared mMedia; events are
     * ignored when the ad is null or the wrapper has been collected.
     */
    private static class ImageListener implements IADEventListener {

        private SoftReference<ADImageWrapper> ref;

        public ImageListener(ADImageWrapper wrapper) {
            ref = new SoftReference<ADImageWrapper>(wrapper);
        }

        @Override
        public void onShow(AD ad) {
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onShow: report, adCode = ", ad.adCode);
                ad.onShow(wrapper.mContext.getContext(), wrapper.mMedia, null);
            }
        }

        @Override
        public void onEnter(AD ad) {
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onEnter: adCode = ", ad.adCode);
                // Enter is reported only when ADHelper.adLinkTo returns true.
                if (ADHelper.adLinkTo(wrapper.mContext.getContext(), ad)) {
                    ad.onEnter(wrapper.mContext.getContext(), wrapper.mMedia, null);
                }
            }
        }

        @Override
        public void onSkip(AD ad) {
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onSkip: adCode = ", ad.adCode);
                ad.onSkip(wrapper.mContext.getContext(), wrapper.mMedia, null);
            }
        }

        @Override
        public void onEnd(AD ad, Map<String, String> ex) {
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onEnd: adCode = ", ad.adCode);
                // Only the end event passes an extra map; the other reports pass null.
                ad.onEnd(wrapper.mContext.getContext(), wrapper.mMedia, ex);
            }
        }

        @Override
        public void onResume(AD ad) {
            // Resume and hide events are only logged and not reported.
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onResume: adCode = ", ad.adCode);
            }
        }

        @Override
        public void onHide(AD ad) {
            ADImageWrapper wrapper = ref.get();
            if (wrapper != null && ad != null) {
                LogUtil.d(TAG, "-- Event onHide: adCode = ",ad.adCode);
            }
        }
    }
}
