package com.ju.middleware.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;
import com.ju.uibase.base.IPresenter;

/**
 * Base view that owns one presenter for its whole life. The presenter is created in the
 * constructor, initialized and resumed on every attach, and paused and destroyed on every detach.
 */
public abstract class AbsFrameLayout<T extends IPresenter> extends FrameLayout {

    private static final String TAG = "BaseRelativeLayout";

    private T mPresenter;
    /**
     * Starts true, so refresh reads as paused from construction until the first attach.
     */
    private boolean mPauseRefresh = true;
    /**
     * Nothing resets this flag. A view that is attached again after a detach still reports true.
     */
    private boolean mWillDestroy = false;

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     */
    public AbsFrameLayout(Context context) {
        super(context);

        // This runs inside this class's constructor, before any subclass constructor body or field
        // initializer. A createPresenter override therefore sees the subclass fields at their
        // default values.
        constructPresenter(context);
    }

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     * @param attrs attributes
     */
    public AbsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        constructPresenter(context);
    }

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     * @param attrs attributes
     * @param defStyleAttr  default style's resource id
     */
    public AbsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        constructPresenter(context);
    }

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     * @param attrs attributes
     * @param defStyleAttr  default style's resource id
     * @param defStyleRes default style's attribute
     */
    public AbsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        constructPresenter(context);
    }

    /**
     * get the attached presenter
     * @return the presenter
     */
    public T getPresenter() {
        return mPresenter;
    }

    /**
     * the view will be destroyed soon
     * @return if the view will destroy
     */
    public boolean isWillDestroy() {
        return mWillDestroy;
    }

    /**
     * the view is detached from the window
     * @return if refreshing is paused
     */
    public boolean isPauseRefresh()
    {
        LogUtil.d(TAG, "isPauseRefresh(), this : ", this, ", mPauseRefresh : ", mPauseRefresh);
        return mPauseRefresh;
    }

    ////////////////////////////////////////////////
    ////////////////////////////////////////////////
    // Override base class
    ////////////////////////////////////////////////
    ////////////////////////////////////////////////

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // initialize runs before onVisible, so the presenter is set up before it is asked to
        // resume cached-data processing. After a detach, the same destroyed presenter is
        // initialized again, because it is never recreated.
        onInitialize();
        onVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Refresh is paused and cache processing cancelled before destroy, so the presenter is
        // stopped first.
        onInvisible();
        onWillDestroy();
    }

    ////////////////////////////////////////////////
    ////////////////////////////////////////////////
    // Base functions
    ////////////////////////////////////////////////
    ////////////////////////////////////////////////

    /**
     * Ask the sub class to create an initialed presenter
     * @param context context
     * @return interface of presenter
     */
    protected abstract T createPresenter(Context context);

    /**
     * Construct the presenter
     * @param context context
     */
    private void constructPresenter(Context context) {

        // A null presenter is only logged. Every later hook checks for null, so the view still
        // attaches and detaches without one.
        mPresenter = createPresenter(context);
        if (mPresenter != null) {
            mPresenter.onCreate();
        } else {
            LogUtil.e(TAG, "constructPresenter(), mPresenter is null");
        }
    }

    /**
     * Initialize the view and presenter
     */
    private void onInitialize() {

        if (null != mPresenter) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onInitialize(), mPresenter is null");
        }
    }

    /**
     * alert the presenter will be destroyed soon
     */
    private void onWillDestroy() {

        if (null != mPresenter) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onWillDestroy(), mPresenter is null");
        }
        // Set even when there is no presenter.
        mWillDestroy = true;
    }

    /**
     * the view comes into the current screen
     */
    private void onVisible() {

        mPauseRefresh = false;

        // Only presenters that also implement IBaseContract.IPresenter get the cache-data calls.
        // Others only see the flag change.
        if (mPresenter != null && (mPresenter instanceof IBaseContract.IPresenter)) {
            ((IBaseContract.IPresenter)mPresenter).resumeProcessCacheDataOnVisible();
        }
    }

    /**
     * the view exit from the screen
     */
    private void onInvisible() {

        mPauseRefresh = true;

        if (mPresenter != null && (mPresenter instanceof IBaseContract.IPresenter)) {
            ((IBaseContract.IPresenter)mPresenter).cancelProcessCacheDataOnInvisible();
        }
    }
}
