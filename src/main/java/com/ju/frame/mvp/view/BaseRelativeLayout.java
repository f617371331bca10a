/*
 * Base RelativeLayout that owns a presenter made by createPresenter and passes visibility changes
 * to it. onCreated builds the presenter once and initializes it. Attaching and detaching the view
 * call onVisible and onInvisible unless the manage mode is 2. Those two methods toggle
 * mPauseRefresh, which the presenter reads through isPauseRefresh to decide whether to cache data,
 * and they resume or cancel the presenter's replay of cached data. onWillDestroy destroys the
 * presenter.
 */
package com.ju.frame.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;
import com.ju.uibase.base.IPresenter;

public abstract class BaseRelativeLayout<T extends IPresenter> extends RelativeLayout implements
        IBaseContract.IView {
    private static final String TAG = "BaseRelativeLayout";

  private boolean mCreatedPresenter = false;
  private T mPresenter;
  /**
   * Starts true, so data that arrives before the first onVisible is cached by the presenter rather
   * than shown.
   */
  private boolean mPauseRefresh = true;
  /**
   * The default of 1 lets attach and detach drive visibility; setLifeCycleManageMode can change
   * it.
   */
  private int mManageMode = 1;
  private boolean mWillDestroy = false;

  public BaseRelativeLayout(Context context) {
    super(context);
  }

  public BaseRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void constructPresenter(Context context) {
    // The flag is set even when createPresenter returns null, so createPresenter runs at most
    // once.
    if(mCreatedPresenter){
      return;
    }
    mPresenter = createPresenter(context);
    mCreatedPresenter = true;
    if(null != mPresenter){
      mPresenter.onCreate();
    }else{
      LogUtil.e(TAG, "constructPresenter(), mPresenter is null");
    }
  }

  protected abstract T createPresenter(Context context);

  @Override
  public void onCreated() {
    constructPresenter(this.getContext());
    if(null != mPresenter){
      mPresenter.initialize();
    }else{
      LogUtil.e(TAG, "onActivityCreated(), mPresenter is null");
    }
  }

  @Override
  public void onWillDestroy() {
    if(null != mPresenter){
      mPresenter.destroy();
    }else{
      LogUtil.e(TAG, "onWillDestroy(), mPresenter is null");
    }
    // Set even when there is no presenter.
    mWillDestroy = true;
  }

  @Override
  public boolean isWillDestroy() {
    return mWillDestroy;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // mode 2: visibility is driven by the managing parent
    if(mManageMode != 2){
      onVisible();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if(mManageMode != 2){
      onInvisible();
    }
  }

  @Override
  public void onWillVisible() {

  }

  @Override
  public void onVisible() {
    mPauseRefresh = false;
    // T is only bounded by IPresenter, so the cache calls need this check and a cast.
    if(null != mPresenter
            && mPresenter instanceof IBaseContract.IPresenter){
      ((IBaseContract.IPresenter)mPresenter).resumeProcessCacheDataOnVisible();
    }
  }

  @Override
  public void onWillInvisible() {

  }

  @Override
  public void onInvisible() {
    mPauseRefresh = true;
    if(null != mPresenter
            && mPresenter instanceof IBaseContract.IPresenter){
      ((IBaseContract.IPresenter)mPresenter).cancelProcessCacheDataOnInvisible();
    }
  }

  @Override
  public boolean isPauseRefresh() {
    LogUtil.i(TAG, "isPauseRefresh(), this : ", this, ", mPauseRefresh : ", mPauseRefresh);
    return mPauseRefresh;
  }

  @Override
  public void setParameter(Object parameter) {
    LogUtil.i(TAG, "setParameter(), this : ", this, ", parameter : ", parameter);
  }

  @Override
  public void setLifeCycleManageMode(int mode){
    mManageMode = mode;
  }

  public T getPresenter() {
    return mPresenter;
  }
}
