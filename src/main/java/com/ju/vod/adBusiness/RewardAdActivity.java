/*
 * Hosts the rewarded ad: it reads the request tag passed by the tip helper, builds an
 * AdRewardAdView with it and adds that view to the root container. The view drives the page
 * through the IAdRewardCallBack methods, which show or hide a full-screen loading view, set the
 * activity result, and finish the page. Key presses, resume and destroy are forwarded to the ad
 * view.
 */
package com.ju.vod.adBusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.ju.lib.adhelper.adReward.view.AdRewardAdView;
import com.ju.lib.adhelper.adReward.view.IAdRewardCallBack;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 激励广告页
 */
public class RewardAdActivity extends MVPBaseActivity implements IAdRewardCallBack {
    private final String TAG = "RewardAdActivityTAG";

    private FrameLayout  mRootContainer;
    /**
     * Stays 0 when the extras or the key are missing.
     */
    private long mRequestTAG;
    private AdRewardAdView adRewordAdView;
    private UnifiedLoadingView mLoadingView;
    protected IDrawableService mIDrawableService;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.vod_imp_activity_ad_reward_show);
        // initData must run before initView because the ad view is built with the request tag.
        initData();
        initView();
    }


    private void initData() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mRequestTAG = bundle.getLong("requestTAG", 0);
                LogUtil.i(TAG, "requestTAG:", mRequestTAG);
            }
            LogUtil.i(TAG, "initData:", bundle);
        } catch (Throwable e) {
            LogUtil.e(TAG, "initData error:", e.getMessage());
        }
    }

    private void initView() {
        mRootContainer = findViewById(R.id.root_container);
        // Created here but attached to the window only in showLoading.
        mLoadingView = new UnifiedLoadingView(this, UnifiedLoadingView.Style.LinearLoading,
                UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);

        adRewordAdView = new AdRewardAdView(this, this, mRequestTAG);
        mRootContainer.addView(adRewordAdView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The ad view gets the first chance at each key; only unhandled keys reach the default
        // handling.
        if (adRewordAdView != null && adRewordAdView.handleOnKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            // Guards against a second addView, which Android rejects for a view that already has a
            // parent.
            if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
                mIDrawableService = VodApiImp.getPlatService(IDrawableService.class);
                if (mIDrawableService != null) {
                    mLoadingView.setBackground(VodUtils.getSubPageBg(mIDrawableService));
                }
                // -1 is MATCH_PARENT for width and height, so the loading view covers the whole
                // decor view.
                viewGroup.addView(mLoadingView, -1, -1);
            } else {
                LogUtil.i(TAG, "this view(" + mLoadingView + ") has attached to window,do not need to addView,do nothing.");
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            viewGroup.removeView(mLoadingView);
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        // Passes the ad view's result to the activity that started this page for a result.
        setResult(resultCode, data);
    }

    @Override
    protected void onResume() {
        // The ad view is notified before the base class resumes.
        if(adRewordAdView != null) {
            adRewordAdView.onActivityResume();
        }
        super.onResume();
    }

    @Override
    protected void onCustomDestroy() {
        if (adRewordAdView != null) {
            adRewordAdView.onActivityDestroy();
        }
        super.onCustomDestroy();
    }

    @Override
    public void finishPage() {
        // Guarded so repeated finish requests from the ad view are ignored once finishing.
        if(!isFinishing()) {
            finish();
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter; the ad view handles all the logic.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to the tracing hook before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
