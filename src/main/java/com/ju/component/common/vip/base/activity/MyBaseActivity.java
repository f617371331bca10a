/*
 * Abstract base activity for MVP screens that runs a fixed start-up sequence and owns shared
 * resources. In onCustomCreate it applies the theme and reads the intent extras, and lets the
 * subclass veto the launch through initBundle. It then inflates the layout, runs initWindow,
 * initWidget and initData in that order, and registers a local receiver that finishes the activity
 * on the account-delete action. It also holds the loading dialogs, a lazily created
 * CompositeDisposable for Rx subscriptions and fragment-switching helpers. onCustomDestroy
 * releases all of these, and key and window-focus events go through Matrix trace hooks before
 * normal handling.
 */
package com.ju.component.common.vip.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.vip.dialog.CommonProgressDialog;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.uibase.base.IPresenter;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MyBaseActivity<T extends IPresenter> extends MVPBaseActivity<T> implements ICallback {

	public static final String TAG = "BaseActivityTAG";
	/**
	 * Any local broadcast with this action finishes every instance of a subclass that has
	 * registered its receiver.
	 */
	public static final String ACTION_ACCOUNT_DELETE = "com.zalmevik.hitv.account.delete.finish.all";
	protected Bundle mBundle;
	protected Handler mHandler;
	protected JuLoadingDialog mLoadingProgressDialog;
	protected CommonProgressDialog mProgressDialog;
	/**
	 * Fragment last shown through addFragment; it is hidden when addFragment shows or adds another
	 * one.
	 */
	private Fragment mFragment;

	protected CompositeDisposable mCompositeDisposable;
	private boolean mIsDestroy;

	protected LocalBroadcastManager mManager;
	private BroadcastReceiver mReceiver;


	/**
	 * Layout resource id; returning 0 skips setContentView so a subclass can build its view
	 * another way.
	 */
	protected abstract int getContentView();

	/**
	 * Receives the intent extras, which may be null; returning false finishes the activity before
	 * the layout, the init hooks or the receiver are set up.
	 */
	protected boolean initBundle(Bundle savedInstanceState) {
		return true;
	}

	protected void initWindow() {

	}

	protected void initWidget(){

	}

	protected void resetBg() {

	}

	protected void initData() {

	}

	protected void loginIM() {
	}

	protected void loginIMSuccess() {
	}

	@Override
	protected void onCustomCreate(Bundle savedInstanceState) {
		super.onCustomCreate(savedInstanceState);
		CommonUtil.setTheme(this);
		// Resets a static flag shared by the focus hover listener so a new screen does not inherit
		// a scrolling state.
		JuPointControlHoverListener.isScrolling = false;
		mBundle = getIntent().getExtras();
		if (!initBundle(mBundle)) {
			LogUtil.i(TAG,"finish() activity=",this.getClass().getName());
			this.finish();
			return;
		}
		if (getContentView() != 0) {
			setContentView(getContentView());
		}
		initWindow();
		initWidget();
		initData();
		// Registered last and only after initBundle passed, so an activity that finished early has
		// no receiver; onCustomDestroy checks for null before unregistering.
		registerLocalReceiver();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		AppMethodBeatProxy.at(this,hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Keeps earlier fragments alive by hiding rather than removing them; a fragment that is
	 * already added is only shown again, not added a second time.
	 */
	protected void addFragment(int resId, Fragment fragment, Bundle args) {
		if (fragment != null) {
			fragment.setArguments(args);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if(fragment.isAdded()) {
				if(mFragment != null) {
					ft.hide(mFragment).show(fragment);
				}else {
					ft.show(fragment);
				}
			}else {
				if(mFragment != null) {
					ft.hide(mFragment).add(resId, fragment);
				}else {
					ft.add(resId, fragment);
				}
			}
			mFragment = fragment;
			// commitAllowingStateLoss avoids an exception when this runs after
			// onSaveInstanceState, but the transaction may then be lost if the activity is
			// restored.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Tags the fragment with its class name so it can be found again by tag; it is skipped while
	 * finishing and does not update mFragment.
	 */
	protected void replaceFragment(int resId, Fragment fragment, Bundle args) {
		if (fragment != null && !isFinishing()) {
			fragment.setArguments(args);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(resId, fragment,fragment.getClass().getName());
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * The back-stack entry is named after the fragment class, so the back key pops this
	 * replacement and restores the previous fragment.
	 */
	protected void addToBackFragment(int resId, Fragment fragment, Bundle args) {
		if (fragment != null) {
			fragment.setArguments(args);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(resId, fragment);
			ft.addToBackStack(fragment.getClass().getName());
			ft.commitAllowingStateLoss();
		}
	}

	private void registerLocalReceiver() {
		if(mManager == null) {
			mManager = LocalBroadcastManager.getInstance(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ACCOUNT_DELETE);

		// The null guard keeps registration to one receiver per activity instance.
		if(mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if(ACTION_ACCOUNT_DELETE.equals(intent.getAction())) {
						MyBaseActivity.this.finish();
					}
				}
			};
			mManager.registerReceiver(mReceiver,filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetBg();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void initProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new CommonProgressDialog(this);
		}
	}

	protected void showLoading() {
		if (this.isFinishing()) {
			return;
		}
		if (!this.isFinishing()) {
			mLoadingProgressDialog = JuLoadingDialog.show(this);
		}
	}

	protected void showLoadingNoBack() {
		if (this.isFinishing()) {
			return;
		}
		if (!this.isFinishing()) {
			mLoadingProgressDialog = JuLoadingDialog.show(this, "", false);
		}
	}

	/**
	 * Dismisses whichever dialogs are showing; only the loading dialog reference is cleared, while
	 * mProgressDialog is kept for reuse by successLoading and failedLoading.
	 */
	protected void dismissLoading() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
			mLoadingProgressDialog.dismiss();
			mLoadingProgressDialog = null;
		}
	}

	/**
	 * Lazily creates the progress dialog and shows it if hidden, then switches it to the success
	 * state with the given text; does nothing while finishing.
	 */
	protected void successLoading(String text) {
		if (this.isFinishing()) {
			return;
		}
		if (mProgressDialog == null) {
			initProgressDialog();
		}
		if (!mProgressDialog.isShowing() && !this.isFinishing()) {
			mProgressDialog.show();
		}
		mProgressDialog.successLoading(text);
	}

	/**
	 * Same flow as successLoading, but it ends with the dialog's failure state.
	 */
	protected void failedLoading(String text) {

		if (this.isFinishing()) {
			return;
		}

		if (mProgressDialog == null) {
			initProgressDialog();
		}
		if (!mProgressDialog.isShowing() && !this.isFinishing()) {
			mProgressDialog.show();
		}
		mProgressDialog.failedLoading(text);
	}

	/**
	 * No-op if nothing was ever added; CompositeDisposable.remove also disposes the removed item.
	 */
	public void removeSubscription(Disposable subscription) {
		if (mCompositeDisposable != null)
			mCompositeDisposable.remove(subscription);
	}

	public CompositeDisposable getCompositeSubscription() {
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		return mCompositeDisposable;
	}


	/**
	 * Creates the container on first use and returns the same disposable so calls can be chained.
	 */
	public Disposable addSubscription(Disposable s) {
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		mCompositeDisposable.add(s);
		return s;
	}

	/**
	 * clear disposes every held subscription but leaves the container usable, so later
	 * addSubscription calls still work.
	 */
	public void unsubcrible() {
		if (mCompositeDisposable != null) {
			mCompositeDisposable.clear();
		}
	}

	protected Handler getmHandler() {
		return mHandler;
	}

	/**
	 * Default ICallback handlers only log; subclasses override them to react to request results.
	 */
	@Override
	public void onSuccess(Object object, IRequest request) {
		LogUtil.i(TAG, "onSuccess() data = ", object);
	}

	@Override
	public void onProgress(Object object, IRequest request) {
	}

	@Override
	public void onFailure(int code, String error, IRequest request) {
		LogUtil.i(TAG, "onFailure()");
	}

	/**
	 * The flag is set first so isDestroy is already true during cleanup, and subscriptions are
	 * cleared before the superclass teardown so their callbacks stop.
	 */
	@Override
	public void onCustomDestroy() {
		mIsDestroy = true;
		unsubcrible();
		super.onCustomDestroy();
		dismissLoading();
		if(mManager != null && mReceiver != null) {
			mManager.unregisterReceiver(mReceiver);
		}
	}

	public boolean isDestroy() {
		return mIsDestroy;
	}

	/**
	 * Returns no presenter by default; subclasses that need one override this.
	 */
	@Override
	protected T createPresenter(Context context) {
		return null;
	}

	/**
	 * Passes each key event to the Matrix interceptor first; super decides whether the event is
	 * consumed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		AOPInterceptor.dKey(this, event);
		return super.dispatchKeyEvent(event);
	}
}
