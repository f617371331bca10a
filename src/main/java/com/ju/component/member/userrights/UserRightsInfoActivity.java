/*
 * Hosts one UserRightsInfoFragment in a container and paints a background image behind it. The
 * fragment changes that background by broadcasting com.ju.user.record.bg.update with a recordbg
 * URL extra. The receiver registered at creation passes the URL to loadBgUrl, which debounces
 * through a main-thread handler before loadBgImg fetches it with Glide. Key events reach the
 * fragment first when the hover control reports its temp view focused, and activity results are
 * forwarded to the fragment. Destruction unregisters the receiver and drops pending handler
 * messages.
 */
package com.ju.component.member.userrights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class UserRightsInfoActivity extends MemberBaseActivity {
    private static final String TAG = "UserRightsInfoActivity";
    private Bundle mBundle;
    private UserRightsInfoFragment mUserRightsInfoFragment;
    private BgChangeReceiver mBgReceiver;
    private ImageView mBgImg;
    private String mBgUrl;
    private static final int MSG_LOAD_BG = 1;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Runs on the main looper so loadBgImg touches views on the UI thread. The finishing and
     * destroyed check drops a load that fires while the activity is closing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_BG && !isFinishing() && !isDestroyed()) {
                loadBgImg();
            }
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_user_rights_info_activity);
        // The extras are kept so that a newly built fragment receives them as its arguments.
        mBundle = getIntent().getExtras();
        mBgImg = (ImageView) findViewById(R.id.user_record_bg);
        buildFragment();
        initReceiver();
    }

    private void buildFragment() {
        // After recreation the fragment manager has already restored the fragment into the
        // container, so that instance is reused instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.user_record_container) instanceof UserRightsInfoFragment) {
            mUserRightsInfoFragment = (UserRightsInfoFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.user_record_container);
            return;
        }
        mUserRightsInfoFragment = new UserRightsInfoFragment();
        mUserRightsInfoFragment.setArguments(mBundle);
        // The new fragment is committed only when the container holds no fragment at all.
        if (getSupportFragmentManager().findFragmentById(R.id.user_record_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.user_record_container, mUserRightsInfoFragment)
                    .commit();
        }
    }

    private void initReceiver() {
        mBgReceiver = new BgChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action string that UserRightsInfoFragment.changeBg broadcasts.
        intentFilter.addAction("com.ju.user.record.bg.update");
        registerReceiver(mBgReceiver, intentFilter);
    }

    private void loadBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
        LogUtil.d(TAG, "loadBgUrl is ", mBgUrl);
        // The delay is 0 ms when MemberUtils.isWeiDuanJU() is true, otherwise 200 ms. Removing a
        // pending message first means a burst loads only the last URL. For example, two broadcasts
        // 50 ms apart give one load, 200 ms after the second.
        long delayMillis = MemberUtils.isWeiDuanJU() ? 0 : 200;
        if (mHandler.hasMessages(MSG_LOAD_BG)) {
            mHandler.removeMessages(MSG_LOAD_BG);
        }
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_BG, delayMillis);
    }

    private void loadBgImg() {
        if (!TextUtils.isEmpty(mBgUrl)) {
            // Requests the image at the pixel sizes of dimen_1920 by dimen_1080. A null drawable
            // or a failed load hides the view instead of leaving the previous background, and an
            // empty or null URL hides it too.
            GlideUtils.loadImageWithTarget(this, mBgUrl, 0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1920),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1080), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (resource != null) {
                                mBgImg.setBackgroundDrawable(resource);
                                mBgImg.setVisibility(View.VISIBLE);
                            } else {
                                mBgImg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            mBgImg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else {
            mBgImg.setVisibility(View.GONE);
        }
    }

    private class BgChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty recordbg, as changeBg sends for generic tabs, ends with the background
            // hidden.
            String bgUrl = intent.getStringExtra("recordbg");
            loadBgUrl(bgUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mUserRightsInfoFragment != null) {
            mUserRightsInfoFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCustomDestroy() {
        if (mBgReceiver != null) {
            unregisterReceiver(mBgReceiver);
        }
        // Clears any pending MSG_LOAD_BG so no image load starts after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onCustomDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes the key to the Matrix trace interceptor before any handling.
        AOPInterceptor.dKey(this, event);
        // The hover control is created lazily on the first key event and reused after that.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView())) {
            // The fragment gets the first chance at the key, and if it does not consume it, normal
            // dispatch runs.
            return (mUserRightsInfoFragment != null && mUserRightsInfoFragment.dispatchKeyEvent(event)) || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix trace proxy after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
