/*
 * Hosts the short-video detail screen inside a single ShortCategoryDetailFragment. On create it
 * registers a broadcast receiver and builds the fragment's argument bundle from the launch extras,
 * the show timestamp and tile data. It then reuses a fragment the manager restored or builds a new
 * one. Key events and activity results go to the fragment first. A loading overlay is posted
 * through the handler onto the window's decor view and removed by hideLoading. Destroy unregisters
 * the receiver and drops every pending handler task, and onNewIntent swaps the bundle and rebuilds
 * the fragment.
 */
package com.ju.component.common.shortvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.VodBaseActivity;
import com.ju.component.common.shortvideo.listener.IContentDetailView;
import com.ju.component.common.shortvideo.manager.SmartImageManager;
import com.ju.component.common.shortvideo.view.ShortCategoryDetailFragment;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;

public class ShortVideoDetailActivity extends VodBaseActivity implements IContentDetailView {
    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();
    public static final int BOS_SCENE_TYPE_ALBUM_PAGE = 2;

    public static final String VIP_PKG_ACTIVITY_NAME = "com.ju.component.common.shortvideo.ShortVideoDetailActivity";

    private Bundle mBundle;

    private boolean mViewInited;

    private HashMap<Integer, Bundle> mBundleList = new HashMap<>();
    private UnifiedLoadingView mLoadingView;

    /**
     * Bound to the looper of the thread that constructs the activity, so posted runnables such as
     * loadingRunnable run there.
     */
    private Handler mHandler = new Handler();

