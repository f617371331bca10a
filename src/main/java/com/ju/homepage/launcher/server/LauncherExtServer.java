/*
 * Connects the home activity's lifecycle and platform callbacks to the header, tab bar and view
 * pager. The constructor installs a focus-animation config. onCreate subscribes to VIP card
 * changes and main-page refresh events, and onDestory undoes both and drops the pending exit-data
 * load. onViewCreated keeps a reference to each of those views as it appears, and later callbacks
 * use only the ones already set. Platform-init, first-frame and screen-off callbacks drive
 * deferred setup, header data and a main-page reset, and flags report resume and window-focus
 * state to other classes.
 */
package com.ju.homepage.launcher.server;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.entity.MainPageRefreshEvent;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.ILauncherContract;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.FoldTabData;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.middleware.app.monitor.ActivityMonitor;
import com.ju.middleware.ui.event.LauncherTABEvent;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LauncherExtServer extends LauncherBaseServer {
    private static final String TAG = "LauncherExtServer";
    /**
     * This is set at the end of onceCallPlatFormInitFinished, so a header view created later runs
     * its post-display init straight away.
     */
    private boolean onceCallPlatFormInitFinished = false;
    /**
     * Holds the last hasFocus value, not whether focus ever changed.
     */
    private boolean mIsWindowFocusChanged;
    private boolean mIsResume;
    private ILauncherContract.ILauncherPresenter presenter;
    private TabIndicatorView tabView;
    private TabViewPager mTabViewPager;
    private HeaderView mHeaderView;

    LauncherActivity mActivity;

    /**
     * The constructor is package-private, so only classes in this package create it. The focus
     * config uses the screen width, a height of dimen_96, padding of dimen_48 and style 1, and is
     * set on the AnimationController singleton.
     */
    LauncherExtServer(LauncherActivity mActivity, LauncherManager manager) {
        super(mActivity, manager);
        this.mActivity = mActivity;
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        int screenHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_96);
        int screenPadding = (int) mContext.getResources().getDimension(R.dimen.dimen_48);
        FocusAnimation.FocusConfig config = new FocusAnimation.FocusConfig(mActivity, screenWidth, screenHeight, screenPadding);
        config.style = 1;
        AnimationController.instance().setFocusConfig(config);
    }

    /**
     * Keeping the subscriber here lets onDestory unregister the same instance that onCreate
     * registered.
     */
    private ISubscriber mMainPageRefreshSubscriber;

    @Override
    public void onCreate(LauncherData init) {
        super.onCreate(init);
        //注册VIP监听
        RightRepository.getInstance(mContext).getRightsApi().getCommonRights().registerVipCardListener(iVipCardInfoChangeListener);
        // This presenter is cached for onBroadCastStrOff, while the refresh subscriber fetches the
        // presenter again for each event.
        presenter = mActivity.getPresenter();
        LauncherExposeUtils.getReporter().setExtendViewMap(mActivity);
        HostComponentContextHolder.get().getService(IEventDistributionService.class).register(mMainPageRefreshSubscriber = new ISubscriber<MainPageRefreshEvent>() {
            @Override
            public void onEvent(MainPageRefreshEvent event) {
                ILauncherContract.ILauncherPresenter presenter = mActivity.getPresenter();
                if (presenter != null && event != null) {
                    presenter.refreshNavigatorById(event.focusOnTabId);
                }
                // This is posted even when the event or the presenter is null.
                EventBus.getDefault().post("refresh_data_for_filter");
            }

            @Override
            public Handler getCallbackHandler() {
                return null;
            }
        });
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo tabInfo) {
        super.onSwitchTab(tabInfo);
        if (null != mHeaderView) {
            mHeaderView.enableHeaderOptimize(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the pager's RecyclerView caches on stop, if the pager has been created.
        clearRecyclerViewCache();
    }


    @Override
    public void onDestory() {
        RightRepository.getInstance(mContext).getRightsApi().getCommonRights().unregisterVipCardListener(iVipCardInfoChangeListener);
        HostComponentContextHolder.get().getService(IEventDistributionService.class).unregister(mMainPageRefreshSubscriber);
        // Removes the 10 s exit-data load if it has not run yet, so it does not run after destroy.
        if (null != loadDataRunnable) {
            HandlerHelper.getMainHandler().removeCallbacks(loadDataRunnable);
        }
        super.onDestory();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mIsWindowFocusChanged = hasFocus;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        if (view instanceof HeaderView) {
            mHeaderView = (HeaderView) view;
            // Header post-display init happens in whichever order the two events arrive. It runs
            // here if platform init already finished, and otherwise in
            // onceCallPlatFormInitFinished once the header exists.
            if (onceCallPlatFormInitFinished) {
                //if init ok, not need to check init ok
                mHeaderView.doInitAfterDisplayed();
            }
            //头部没数据的情况下，需要手动触发一次进行初始化数据
            HeaderManager.getInstance().mVipCardInfoChanged.postData(true);
        } else if (view instanceof TabIndicatorView) {
            tabView = (TabIndicatorView) view;
        } else if (view instanceof TabViewPager) {
            mTabViewPager = (TabViewPager) view;
        }
    }


    @Override
    public void onceWidgetCoverDisableOrDismiss() {
        super.onceWidgetCoverDisableOrDismiss();
        LogUtil.i(TAG, "onceWidgetCoverDisableOrDismiss");
    }

    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData data) {
        super.onceCallFirstFrameFocusOk(data);
        LogUtil.i(TAG, "onceCallFirstFrameFocusOk");
        // The exit-data load waits 10 * 1000 ms, which is 10 s, after the first focused frame.
        HandlerHelper.getMainHandler().postDelayed(loadDataRunnable, 10 * 1000);
    }

    @Override
    public void onceCallFirstFrameOk(MainPageUIData data) {
        super.onceCallFirstFrameOk(data);
        // System params are read synchronously on the first frame and passed to the header through
        // HeaderManager.
        SystemParams systemParams = HomePageApiImp.getPlatService(IMainPageSystemParamService.class).getParamHandler().get();
        HeaderManager.getInstance().mSystemParam.postData(systemParams);

    }


    @Override
    public void onceCallPlatFormInitFinished() {
        super.onceCallPlatFormInitFinished();
        try {
            // The refresh goes to the UI thread and initAfterDisplayed runs on a background pool.
            // An exception from posting is only logged, and the steps below still run.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.refushAfterDisplayed();
                }
            });
        } catch (Exception e) {
            LogUtil.w(TAG, e);
        }
        //主页面初始化完毕, 放置耗时操作。
        ThreadManager.getSyncExecutePool().execute(new Runnable() {
            @Override
            public void run() {
                mActivity.initAfterDisplayed();
            }
        });

        if (null != mHeaderView) {
            mHeaderView.doInitAfterDisplayed();
        }

        // Set only after the header init above has run.
        onceCallPlatFormInitFinished = true;
    }

    /**
     * Callbacks arrive on the main handler, and each change posts true so that the header side
     * sees a VIP card change.
     */
    IVipCardInfoChangeListener iVipCardInfoChangeListener = new IVipCardInfoChangeListener() {
        @Override
        public void onChange() {
            LogUtil.i(TAG, "IVipCardInfoChangeListener onChange");
            HeaderManager.getInstance().mVipCardInfoChanged.postData(true);
        }

        @Override
        public Handler getCallbackHandler() {
            return HandlerHelper.getMainHandler();
        }
    };


    @Override
    public void onBroadCastStrOn(Intent intent) {
        super.onBroadCastStrOn(intent);
    }


    @Override
    public void onBroadCastStrOff(Intent intent) {
        super.onBroadCastStrOff(intent);
        //finish 全部activity
        ActivityMonitor.finishAllLimitedActivity("android.intent.action.ACTION_PREPARE_SHUTDOWN");
        //如果停留的是折叠项，那么记录停留时间
        TabIndicatorInfo indicatorInfo = MainPageAllData.getInstance().getFoldNaviHeader();
        FoldTabData.addFoldStrategyTime(mContext, indicatorInfo, "FOLD_STRATEGY_TIME_2");
        MainPageAllData.getInstance().resetFoldData(mContext);
        // The tab and presenter resets are skipped when those are not yet set, but the "vod" tab
        // event is always posted.
        if (tabView != null) {
            //重置TAB
            tabView.resetTabIndicator();
        }
        if (presenter != null) {
            presenter.resetMainPage();
        }
        EventBus.getDefault().post(new LauncherTABEvent("vod"));

    }


    /**
     * True only if the last onWindowFocusChanged call reported focus.
     */
    public boolean isWindowFocusChanged() {
        return mIsWindowFocusChanged;
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isResume() {
        return mIsResume;
    }

    /**
     * Returns false until the header view has been created.
     */
    public boolean isHeaderFocused() {
        if (mHeaderView != null) {
            return mHeaderView.hasFocus();
        } else {
            return false;
        }

    }

    public HeaderView getHeaderView() {
        return mHeaderView;
    }

    private Runnable loadDataRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "onceCallFirstFrameFocusOk loadData ", mActivity != null);
            if (null != mActivity && mActivity.getExitHelper() != null) {
                // The activity is passed as a WeakReference, so this argument does not keep it
                // alive.
                mActivity.getExitHelper().loadData(new WeakReference<>(mActivity));
            }
        }
    };


    /**
     * 清除缓存数据
     */
    private void clearRecyclerViewCache() {
        if (mTabViewPager != null) {
            mTabViewPager.clearRecyclerViewCache();
        }
    }
}
