/*
 * Hosts a single UserRecordFragment in the user_record_content_fragment container and can put a
 * login screen in front of it. When the launch extras ask for login, onCustomCreate starts the
 * login route with HISTORY_LOGIN_REQUEST_CODE, and the fragment is built only once
 * onActivityResult sees RESULT_OK. Otherwise buildFragment is posted to the main handler. Key
 * dispatch sends menu presses, and back presses while the fragment's static sPageMode is 2, to the
 * fragment's onMenuEvent instead of the default handling.
 */
package com.ju.component.member.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.TestManager;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 播放记录。
 */
public class UserRecordActivity extends MemberBaseActivity implements TestManager.ITest {

    private static final String TAG = "UserRecordActivityTag";
    /**
     * Main-looper handler used to defer buildFragment until onCustomCreate has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Bundle mBundle;
    private UserRecordFragment mUserRecordFragment;
    private FrameLayout mContainer;
    private TestManager mTestManager;

    @Override
    protected void onCustomCreate(Bundle savedState) {
        super.onCustomCreate(savedState);
        setContentView(R.layout.member_user_record_activity);
        mContainer = findViewById(R.id.user_record_content_fragment);

        TestManager.startTest(mContainer, this);

        mBundle = getIntent().getExtras();
        // Missing extras count as no login needed, so the fragment is built directly.
        boolean needLogin = null != mBundle && mBundle.getBoolean("needLogin", false);
        if (needLogin) {
            JuUriRequest request = new JuUriRequest(this, "AccountUI", "/lrentrance");
            request.putExtra("isShowHistory", true);
            request.activityRequestCode(HISTORY_LOGIN_REQUEST_CODE);
            request.start();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    buildFragment();
                }
            });
        }
    }

    /**
     * Reuses a UserRecordFragment already in the container, as after the activity is recreated,
     * instead of adding a second one. A new one gets the launch extras as arguments and is
     * committed only when the container is empty. commitAllowingStateLoss avoids the exception a
     * normal commit throws once state is saved, and any other failure is only logged.
     */
    private void buildFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.user_record_content_fragment) instanceof UserRecordFragment) {
            mUserRecordFragment = (UserRecordFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.user_record_content_fragment);
            return;
        }
        mUserRecordFragment = new UserRecordFragment();
        mUserRecordFragment.setArguments(mBundle);
        if (getSupportFragmentManager().findFragmentById(R.id.user_record_content_fragment) == null) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.user_record_content_fragment, mUserRecordFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                LogUtil.e(TAG, e, "buildFragment");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login result decides the page: RESULT_OK builds the fragment and anything else
        // closes the activity. Other request codes go to the base handler.
        if (requestCode == HISTORY_LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                buildFragment();
            } else {
                finish();
            }
            return;
        } else {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Either a menu key down, or a back key down while sPageMode is 2, goes to onMenuEvent,
        // and its result is returned without calling super. So in mode 2 the back key is consumed
        // by the fragment's mode toggle.
        if (mUserRecordFragment != null && (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU || (mUserRecordFragment != null && UserRecordFragment.sPageMode == 2) && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return mUserRecordFragment.onMenuEvent();
        }

        return super.dispatchKeyEvent(event);
    }


    @Override
    public TestManager getTestManager() {
        // Created lazily on first request and kept for the activity's lifetime.
        if (mTestManager == null) {
            mTestManager = new TestManager();
        }
        return mTestManager;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", ev);
        // Hover enter or move switches the shared hover helper into touch mode; nothing here
        // switches it back.
        if (ev.getAction() == MotionEvent.ACTION_HOVER_ENTER || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(ev);
    }



    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    /**
     * Request code that pairs the login launch in onCustomCreate with its result in
     * onActivityResult.
     */
    private static final int HISTORY_LOGIN_REQUEST_CODE = 10001;
}
