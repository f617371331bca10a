/*
 * Hosts the AI video detail page: it inflates the layout, hands the player container to the page
 * view and forwards each lifecycle stage, activity result and key event to that page view. Two
 * flags shape the forwarding: isFirst turns the first start and resume into a single onVisible
 * call, and isStop keeps onActivityStop from running twice when the page was already stopped in
 * onPause. Key events go first to an open menu service, then to the page view, then to the default
 * dispatch. A main-thread handler sends a delayed report when the window regains focus on return.
 */
package com.ju.component.publicbusiness.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ju.component.publicbusiness.detail.player.AIVideoDetailPageView;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.service.DetailServiceManager;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AIVideoDetailActivity extends MVPBaseActivity<IPresenter> {
    private final static String TAG = "AIVideoDetailActivity";

    private AIVideoDetailPageView mPageView;
    private AIVideoFrameLayoutContainer mPlayerContainer;

    //第一次启动
    private boolean isFirst = true;
    /**
     * Set when onPause already stopped the page view while finishing, so onStop skips a second
     * onActivityStop call.
     */
    private boolean isStop = false;

    @Override
    protected IPresenter createPresenter(Context mContext) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The theme is applied before initView inflates the layout, so the inflated views pick it
        // up.
        PBThemeUtils.setTheme(this);
        initView();
        // Must follow initView, which assigns mPageView; requestData is called on it without a
        // null check.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first onStart is skipped: on a fresh launch the onVisible call in onResume covers
        // the page instead.
        if (!isFirst) {
            if (mPageView != null) {
                mPageView.onActivityStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPageView != null) {
            if (isFirst) {
                mPageView.onVisible();
            } else {
                mPageView.onActivityResume();
            }
        }
        // Cleared after the first resume, so every later start and resume goes to onActivityStart
        // and onActivityResume.
        isFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPageView != null) {
            mPageView.onActivityPause();
        }

        // True only when the activity is leaving for good, not for a plain background pause.
        boolean isUiQuiting = isFinishing() || isDestroyed();
        LogUtil.i(TAG, "onPause isUiQuiting = " + isUiQuiting);
        if (isUiQuiting) {
            boolean isDestroyedModel = DeviceAbility.INFO.isDeviceType("U9A");
            boolean isSupportPendingPageFinish = AnimationController.instance().supportPendingPageFinish;
            LogUtil.d(TAG, "onViewPause isUiQuiting = ", isDestroyedModel, "--isSupportPendingPageFinish--", isSupportPendingPageFinish);
            // On a U9A device, or when the animation controller supports a pending page finish,
            // the page is stopped here already instead of waiting for onStop.
            if (isDestroyedModel || isSupportPendingPageFinish) {
                if (mPageView != null) {
                    isStop = true;
                    mPageView.onActivityStop();
                }
            }
        } else {
            LogUtil.d(TAG, "onViewPause isUiQuiting = " + isUiQuiting);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPageView != null && !isStop) {
            mPageView.onActivityStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPageView != null) {
            mPageView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCustomDestroy() {
        // Drops a pending delayed report so it cannot reach the page view after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mPageView != null) {
            mPageView.onInvisible();
            mPageView.onWillDestroy();
        }
        super.onCustomDestroy();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Generic motion events switch the hover helper into touch mode; every key event in
        // dispatchKeyEvent switches it back.
        JuHoverHelper.sTouchMode = true;
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        JuHoverHelper.sTouchMode = false;
        IDetailVideoMenuService menuService = getMenuService();
        boolean showMenu = menuService != null && menuService.isViewShow();
        LogUtil.d(TAG, "dispatchKeyEvent menuService != null:", menuService != null, "showMenu:", showMenu);
        //showMenu的时候把音量和mute键交个播放器处理
        if (showMenu && !isVoiceKey(event.getKeyCode())) {
            // The menu's result is returned as is, even false, so the page view and the default
            // dispatch never see these keys while the menu shows.
            return menuService.handleKeyEvent(event);
        }

        if (mPageView != null && mPageView.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private IDetailVideoMenuService getMenuService() {
        if (mPageView == null) {
            return null;
        }
        DetailServiceManager serviceManager = mPageView.getServiceManager();
        if (serviceManager == null) {
            return null;
        }
        // Looks up the menu service under id 1001; the method returns null if the page view or its
        // service manager is missing.
        return serviceManager.getService(1001L, IDetailVideoMenuService.class);
    }

    private void initView() {
        setContentView(R.layout.pub_imp_activity_video_detail);
        mPlayerContainer = (AIVideoFrameLayoutContainer) findViewById(R.id.detail_player_container);
        mPageView = (AIVideoDetailPageView) findViewById(R.id.detail_page_view);
        // initPageView runs first so the page view has its player container and host before
        // handleTile and onCreate.
        mPageView.initPageView(mPlayerContainer, AIVideoDetailActivity.this);
        mPageView.handleTile(tileShowBean);
        mPageView.onCreate(null, null, null, null);
    }

    private void initData() {
        mPageView.requestData();
    }

    private static final int MSG_RETURN_SHOW_FLAG = 1;
    /**
     * Runs on the main looper; only MSG_RETURN_SHOW_FLAG is handled, passing "1" and true to
     * report200002 when the page view exists.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RETURN_SHOW_FLAG) {
                if (mPageView != null) {
                    mPageView.report200002("1", true);
                }
            }
        }
    };
    /**
     * Stays false until the first focus gain, which is the initial display and sends no report.
     */
    private boolean mIsReturnShow;//判断是否是返回显示。


    /**
     * 返回显示的时候延迟300ms触发200002上报
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        LogUtil.d(TAG, "****** method exe:onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        // Example: launch gives focus, so the flag is set and nothing is sent; coming back from
        // another page gives focus again and schedules the report 300 ms later.
        if (hasFocus && !mIsReturnShow) {
            mIsReturnShow = true;
            return;
        }
        if (hasFocus) {
            // Removing any pending message first means several focus gains within 300 ms lead to a
            // single report.
            mHandler.removeMessages(MSG_RETURN_SHOW_FLAG);
            mHandler.sendEmptyMessageDelayed(MSG_RETURN_SHOW_FLAG, 300);
        }
    }
}
