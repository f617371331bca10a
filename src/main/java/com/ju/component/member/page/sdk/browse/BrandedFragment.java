/*
 * Base fragment that can host a title bar above its content. Subclasses choose a state and layout
 * with setTopBarState, then call installTitleView while building their view hierarchy to inflate
 * the bar and connect its TopBarViewAdapter. Data passed to setTopBarData is stored and sent to
 * the adapter at once or when the bar is installed, so those two calls work in either order. Title
 * visibility lives in mShowingTitle, is saved with instance state, and is applied through a
 * MyTitleHelper built once the fragment's root view exists. Most lifecycle callbacks only log,
 * while start, pause and resume switch the adapter's animations.
 */
package com.ju.component.member.page.sdk.browse;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ju.component.member.page.sdk.browse.topbar.MyTitleHelper;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.pagesdk.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * Base Fragment with pre-built ViewGroup hosting customizable title with standard semantics.
 *
 * Transitions of the title layer can be switched through {@link #setTransitionEnable(boolean)}.
 *
 */
public class BrandedFragment extends Fragment {
    private static final String TAG = "page-sdk-BrandedFragment";
    private static final String TITLE_SHOW = "titleShow";

    /**
     * The values are contiguous from 1 to 3, and the range check in setTopBarState depends on
     * that.
     */
    public static class TopBarState {
        /** No title shown at all */
        public static final int DISABLED = 1;

        /** Default title view provided by framework */
         public static final int DEFAULT = 2;

        /** Custom title view used exclusively by this {@link BrandedFragment} */
         public static final int CUSTOMIZE = 3;
    }

    /**
     * Rebuilt whenever a view hierarchy exists and dropped in onDestroyView so it never outlives
     * the views it controls.
     */
    private MyTitleHelper mTitleHelper;
    private int mTopbarState = TopBarState.DISABLED;
    /**
     * Read only when the state is CUSTOMIZE; DEFAULT always uses the built-in layout.
     */
    private int mTopBarResourceId;

    private View mTopBarView;
    private TopBarViewAdapter mTitleViewAdapter;
    /**
     * Kept so an adapter installed later still receives the latest data.
     */
    private Object mTopBarData;
    /**
     * The single record of whether the title should be visible; setting it while no helper exists
     * still takes effect in onViewCreated.
     */
    private boolean mShowingTitle = false;

    protected boolean mTransitionEnable;
    /**
     * Set in onActivityCreated from the monotonic clock, which is unaffected by wall-clock
     * changes, for subclasses to measure from.
     */
    protected long mCreateTime;

    /**
     * @param enable Indicates whether transitions of the title view are enabled for this fragment.
     * Default value is false.
     */
    public void setTransitionEnable(boolean enable){
        mTransitionEnable = enable;
    }

    /** Set TopBar state of the {@link BrandedFragment}. Default to {@link TopBarState#DISABLED} */
    protected void setTopBarState(int topBarState, int layoutId) {
        // For example, 0 or 4 only logs an error and leaves both the state and the layout id
        // unchanged.
        if (topBarState < TopBarState.DISABLED || topBarState > TopBarState.CUSTOMIZE) {
            LogUtil.e(TAG, "setTopBarState Invalid state: " + topBarState);
        } else {
            mTopbarState = topBarState;
            mTopBarResourceId = layoutId;
        }
    }

    /**
     * Set data to be displayed by the TopBar. The type of data should be predefined with the TopBar
     * layout.
     */
    public void setTopBarData(Object data) {
        // Stored even when no adapter exists yet, so setTitleView can replay it.
        mTopBarData = data;

        if(mTitleViewAdapter != null){
            mTitleViewAdapter.setData(data);
        }
    }

    /**
     * Inflates and installs the title view according to the top bar state.
     */
    protected void installTitleView(LayoutInflater inflater, ViewGroup root) {
        // DISABLED adds no view and clears any previous adapter and helper references.
        if (mTopbarState == TopBarState.DISABLED) {
            setTitleView(null);
            return;
        }

        // Passing false uses root only to build layout params; the view is added explicitly below
        // as the root's last child.
        View titleView = inflater.inflate(
                mTopbarState == TopBarState.CUSTOMIZE ? mTopBarResourceId : R.layout.member_browse_default_title,
                root, false);

        if (titleView != null) {
            // A fixed id, so the title group can be found the same way in every layout.
            titleView.setId(R.id.member_sdk_browse_title_group);
            // Starts invisible whatever mShowingTitle says.
            titleView.setVisibility(View.INVISIBLE);
            root.addView(titleView);
            setTitleView(titleView);
        }
    }

    private void setTitleView(View titleView) {
        mTopBarView = titleView;

        if (titleView == null) {
            mTitleViewAdapter = null;
            mTitleHelper = null;
        } else {
            // Precondition: the inflated title root must implement TopBarViewAdapter.Provider, or
            // this cast throws ClassCastException. Stored data, possibly null, is pushed at once.
            mTitleViewAdapter = ((TopBarViewAdapter.Provider) mTopBarView).getTitleViewAdapter();
            mTitleViewAdapter.setData(mTopBarData);
            // getView() is null until onCreateView has returned, so when installation happens
            // inside onCreateView the helper is built later in onViewCreated.
            if (getView() instanceof ViewGroup) {
                mTitleHelper = new MyTitleHelper((ViewGroup) getView(), mTopBarView, mTransitionEnable);
            }
        }
    }

    public View getTitleView() {
        return mTopBarView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the flag lets a recreated fragment restore the same title visibility.
        outState.putBoolean(TITLE_SHOW, mShowingTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.i(TAG, "onViewCreated, hashCode:", hashCode());

        // Without saved state the current field value is kept, including any value set through
        // showTitle before the view existed.
        if (savedInstanceState != null) {
            mShowingTitle = savedInstanceState.getBoolean(TITLE_SHOW);
        }

        // The helper needs both an installed title and a ViewGroup root; it gets the stored flag
        // straight away.
        if (mTopBarView != null && view instanceof ViewGroup) {
            mTitleHelper = new MyTitleHelper((ViewGroup) view, mTopBarView, mTransitionEnable);
            mTitleHelper.showTitle(mShowingTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView, hashCode:", hashCode());

        // Only the helper is dropped; the title view and adapter references stay until
        // installTitleView runs again.
        mTitleHelper = null;
    }

    /** Pass the control to {@link MyTitleHelper} on whether to show the top bar */
    public void showTitle(boolean showing) {
        // Unchanged requests are ignored; otherwise the flag is updated even when no helper exists
        // yet.
        if (showing == mShowingTitle) {
            return;
        }
        mShowingTitle = showing;

        if (mTitleHelper != null) {
            mTitleHelper.showTitle(showing);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i(TAG, "onStart, hashCode:", hashCode());

        if (mTitleViewAdapter != null) {
            showTitle(mShowingTitle);
            // Animations are on from start and again after resume, and off from pause onward.
            mTitleViewAdapter.setAnimationEnabled(true);
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause, hashCode:", hashCode());

        if (mTitleViewAdapter != null) {
            // Switched off before super.onPause so the adapter stops animating before the fragment
            // finishes pausing.
            mTitleViewAdapter.setAnimationEnabled(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume, hashCode:", hashCode());

        if (mTitleViewAdapter != null) {
            mTitleViewAdapter.setAnimationEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop, hashCode:", hashCode());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtil.i(TAG, "onAttach context:", context, ", hashCode", hashCode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
        // Subclasses supply the view by overriding this; the base call returns null unless a
        // content layout id was given to the Fragment constructor.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy, hashCode:", hashCode());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.i(TAG, "onLowMemory, hashCode:", hashCode());
    }

    /**
     * Deprecated Activity overload; like the Context overload it only logs after calling super.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        LogUtil.i(TAG, "onAttach, activity:", activity, ", hashCode", hashCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded after super so the time marks the point where the activity's creation has
        // finished.
        mCreateTime = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "onActivityCreated, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ", resultCode:", resultCode, ", data:", data,
                ", hashCode", hashCode());
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtil.i(TAG, "onAttachFragment, childFragment:", childFragment, ", hashCode", hashCode());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i(TAG, "onDetach, hashCode:", hashCode());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged, hidden:", hidden, ", hashCode", hashCode());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i(TAG, "onConfigurationChanged, newConfig:", newConfig, ", hashCode", hashCode());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LogUtil.i(TAG, "onInflate, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        LogUtil.i(TAG, "onMultiWindowModeChanged, isInMultiWindowMode:", isInMultiWindowMode, ", hashCode", hashCode());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtil.i(TAG, "onViewStateRestored, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
    }

    @Override
    public void onInflate(@NonNull Activity activity, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        LogUtil.i(TAG, "onInflate, savedInstanceState:", savedInstanceState, ", hashCode", hashCode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult, requestCode:", requestCode, ", hashCode", hashCode());
    }

    /**
     * Both animation hooks only log and return the superclass result, adding no transitions of
     * their own.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        LogUtil.i(TAG, "onCreateAnimation, transit:", transit, ", enter:", enter, ", nextAnim:", nextAnim
                , ", hashCode", hashCode());
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        LogUtil.i(TAG, "onCreateAnimation, transit:", transit, ", enter:", enter, ", nextAnim:", nextAnim
                , ", hashCode", hashCode());
        return super.onCreateAnimator(transit, enter, nextAnim);
    }
}
