/*
 * A business page that keeps its own secondary leftbar while sitting inside a host browse
 * fragment, and moves that leftbar and its content when the host's leftbar shows or hides. The
 * host reaches the page only through the ContentFragmentAdapter returned by
 * getMainFragmentAdapter. That adapter forwards transition callbacks to onTransitionStart, which
 * calls adjustViewMargins. adjustViewMargins sets the leftbar RecyclerView margin, padding and
 * width, the content container margin, the host sidebar's visibility and the fold arrow together.
 * The field mContainerListMarginStart is shared with setLeftbarOnScreen. Lifecycle steps report
 * progress to the host: creation, view creation, and data ready after either the entrance
 * transition or a loading failure.
 */
package com.ju.component.member.base.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.common.system.AnimationAbility;
import com.ju.component.member.exposure.IFragmentFocusListener;
import com.ju.component.member.page.sdk.browse.BrowseFragment;
import com.ju.component.member.page.sdk.browse.content.MainFragmentAdapter;
import com.ju.component.member.page.sdk.browse.content.OnBackPressedListener;
import com.ju.component.member.page.sdk.browse.sidebar.LeftbarFragment;
import com.ju.component.member.page.sdk.utils.AndroidUtil;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.ui.history.R;
import com.ju.device.ability.Configurations;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.sidebar.JuSideBarView;

import java.util.List;

/**
 * Business fragment with a secondary leftbar, built on top of
 * {@link com.ju.component.member.base.fragment.AbsBrowseFragment}; adjusts the leftbar and
 * content margins when the host leftbar is shown or hidden.
 */
