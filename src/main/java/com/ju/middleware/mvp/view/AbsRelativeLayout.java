package com.ju.middleware.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;
import com.ju.uibase.base.IPresenter;

/**
 * Same lifecycle as AbsFrameLayout, over a RelativeLayout. There is no four-argument constructor
 * here.
 */
public abstract class AbsRelativeLayout<T extends IPresenter> extends RelativeLayout {

    private static final String TAG = "BaseRelativeLayout";

    private T mPresenter;
    /**
     * Starts true, so refresh reads as paused until the first attach.
     */
    private boolean mPauseRefresh = true;
    /**
     * Never reset, so it stays true after a later re-attach.
     */
    private boolean mWillDestroy = false;

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     */
    public AbsRelativeLayout(Context context) {
        super(context);

        // Runs before the subclass constructor body and field initializers. createPresenter must
        // not depend on subclass fields.
        constructPresenter(context);
    }

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     * @param attrs attributes
     */
    public AbsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        constructPresenter(context);
    }

    /**
     * Constructor
     * @param context context is where the presenter attached to view
     * @param attrs attributes
     * @param defStyleAttr  default style's resource id
     */
    public AbsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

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

        // Runs on every attach. After an earlier detach, the already destroyed presenter is
        // initialized again.
        onInitialize();
        onVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pause and cancel come before destroy.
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

        // A null presenter is logged and tolerated. All later hooks check for null.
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
            LogUtil.e(TAG, "onActivityCreated(), mPresenter is null");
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
        // Set whether or not a presenter exists.
        mWillDestroy = true;
    }

    /**
     * the view comes into the current screen
     */
    private void onVisible() {

        mPauseRefresh = false;

        // The cache-data calls reach only presenters that implement IBaseContract.IPresenter.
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
