/*
 * Hosts one of two account-error fragments, chosen by the "pageType" int extra (right-hand or
 * centred), inside the shake-activity base class. onCustomCreate picks the page type, sets the
 * theme and background, inflates the layout and then calls showFragment, which hands the chosen
 * fragment to login. Key events, activity results and the window-attach callback are forwarded
 * first to mCurrentFragment when it is an AccountErrorBaseFragment. The fragment can therefore
 * consume keys before the base activity sees them.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.AccountErrorBaseFragment;
import com.ju.component.account.ui.login.fragment.AccountErrorCenterFragment;
import com.ju.component.account.ui.login.fragment.AccountErrorRightFragment;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AccountErrorActivity extends AccountShakeActivity {

    private static final String TAG = "AccountErrorActivity";

    /**
     * Values accepted for the "pageType" intent extra; any other value makes showFragment finish
     * the activity.
     */
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_CENTER = 2;

    /**
     * Stays at its default of 0 when mBundle is null, so showFragment then takes its else branch
     * and calls finish().
     */
    private int mPageType;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        if (mBundle != null) {
            // A missing extra falls back to TYPE_RIGHT, so the right-hand layout and its mask
            // background are the default.
            mPageType = getIntent().getIntExtra("pageType", TYPE_RIGHT);
        }
        if (mPageType == TYPE_RIGHT) {
            // Only the right-hand variant gets the left mask drawable as window background; the
            // centred variant keeps the theme background.
            getWindow().setBackgroundDrawableResource(R.drawable.ju_floating_window_left_mask);
        }

        setContentView(R.layout.account_error_activity);
        LogUtil.i(TAG, "mPageType is ", mPageType);
        showFragment();
    }

    public void showFragment() {
        // showFragment is public, so mBundle is created here for calls that do not come through
        // onCustomCreate.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        AccountErrorBaseFragment fragment = null;
        if (mPageType == TYPE_RIGHT) {
            fragment = new AccountErrorRightFragment();
        } else if (mPageType == TYPE_CENTER) {
            fragment = new AccountErrorCenterFragment();
        } else {
            LogUtil.d(TAG, "type is error");
            finish();
        }
        // The second argument, 1, is passed to the base login method unchanged for both fragment
        // types.
        login(fragment, 1);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // The fragment sees the event first; only when it returns false does the base activity's
        // normal dispatch run.
        if ((mCurrentFragment instanceof AccountErrorBaseFragment) &&((AccountErrorBaseFragment) mCurrentFragment).fragmentKeyEvent(event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult requestCode is " , requestCode, " resultCode is ", resultCode);
        // Results are passed on to whichever fragment is current, so the fragment that launched
        // the request receives its own result.
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void finishActivity(Intent data) {
        LogUtil.i(TAG, "finishActivity");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the fragment act once the window exists, for example to take focus.
        if (mCurrentFragment instanceof AccountErrorBaseFragment) {
            ((AccountErrorBaseFragment)mCurrentFragment).onActivityAttachedToWindow();
        }
        //次窗口即使fragment进入焦点状态
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the Matrix trace helper after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