    /**
     * Creates the overlay once and reuses it; the attachment check keeps repeated showLoading
     * calls from adding the same view to the decor view twice.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingView == null) {
                mLoadingView = new UnifiedLoadingView(ShortVideoDetailActivity.this, null);
            }

            mLoadingView.setVisibility(View.VISIBLE);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
                decorView.addView(mLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                LogUtil.i(TAG, "this view(" + mLoadingView + ") has attached to window,do not need to addView,do nothing.");
            }
        }
    };
    private ShortCategoryDetailFragment mShortCategoryDetailFragment;
    /**
     * Reacts to one action only, and skips the work once the activity is destroyed; it is nulled
     * after unregistering so a second unregister call does nothing.
     */
    private BroadcastReceiver mSmartImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts as an empty string so a null intent gives no match rather than a null action.
            String action = "";
            if (intent != null) {
                action = intent.getAction();
            }
            LogUtil.i(TAG, "onReceive() mSmartImageReceiver action = " , action);
            if (TextUtils.equals(action, "com.zalmevik.smartimages.REQUEST_VCA")) {
                if (!ViewUtils.isActivityDestroyed(ShortVideoDetailActivity.this)) {
                    SmartImageManager.getInstance().handleSmartImageVca();
                }
            }
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        CommonUtil.setTheme(this);
        setContentView(R.layout.common_imp_short_video_layout);
        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevik.smartimages.REQUEST_VCA");
        // Paired with unregisterSmartImageReceiver in onCustomDestroy.
        registerReceiver(mSmartImageReceiver, filter);
        LogUtil.d("RelayService", "ContentDetailActivity onCustomCreate initContinuityManager");
        //短视频详情页Fragement传参
        mBundle = getIntent().getExtras();
        // Extras are null when the intent carries none; an empty bundle keeps the puts below from
        // failing.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putString("showTs", mShowTs);
        //detail page use data from intent,get extra tile..
        TileShowBean tileBean = getTileShowBean();
        if (tileBean != null) {
            LogUtil.d(TAG, ", tile: getNextSceneCode=", tileBean.getNextSceneCode(), ", getSearchInfo=", tileBean.getSearchInfo());
            mBundle.putString("productCode", tileBean.getProductCode());
            if (tileBean.getProperData() != null) {
                String searchUUID = tileBean.getProperData().getString("search_uuid");
                mBundle.putString("search_uuid", searchUUID);
                LogUtil.i(TAG, "onCustomCreate: searchUUID=", searchUUID);
            }
        }
        // After recreation the fragment manager restores the fragment into the container, so it is
        // reused instead of stacking a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.short_video_layout);
        if (fragment instanceof ShortCategoryDetailFragment) {
            mShortCategoryDetailFragment = (ShortCategoryDetailFragment) fragment;
        } else {
            buildFragment();
        }
    }

    /**
     * A fresh fragment is always created and given mBundle, and it replaces whatever fragment the
     * container holds.
     */
    private void buildFragment() {
        mShortCategoryDetailFragment = new ShortCategoryDetailFragment();
        mShortCategoryDetailFragment.setArguments(mBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.short_video_layout, mShortCategoryDetailFragment).commit();
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            // Posted rather than run inline, so a hideLoading call made before the post runs
            // cancels it.
            mHandler.post(loadingRunnable);
        }
    }

    @Override
    public void hideLoading() {
        if (mHandler != null) {
            // Removes a show still waiting in the queue, so a quick show then hide never flashes
            // the overlay.
            mHandler.removeCallbacks(loadingRunnable);
        }
        if (mLoadingView != null && !isFinishing()) {
            LogUtil.i(TAG, "hideLoading ", mLoadingView);
            mLoadingView.setVisibility(View.GONE);
            if (!isFinishing()) {
                ((ViewGroup) getWindow().getDecorView()).removeView(mLoadingView);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The rebuilt fragment gets these new extras as they are, which replace the bundle built
        // in onCustomCreate.
        mBundle = intent.getExtras();
        buildFragment();
    }

    @Override
    protected boolean supportsPendingTransition() {
        return super.supportsPendingTransition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback early only when the activity is really finishing and the pending-finish
        // animation is on; the fragment field is set by onCustomCreate on both of its paths.
        if (isFinishing() && AnimationController.instance().supportPendingPageFinish) {
            mShortCategoryDetailFragment.stopPlayer();
        }
    }

    @Override
    protected void onCustomDestroy() {
        // Failures from unregistering or the base destroy are logged and swallowed, so mViewInited
        // is still reset afterwards.
        try {
            unregisterSmartImageReceiver();
            if (mHandler != null) {
                // A null token removes all callbacks and messages, including a pending
                // loadingRunnable.
                mHandler.removeCallbacksAndMessages(null);
            }
            super.onCustomDestroy();
        } catch (Exception e) {
            LogUtil.e(TAG, "****** onDestroy param print———>", e.getMessage());
        }
        mViewInited = false;
    }

    private void unregisterSmartImageReceiver() {
        if (mSmartImageReceiver != null) {
            unregisterReceiver(mSmartImageReceiver);
            mSmartImageReceiver = null;
        }
    }

    @Override
    public boolean finishCurrentFragment() {
        // Closes the whole activity rather than popping a fragment, and reports false.
        finish();
        return false;
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this , event);
        // The fragment gets the first chance; if it consumes the key, the default dispatch is
        // skipped.
        boolean keyForPlayer = (mShortCategoryDetailFragment != null) && mShortCategoryDetailFragment.onKeyEvent(event);
        return keyForPlayer || super.dispatchKeyEvent(event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a fragment exists it alone receives the result, and the base class is not called.
        if (mShortCategoryDetailFragment != null) {
            mShortCategoryDetailFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public TileShowBean getTileShowBean() {
        // The base-class tile wins; otherwise the tile is parsed from mBundle, which holds the
        // intent extras.
        TileShowBean tileBean =  super.getTileShowBean();
        if (tileBean != null) {
            return tileBean;
        }
        //detail page use data from intent,get extra tile..
        return JumpUtil.getInstance().parseDataTile(mBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void resumeForDialog() {
        super.resumeForDialog();
        LogUtil.i(TAG, "resumeForDialog");
        // Keywords and the voice wake-free setting are applied only when the ability check passes.
        if (AbilityManager.getInstance().isFuncSuport(this)) {
            collectKeyWords();
            AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", "voice_wake_free_detail", null);
        }
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

}
