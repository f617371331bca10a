/*
 * Presenter for the account error screen. Its one action, logoutAccount, asks SignonProviderHelper
 * to log out and calls back into the view only when logout fails. destroy clears any pending
 * handler messages after the base teardown.
 */
package com.ju.component.account.ui.login.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.ui.login.api.IAccountErrorContract;

public class AccountErrorPresenter extends com.ju.frame.mvp.presenter.BasePresenter<IAccountErrorContract.IAccountErrorView>
		implements IAccountErrorContract.IAccountErrorPresenter{

	private static final String TAG = "AccountErrorPresenter";
	private static final int MSG_DELAY_FINISH = 1;
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case MSG_DELAY_FINISH:
					break;
				default:
					break;
			}
		}
	};
	public AccountErrorPresenter(Context context, IAccountErrorContract.IAccountErrorView view) {
		super(context, view);
	}

	@Override
	public void destroy() {
		super.destroy();
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void initialize() {

	}

	@Override
	public void logoutAccount() {
		// The success callback is empty, so a successful logout triggers no view call from this
		// presenter.
		SignonProviderHelper.getInstance().logout(new ICallback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
			}

			@Override
			public void onFailure(int i, String s) {
				if(getPresenterView() != null){
					getPresenterView().logoutFailed();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {

	}

}