public abstract class AbsWithLeftbarBusinessFragment extends AbsBrowseFragment
        implements MainFragmentAdapter.MainFragmentAdapterProvider, OnBackPressedListener, IFragmentFocusListener {

    private static final String TAG = "juui7-AbsWithLeftbarBusinessFragment";

    /**
     * Content start margin from the theme, used while the host leftbar is showing; it is also the
     * starting value of mContainerListMarginStart.
     */
    private int mDefaultContentMarginLeft;
    /**
     * Content start margin used while the host leftbar is hidden.
     */
    private int mExpandedContentMarginLeft;

    /**
     * Start margin of the leftbar RecyclerView while the host leftbar is showing.
     */
    private int mDefaultLeftbarMarginLeft;
    /**
     * Start margin of the leftbar RecyclerView while the host leftbar is hidden; it is read from
     * the host-level member_leftbarMarginLeft attribute.
     */
    private int mExpandedLeftbarMarginLeft;
    /**
     * Created on the first playArrowAnim call; later calls resume it and pauseArrowAnim pauses it.
     */
    private ObjectAnimator mAnim;
    /**
     * When true, onStart adds the arrow and adjustViewMargins repositions it, so it must be set
     * before onStart to take effect.
     */
    private boolean isArrowEnable = true;
    /**
     * Created once, then added to the leftbar fragment's root ViewGroup; a later onStart adds it
     * again only if it is not attached to a window.
     */
    private ImageView mArrowImageView;
    /**
     * The {@link MainFragmentAdapter} object used to access the main fragment adapter.
     */
    private ContentFragmentAdapter mMainFragmentAdapter;

    public AbsWithLeftbarBusinessFragment() {
        super();
    }

    /**
     * Hook with no default behaviour, reached from ContentFragmentAdapter.setAlignment after the
     * base adapter has applied its own alignment to the frame.
     */
    public void setAlignment(int alignType) {
    }

    /**
     * Answers the host's prepare query through the adapter; false is the default here and
     * subclasses may override it.
     */
    public boolean onTransitionPrepare() {
        return false;
    }

    /**
     * Margins change when type is 2, or when the leftbar is being hidden; item backgrounds are
     * refreshed only for type 1. Traces: (1, true) does nothing, (1, false) adjusts and refreshes
     * backgrounds, and (2, either) adjusts without refreshing.
     */
    public void onTransitionStart(int type, boolean toShow) {
        LogUtil.i(TAG, "onTransitionStart, transitionType:", type, ", leftbarShowing:", toShow);
        if (type == 2 || !toShow) {
            adjustViewMargins(toShow, type == 1);
        }
    }

    /**
     * Logging only; every layout change for a transition happens at its start.
     */
    public void onTransitionEnd(int type, boolean toShow) {
        LogUtil.i(TAG, "onTransitionEnd, leftbarShowing:", toShow);
    }

    @Override
    protected void setupUi() {
        // Turning off folding and the back-key leftbar transition leaves leftbar changes to the
        // host transition callbacks.
        setTransitionEnable(DebugUtils.isAnimEnable1(false));
        // 1: leftbar enabled
        setLeftbarState(1);
        setLeftbarFlodEnabled(false);
        setLeftbarTransitionOnBackEnabled(false);
    }

    /**
     * Reported to the host through the adapter; subclasses override this while their content is
     * scrolling.
     */
    public boolean isScrolling() {
        return false;
    }

    public void setEntranceTransitionState(boolean state) {
    }

    @Override
    public MainFragmentAdapter getMainFragmentAdapter() {
        // Created lazily, and the same instance is handed to the host in every notify call, so the
        // host always sees one adapter for this fragment.
        if (mMainFragmentAdapter == null) {
            mMainFragmentAdapter = new ContentFragmentAdapter(this);
        }
        return mMainFragmentAdapter;
    }

    /**
     * Forwards the host's adapter callbacks to the wrapped fragment's overridable methods, so
     * subclasses customise behaviour on the fragment, not on the adapter.
     */
    public static class ContentFragmentAdapter
            extends MainFragmentAdapter<AbsWithLeftbarBusinessFragment> {

        public ContentFragmentAdapter(AbsWithLeftbarBusinessFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean isScrolling() {
            return getFragment().isScrolling();
        }

        @Override
        public void setEntranceTransitionState(boolean state) {
            getFragment().setEntranceTransitionState(state);
        }

        @Override
        public void setAlignment(FrameLayout fl, int alignType) {
            super.setAlignment(fl, alignType);
            getFragment().setAlignment(alignType);
        }

        @Override
        public void setExpand(boolean expand) {
            //Not use.
        }

        @Override
        public boolean onTransitionPrepare() {
            return getFragment().onTransitionPrepare();
        }

        @Override
        public void onTransitionStart(int type, boolean toShow) {
            getFragment().onTransitionStart(type, toShow);
        }

        @Override
        public void onTransitionEnd(int type, boolean toShow) {
            getFragment().onTransitionEnd(type, toShow);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each dimension falls back to 0 when the theme lacks the attribute, and the int cast
        // truncates fractional pixels.
        final TypedArray ta = AndroidUtil.getContext(this)
                .obtainStyledAttributes(R.styleable.MemberPageTheme);

        mDefaultContentMarginLeft = (int) ta.getDimension(
                R.styleable.MemberPageTheme_member_secondLeftbarDefaultContentMarginStart, 0);
        mExpandedContentMarginLeft = (int) ta.getDimension(
                R.styleable.MemberPageTheme_member_secondLeftbarExpandedContentMarginStart, 0);
        mDefaultLeftbarMarginLeft = (int) ta.getDimension(
                R.styleable.MemberPageTheme_member_secondLeftbarLeftbarMarginLeft, 0);
        mExpandedLeftbarMarginLeft = (int) ta.getDimension(
                R.styleable.MemberPageTheme_member_leftbarMarginLeft,
                0);

        // Recycled straight after the four reads; the TypedArray must not be used past this point.
        ta.recycle();

        // Starts in the host-showing layout; adjustViewMargins switches between the two content
        // margins from here on.
        mContainerListMarginStart = mDefaultContentMarginLeft;
        LogUtil.i(TAG, "onCreate, mContainerListMarginStart:", mContainerListMarginStart,
                ", mContainerListMarginStartunFolded:", mDefaultContentMarginLeft,
                ", mContainerListMarginStartFolded:", mExpandedContentMarginLeft);

        // A null host means the fragment is not embedded, so notifications are skipped; otherwise
        // the draw offset is set before the creation notice.
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().setDrawFinishOffset(100);
            getMainFragmentAdapter().getFragmentHost().notifyOnCreated(getMainFragmentAdapter());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());
        }
    }

    @Override
    public void onStart() {
        // The arrow is attached before super.onStart, so the leftbar view already holds it when
        // the base start logic runs.
        if (isArrowEnable()) {
            addArrowView();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onExecuteEntranceTransition() {
        super.onExecuteEntranceTransition();
        LogUtil.i(TAG, "onExecuteEntranceTransition");
    }

    @Override
    protected void onEntranceTransitionEnd() {
        super.onEntranceTransitionEnd();
        LogUtil.i(TAG, "onEntranceTransitionEnd");
        // Both this and onShowLoadingFailedUI send notifyDataReady, so the host receives it
        // whether loading succeeded or failed.
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }
    }

    @Override
    protected void onShowLoadingFailedUI() {
        super.onShowLoadingFailedUI();
        LogUtil.i(TAG, "onShowLoadingFailedUI");
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }
    }

    @Override
    public void setLeftbarOnScreen(boolean onScreen) {
        // Expects mLeftbarFragment and its view to exist. Off screen, the start margin is minus
        // three times the current content margin: with mContainerListMarginStart = 100 the leftbar
        // sits at -300.
        View leftbar = mLeftbarFragment.getView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) leftbar.getLayoutParams();
        // Off screen: shift the leftbar out by three times the content list margin
        params.setMarginStart(onScreen ? 0 : -(mContainerListMarginStart*3));
        leftbar.setLayoutParams(params);

        RecyclerView rv = mLeftbarFragment.getRecyclerView();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        // The RecyclerView margin follows the host leftbar state, not onScreen, and uses the same
        // two values as adjustViewMargins.
        lp.setMarginStart(!isHostShowingLeftbar() ? mExpandedLeftbarMarginLeft : mDefaultLeftbarMarginLeft);
        rv.setLayoutParams(lp);
    }

    @Override
    protected void checkDefFocus() {
        super.checkDefFocus();
        // Focus handling is skipped while the host leftbar is showing, so focus stays with the
        // host.
        if (isHostShowingLeftbar()) {
            LogUtil.i(TAG, "checkDefFocus, do nothing");
            return;
        }
        LogUtil.i(TAG, "checkDefFocus, mStopped:", mStopped,
                ", mFocusToLeftbarWhenRestart:", mFocusToLeftbarWhenRestart);
        // Default focus is restored only when coming back from a stop with the restart-to-leftbar
        // flag set.
        if (mStopped && mFocusToLeftbarWhenRestart) {
            setDefFocus();
        }
    }

    @Override
    protected void setDefFocus() {
        // Suppressed while the host leftbar is showing, for the same reason as checkDefFocus.
        if (isHostShowingLeftbar()) {
            LogUtil.i(TAG, "setDefFocus, do nothing");
        } else {
            super.setDefFocus();
        }
    }

    protected boolean isHostShowingLeftbar() {
        // False when there is no host.
        return getMainFragmentAdapter().getFragmentHost() != null
                && getMainFragmentAdapter().getFragmentHost().isShowingLeftbar();
    }

    protected int getHostLeftbarState() {
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            return getMainFragmentAdapter().getFragmentHost().getLeftbarState();
        }
        LogUtil.w(TAG, "getHostLeftbarState, getFragmentHost is NULL, return LEFTBAR_ENABLED.");
        // Without a host this falls back to 1, the value the log names LEFTBAR_ENABLED.
        return 1;
    }

    protected boolean isHostLeftbarBackStackEnabled() {
        return getMainFragmentAdapter().getFragmentHost() != null
                && getMainFragmentAdapter().getFragmentHost().isLeftbarBackStackEnabled();
    }

    @Override
    protected void setLeftbarFragmentAlignment() {
        LogUtil.i(TAG, "setLeftbarFragmentAlignment, isMainFragment()," +
                " do not need to set top margin/padding");
    }

    @Override
    protected void setMainFragmentAlignment() {
        LogUtil.i(TAG, "setMainFragmentAlignment, isMainFragment()," +
                " do not need to set top margin/padding");
    }

    private void addArrowView() {
        LogUtil.i(TAG, "addArrow");
        // The arrow can only be added into a ViewGroup root, so a missing fragment, a missing view
        // or a non-group view aborts the call.
        if (mLeftbarFragment == null || mLeftbarFragment.getView() == null
                || !(mLeftbarFragment.getView() instanceof ViewGroup)) {
            LogUtil.i(TAG, "addArrowView, mLeftbarFragment:", mLeftbarFragment);
            return;
        }
        if (mArrowImageView == null) {
            mArrowImageView = new ImageView(getContext());
            // These creation-time params are replaced by the ones passed to addView below.
            mArrowImageView.setLayoutParams(new RelativeLayout.LayoutParams
                    (getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36),
                            getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36)));
            mArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.member_browse_fold_arrow));
            mArrowImageView.setId(R.id.member_sub_sidebar_arrow);
            // Starts hidden and unfocusable, so focus navigation never lands on it;
            // adjustViewMargins shows it once the host leftbar hides.
            mArrowImageView.setVisibility(View.INVISIBLE);
            mArrowImageView.setFocusable(false);
            mArrowImageView.setFocusableInTouchMode(false);
            mArrowImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i(TAG, "mArrowImageView, onClick");
                    // The click asks the host browse fragment to start its own leftbar transition
                    // with true; without a host chain it does nothing.
                    if (getMainFragmentAdapter() != null && getMainFragmentAdapter().getFragmentHost() != null
                            && getMainFragmentAdapter().getFragmentHost().getFragment() != null) {
                        getMainFragmentAdapter().getFragmentHost().getFragment().startLeftbarTransitionInternal(true);
                    }
                }
            });
        }

        // The attach check lets repeated onStart calls reuse the arrow without adding it twice.
        if (!ViewCompat.isAttachedToWindow(mArrowImageView)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36),
                            getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36));

            // The arrow is vertically centred against the screen, less dimen_30 and the content
            // top alignment. Example: heightPixels 1080, dimen_30 resolving to 30 px and
            // mContainerListAlignTop 100 give 540 - 30 - 100 = 410.
            int top = getResources().getDisplayMetrics().heightPixels / 2
                    - getResources().getDimensionPixelOffset(R.dimen.dimen_30) - mContainerListAlignTop;
            // Negative start margin keeps the arrow shifted out while hidden
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_n_30), top, 0, 0);
            ((ViewGroup) mLeftbarFragment.getView()).addView(mArrowImageView, layoutParams);
            LogUtil.i(TAG, "addArrowView addView");
        } else {
            LogUtil.i(TAG, "addArrowView, this view(" + mArrowImageView
                    + ") has attached to window,do not need to addView,do nothing.");
        }
    }

    /**
     * toShow true selects the default margins, dimen_0 padding, dimen_242 width, a visible host
     * sidebar and a hidden arrow at dimen_n_30. false selects the expanded margins, dimen_22
     * padding, dimen_264 width, an invisible host sidebar and a visible arrow at dimen_27.
     */
    private void adjustViewMargins(boolean toShow, boolean needUpdateItemBg) {
        LogUtil.i(TAG, "adjustMargins, leftbarShowing:", toShow, ", updateItemBg:", needUpdateItemBg);
        // Returns before any change when the leftbar or its list is missing, so no partial layout
        // update happens.
        if (mLeftbarFragment == null || mLeftbarFragment.getView() == null
                || mLeftbarFragment.getRecyclerView() == null) {
            LogUtil.i(TAG, "adjustMargins, do nothing, mLeftbarFragment:", mLeftbarFragment);
            return;
        }
        // INVISIBLE rather than GONE keeps the host sidebar's layout space while it is hidden.
        setSideBarVisibility(toShow);
        RecyclerView recyclerView = mLeftbarFragment.getRecyclerView();

        ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        leftParams.setMarginStart(toShow ? mDefaultLeftbarMarginLeft : mExpandedLeftbarMarginLeft);

        int paddingStart = toShow ? getResources().getDimensionPixelSize(R.dimen.dimen_0) :
                getResources().getDimensionPixelSize(R.dimen.dimen_22);
        // Only the start padding changes; the other three sides are kept from the current view.
        recyclerView.setPadding(paddingStart, recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());

        int leftbarWidth = toShow ? getResources().getDimensionPixelSize(R.dimen.dimen_242) :
                getResources().getDimensionPixelSize(R.dimen.dimen_264);

        leftParams.width = leftbarWidth;

        // Margin and width are written back in one setLayoutParams call so the list is laid out
        // once with both.
        recyclerView.setLayoutParams(leftParams);

        if (recyclerView instanceof JuSideBarView) {
            JuSideBarView sideBar = (JuSideBarView) recyclerView;
            // Custom sidebar views also receive the expand state and a covered offset; a plain
            // RecyclerView only gets margins and size.
            sideBar.setExpandStatus(toShow);
            sideBar.setCoveredOffset(getResources().getDimensionPixelOffset(R.dimen.dimen_15));
        }

        if (needUpdateItemBg && recyclerView instanceof JuSideBarView) {
            ((JuSideBarView) recyclerView).updateItemBackground();
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBrowseContainerFrameLayout.getLayoutParams();
        // The chosen margin is stored in the shared field, so a later setLeftbarOnScreen moves the
        // leftbar out by three times this value.
        mContainerListMarginStart = toShow ? mDefaultContentMarginLeft : mExpandedContentMarginLeft;
        params.setMarginStart(mContainerListMarginStart);
        mBrowseContainerFrameLayout.setLayoutParams(params);

        if (isArrowEnable()) {
            // The arrow mirrors the host leftbar: hidden at dimen_n_30 when it shows, visible at
            // dimen_27 when it hides.
            mArrowImageView.setVisibility(toShow ? View.INVISIBLE : View.VISIBLE);
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mArrowImageView.getLayoutParams();
            params2.leftMargin = getResources().getDimensionPixelSize(toShow ? R.dimen.dimen_n_30 : R.dimen.dimen_27);
            mArrowImageView.setLayoutParams(params2);
        }

        LogUtil.i(TAG, "adjustMargins end");
    }

    private void setSideBarVisibility(boolean isShow) {
        final LeftbarFragment sidebarFragment = getSideBarFragment();
        // A null host, sidebar or list leaves visibility unchanged.
        if (sidebarFragment != null && sidebarFragment.getRecyclerView() != null) {
            sidebarFragment.getRecyclerView().setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private LeftbarFragment getSideBarFragment() {
        final BrowseFragment browseFragment = getBrowseFragment();
        // Walks adapter, host and browse fragment; any missing link yields null.
        return browseFragment != null ? browseFragment.getLeftbarFragment() : null;
    }

    private BrowseFragment getBrowseFragment() {
        final MainFragmentAdapter adapter = getMainFragmentAdapter();
        return adapter != null? (adapter.getFragmentHost() != null ? adapter.getFragmentHost().getFragment() : null) : null;
    }

    private void playArrowAnim() {
        // The animation runs only for an attached, enabled arrow, on a device that is not in a
        // low-memory configuration and supports loading animators.
        if (mArrowImageView == null || !isArrowEnable()
                || !ViewCompat.isAttachedToWindow(mArrowImageView)
                || Configurations.isLowMemoryConfiguration()
                || !AnimationAbility.supportPlayLoadingAnimator()) {
            LogUtil.i(TAG, "startArrowAnim, anim disable");
            return;
        }
        if (mAnim == null) {
            // Each one-second cycle moves translationX from 10 to -10 and back to 10, repeating
            // until paused.
            mAnim = ObjectAnimator.ofFloat(mArrowImageView, "translationX", 10f, -10f, 10f);
            mAnim.setDuration(1000).setRepeatCount(ObjectAnimator.INFINITE);
            mAnim.setInterpolator(new AccelerateInterpolator());
            mAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    LogUtil.d(TAG, "playArrowAnim, onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    LogUtil.d(TAG, "playArrowAnim, onAnimationEnd");
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    LogUtil.d(TAG, "playArrowAnim, onAnimationCancel");
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnim.addPauseListener(new Animator.AnimatorPauseListener() {
                @Override
                public void onAnimationPause(Animator animator) {
                    LogUtil.d(TAG, "playArrowAnim, onAnimationPause");
                }

                @Override
                public void onAnimationResume(Animator animator) {
                    LogUtil.d(TAG, "playArrowAnim, onAnimationResume");
                }
            });
            mAnim.start();
            return;
        }
        // Later calls resume the existing animator instead of restarting it, so the arrow
        // continues from its paused position.
        mAnim.resume();
    }

    private void pauseArrowAnim() {
        if (mAnim != null) {
            // Pausing keeps the animator, so the next playArrowAnim resumes it.
            mAnim.pause();
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.i(TAG, "onBackPressed, super.onBackPressed()");
        return super.onBackPressed();
    }

    public boolean isArrowEnable() {
        return isArrowEnable;
    }

    public void setArrowEnable(boolean arrowEnable) {
        isArrowEnable = arrowEnable;
    }

    @Override
    public boolean isInLeftbarTransition() {
        final MainFragmentAdapter adapter = getMainFragmentAdapter();
        // True while the host browse fragment is mid-transition; a missing host chain counts as
        // false.
        boolean hostTransitioning =
                adapter != null && getMainFragmentAdapter().getFragmentHost() != null
                        && getMainFragmentAdapter().getFragmentHost().getFragment() != null
                        ? getMainFragmentAdapter().getFragmentHost().getFragment().isInLeftbarTransition() : false;
        LogUtil.i(TAG, "isInLeftbarTransition, hostTransitioning:", hostTransitioning);
        // True if either the host or this fragment's own leftbar is transitioning.
        return hostTransitioning || super.isInLeftbarTransition();
    }

    @Override
    public void onActivityWindowFocusChanged(boolean hasFocus, boolean hasMagnifier) {
        // Window focus changes go straight to the child fragments; nothing is handled here.
        deliverChildWinFocusChanged(this, hasFocus, hasMagnifier);
    }

    private void deliverChildWinFocusChanged(Fragment host, boolean hasFocus, boolean hasMagnifier) {
        final List<Fragment> children = host.getChildFragmentManager().getFragments();
        // A null or empty child list ends delivery at once.
        if (children == null || children.size() <= 0) {
            return;
        }
        for (Fragment child : children) {
            // Only direct children that implement the listener are notified; deeper fragments
            // depend on those children forwarding further.
            if (child instanceof IFragmentFocusListener) {
                ((IFragmentFocusListener) child).onActivityWindowFocusChanged(hasFocus, hasMagnifier);
            }
        }
    }

}
