/*
 * Abstract base for the lowest-level page widgets. The constructors store the context, tile,
 * fragment listener and flags. They then ask the subclass for a presenter through createPresenter,
 * initialize that presenter, and finally call initialize. Because this happens inside the base
 * constructor, subclass fields are not yet set when createPresenter and initialize run. Most
 * lifecycle hooks do nothing. onDestroy and onActivityResult forward to the presenter, and only
 * log when there is none.
 */
package com.ju.component.common.columnalbum.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * 适应于分发后的最底层widget
 */
public abstract class BaseJuCommonWidget<T extends IWidgetPresenter> {
    private static final String TAG = "BaseJuCommonWidget";

    protected Context mContext;

    protected IJuCommonListener mFragmentPresenterListener;

    protected TileShowBean mDataTile;

    /**
     * Assigned once during construction. It may be null if createPresenter returns null, and the
     * forwarding methods check for that.
     */
    private T mPresenter;

    protected boolean isMainWidget;
    /**
     * Both default to false and change only through setFirstWidget and setLastWidget after
     * construction.
     */
    protected boolean isFirstWidget;
    protected boolean isLastWidget;
    /**
     * Only the five-argument constructor sets this. The four-argument one leaves it false.
     */
    protected boolean isPip;

    public BaseJuCommonWidget(Context context, TileShowBean tileShowBean, IJuCommonListener IJuCommonListener,
                              boolean isMainWidget) {
        this.mContext = context;
        this.mDataTile = tileShowBean;
        this.mFragmentPresenterListener = IJuCommonListener;
        this.isMainWidget = isMainWidget;
        // The presenter is initialized before the widget's own initialize, so initialize can rely
        // on it.
        mPresenter = createPresenter(mContext);
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
        initialize();
    }

    public BaseJuCommonWidget(Context context, TileShowBean tileShowBean, IJuCommonListener IJuCommonListener,
                              boolean isMainWidget, boolean isPip) {
        this.mContext = context;
        this.mDataTile = tileShowBean;
        this.mFragmentPresenterListener = IJuCommonListener;
        this.isMainWidget = isMainWidget;
        this.isPip = isPip;
        mPresenter = createPresenter(mContext);
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
        initialize();
    }

    public void setFirstWidget(boolean set) {
        isFirstWidget = set;
    }

    public void setLastWidget(boolean set) {
        isLastWidget = set;
    }

    /**
     * Called from the constructor with the context already stored. Returning null is allowed, and
     * the base then skips all presenter calls.
     */
    protected abstract T createPresenter(Context context);

    protected void initialize() {
    }

    public T getPresenter() {
        return mPresenter;
    }

    public abstract void loadWidgetView(TileShowBean tileShowBean, Bundle extras, boolean isRefresh);

    public abstract void loadNextPage();

    /**
     * Returning false by default means the widget does not consume the key event.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Destroys the presenter, which in turn runs its onDestroy.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onDestroy(), mPresenter is null");
        }
    }

    public void onHiddenChanged(boolean hidden) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } else {
            LogUtil.e(TAG, "onActivityResult(), mPresenter is null");
        }
    }

    public void onLoginSuccess(Intent data) {

    }

    public void onLoginCancel() {

    }

    public void onScroll(boolean isScroll) {

    }

    public void onScrolled(VerticalGridView verticalGridView, boolean isScroll, int columnIndex, int rowIndex) {

    }
}
