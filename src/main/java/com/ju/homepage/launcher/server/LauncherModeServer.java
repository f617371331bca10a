/*
 * Moves the launcher between its standard (0), kids (1), terse (2) and edu (5) modes, driven by
 * lifecycle callbacks from LauncherBaseServer and by mode-change events. onCreate fetches the
 * presenter and voice data, and onViewCreated captures the header and the tab pager. The
 * first-frame callback drops to mode 0 when offline data lacks the needed tab, and the first
 * network-data callback restores the mode or opens the kids or edu page. changeMode dispatches on
 * the target mode and then updates the header and navigation, but it needs the header view, so
 * earlier events wait in mPendingEvent.
 */
package com.ju.homepage.launcher.server;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ju.common.system.PageStatus;
import com.ju.component.child.api.IAiApi;
import com.ju.component.child.api.IChildApi;
import com.ju.homepage.data.source.EduRepository;
import com.ju.homepage.launcher.ILauncherContract;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.model.ModeVoiceData;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.others.shelter.KidsShelterWindowManager;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lb.LBContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.event.LauncherTABEvent;
import com.ju.middleware.ui.pageview.BasePageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LauncherModeServer extends LauncherBaseServer {
    private static final String TAG = "LauncherModeServer_TAG";
    private final LauncherActivity activity;
    private boolean mInitFinished;
    private int mOnNewIntentCount;
    private ILauncherContract.ILauncherPresenter presenter;

    /**
     * Stays -1 unless onceCallFirstFrameOk fell back to mode 0; it is then set to 1 or 2 so
     * onceCallFirstNetWorkDataReady knows a restore is due.
     */
    private int mModeChangeTo = -1;
    private ModeVoiceData mModeVoiceData;
    /**
     * Kept so that a later gotoEduMode can cancel the delayed run it posted earlier.
     */
    private Runnable mOpenEduRunnable;
    private HeaderView mHeaderView;
    /**
     * Holds only the latest event that arrived before the header view existed; an earlier pending
     * event is overwritten.
     */
    private ModeChangeEvent mPendingEvent;
    private TabViewPager mTabViewPager;

    public LauncherModeServer(LauncherActivity activity, ILauncherServer server) {
        super(activity, server);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        if (view instanceof HeaderView) {
            mHeaderView = (HeaderView) view;
            // Replays the event queued by changeMode now that mHeaderView is set, so the replay
            // cannot queue itself again, and then drops it.
            if (mPendingEvent != null) {
                changeMode(mPendingEvent);
                mPendingEvent = null;
            }
        } else if (view instanceof TabViewPager) {
            mTabViewPager = (TabViewPager) view;
        }
    }

    @Override
    public void onTabDownKey(TabIndicatorInfo tabIndicatorInfo) {
        super.onTabDownKey(tabIndicatorInfo);
        // A down key on the tab whose type name is "educ" opens the child age-group popup, if the
        // child API is available.
        if (tabIndicatorInfo != null && "educ".equals(tabIndicatorInfo.mTabTypeName)) {
            IChildApi childApi = EduRepository.getInstance(mContext).getChildApi();
            if (childApi != null) {
                childApi.showChildAgeGroupPopup();
            }
        }
    }

    @Override
    public void onCreate(LauncherData launcherData) {
        super.onCreate(launcherData);
        this.presenter = this.activity.getPresenter();
        this.mModeVoiceData = new ModeVoiceData();
    }

    @Override
    public void onceCallFirstFrameOk(MainPageUIData mainPageUIData) {
        super.onceCallFirstFrameOk(mainPageUIData);
        // The offline first frame has no kids tab (index -1) although the stored mode is kids, so
        // the launcher switches to mode 0 for now and records 1 for the restore.
        if (ModeServerHelper.isKidsMode()
                && mainPageUIData.getKidsIndex() == -1
                && mainPageUIData.isOffLine()) {
            ModeServerHelper.changeMode(0, new ModeChangeExtParam(true));
            mModeChangeTo = 1;
        } else if (ModeServerHelper.isTerseMode()
                && mainPageUIData.getTabIndexByName("terse") == -1
                && mainPageUIData.isOffLine()) {
            ModeServerHelper.changeMode(0, new ModeChangeExtParam(true));
            mModeChangeTo = 2;
        }
    }

    @Override
    public void onceCallFirstNetWorkDataReady(MainPageUIData mainPageUIData) {
        super.onceCallFirstNetWorkDataReady(mainPageUIData);
        LogUtil.i(TAG, "daigaokai-onceCallFirstNetWorkDataReady", mModeChangeTo);
        // Only whether a fallback happened matters here; the mode restored comes from the current
        // ModeServerHelper query and a tab lookup in the network data. If the tab is still
        // missing, nothing is restored.
        if (mModeChangeTo != -1) {
            if (ModeServerHelper.isKidsMode()
                    && mainPageUIData.getKidsIndex() != -1) {
                //恢复到儿童模式,并继续执行
                ModeServerHelper.changeMode(1, new ModeChangeExtParam(true));
            } else if (ModeServerHelper.isTerseMode()
                    && mainPageUIData.getTabIndexByName("terse") != -1) {
                //恢复到精简模式,并继续执行
                ModeServerHelper.changeMode(2, new ModeChangeExtParam(true));
            }
        } else if (ModeServerHelper.isKidsMode()
                || ModeServerHelper.isAutoEnterKidModeWhenStartUp(mContext)) {
            gotoKidsMode(null, null);
        } else if (ModeServerHelper.isEduMode()) {
            gotoEduMode(null);
        }
    }

    @Override
    public void onceCallPlatFormInitFinished() {
        super.onceCallPlatFormInitFinished();
        // checkKidsLockActivity does nothing until this flag is set.
        mInitFinished = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While in kids mode, each resume jumps to the kids page again.
        if (ModeServerHelper.isKidsMode()) {
            gotoKidsMode(null, null);
        }
    }

    @Override
    public void changeMode(ModeChangeEvent event) {
        if (event == null) {
            return;
        }
        // Without the header, onModeChanged below cannot run, so the event waits for
        // onViewCreated.
        if (mHeaderView == null) {
            mPendingEvent = event;
            return;
        }
        LogUtil.i(TAG, "changeMode", event);

        clearSubject();

        // Target modes other than 0, 1, 2 and 5 skip the dispatch but still get the header,
        // launcher and navigation steps below.
        int modeTo = event.mModeTo;
        if (modeTo == 0) {
            gotoStandMode(event, true);
        } else if (modeTo == 1) {
            gotoKidsMode(event, null);
        } else if (modeTo == 2) {
            gotoTerseMode(event);
        } else if (modeTo == 5) {
            gotoEduMode(event);
        }

        //模式切换时，复位分辨率
        LBContext.forceSmallScreen(mContext);
        mHeaderView.onModeChanged(event);
        // 儿童
        if (event.mModeTo != 1) {
            checkGoToLauncher();
        }

        // For example, 1 to 0 and 0 to 1 both post a LauncherTABEvent for "educ", 5 to 0 refreshes
        // the navigator with "edu", and every other pair refreshes it with an empty name.
        if (event.mModeFrom == 1 && event.mModeTo == 0) {
            EventBus.getDefault().post(new LauncherTABEvent("educ"));
        } else if (event.mModeFrom == 5 && event.mModeTo == 0) {
            this.presenter.refreshNavigator("edu");
        } else if (event.mModeFrom == 0 && event.mModeTo == 1) {
            EventBus.getDefault().post(new LauncherTABEvent("educ"));
        } else {
            this.presenter.refreshNavigator("");
        }
        BasePageView.setPageDirection(0);
    }

    private void gotoStandMode(ModeChangeEvent event, boolean changeIndex) {
        // Only a switch away from mode 4 restarts the main page; other sources stay on the current
        // screen.
        if (event.mModeFrom == 4) {
            mContext.startActivity(LaunchIntent.getInstance().getMainPageIntent());
        }
    }

    private void gotoTerseMode(ModeChangeEvent event) {
    }

    private void gotoEduMode(ModeChangeEvent event) {
        // The shelter window is shown only for a real switch; the startup path passes null and
        // skips it, yet still schedules the delayed work.
        if (event != null && event.mModeFrom != event.mModeTo) {
            KidsShelterWindowManager.getInstance(mContext).showWindow(5);
        }
        // Removing the previous runnable first keeps a single run pending: two calls 1 s apart
        // yield one run 3 s after the second call.
        HandlerHelper.getMainHandler().removeCallbacks(mOpenEduRunnable);
        HandlerHelper.getMainHandler().postDelayed(mOpenEduRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "mOpenKidsRunnable");
                // After the 3000 ms delay, this resets padding, hides the shelter window, checks
                // the lock and starts detection, in that order.
                LBContext.setPadding(mContext, null);
                KidsShelterWindowManager.getInstance(mContext).dismissWindow();
                checkKidsLockActivity();
                startDetect();
            }
        }, 3000);
    }

    public void gotoKidsMode(ModeChangeEvent event, String modeSwitchReason) {
        LogUtil.i(TAG, "handleKidsOpen");
        // Opens VipAlbumActivity with a tile bean built from fixed product, type and id values.
        JumpBuilder jumpBuilder = new JumpBuilder(mContext, "com.ju.component.common.vipalbum.ui.VipAlbumActivity");
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setProductCode("21");
        tileShowBean.setTypeCode("21004");
        tileShowBean.setId((long) 3013);
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        // onNewIntent passes an empty string when the intent is not a home key press, so only
        // "homeKey" adds a reason extra.
        if (HiCollectionUtils.isNotEmpty(modeSwitchReason)) {
            jumpBuilder.putExtra("reason", modeSwitchReason);
        }
        // Marks the jump as a cold start when StartUpHelper says the child mode started the app.
        if (StartUpHelper.sIsChildModeStart) {
            jumpBuilder.putExtra("isColdStart", true);
        }
        jumpBuilder.toJump();
        TabViewPager tabViewPager = this.mTabViewPager;
        if (tabViewPager != null) {
            // Releases the pager cache once the kids page has been launched over the launcher.
            tabViewPager.releaseCache();
        }
    }

    private void startDetect() {
        // Runs from the edu runnable but acts only if the mode is kids when it fires, since the
        // mode can change during the delay.
        if (ModeServerHelper.isKidsMode()) {
            IChildApi childApi = EduRepository.getInstance(mContext).getChildApi();
            if (childApi != null) {
                IAiApi aiApi = childApi.getAiApi();
                if (aiApi != null) {
                    aiApi.prepareStartDetect();
                }
            }
        }
    }

    public void checkGoToLauncher() {
        // Uses the global home-focus flag; only when the home page lacks focus is the launcher
        // brought forward.
        boolean isHomePageVisible = PageStatus.sHomeMageHasFocus;
        LogUtil.i(TAG, "checkGoToLauncher() isHomePageVisible = ", isHomePageVisible);
        if (!isHomePageVisible) {
            ThirdJump.getInstance().gotoLaucher(mContext, null);
        }
    }

    public void checkKidsLockActivity() {
        if (mContext != null) {
            // Both conditions are read when this runs, so a call made before platform init
            // finished does nothing.
            if (mInitFinished && ModeServerHelper.isEduMode()) {
                LogUtil.i(TAG, "checkIfEduShowLock");
                EduRepository.getInstance(mContext).checkIfEduShowLock(true);
            }
        }
    }

    public List<String> getVoiceEventKeyList() {
        // mModeVoiceData is created in onCreate, so this must not be called before onCreate.
        return this.mModeVoiceData.getVoiceEventKeyList();
    }

    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler handler) {
        LogUtil.i(TAG, "respondScreenKeyword::: msg= ", voiceMessage == null ? "null" : voiceMessage.toString());
        // Always returns false, so no screen keyword is handled here.
        return false;
    }

    public boolean isSubjectMode() {
        LauncherData contextData = activity.getContextData();
        // Missing context data counts as not being in subject mode.
        return contextData != null && contextData.isSubjectMode();
    }

    private void clearSubject() {
        LauncherData contextData = activity.getContextData();
        if (contextData != null) {
            contextData.clearSubject();
        }
    }

    public void onNewIntent(Intent intent) {
        boolean isStrOpen = false;
        if (intent != null) {
            isStrOpen = intent.getBooleanExtra("addition_homepage_str", false);
        }
        boolean kidsMode = ModeServerHelper.isKidsMode();
        LogUtil.i(TAG, "daigaokai-onNewIntent|kidsMode=", kidsMode, ", isStrOpen=", isStrOpen);
        // For example, if the mode is not kids but the intent has the flag and auto-enter is on,
        // this opens kids with an empty reason. In kids mode, a plain intent on a device that
        // doesn't report a double home gets "homeKey".
        if (kidsMode || (isStrOpen && ModeServerHelper.isAutoEnterKidModeWhenStartUp(mContext))) {
            gotoKidsMode(null, inNotHomeKey(isStrOpen) ? "" : "homeKey");
        }
        // Incremented after the check, so the first intent still sees a count of 0 in
        // inNotHomeKey.
        mOnNewIntentCount++;
    }

    // Treats the first new intent within 10s of creation as not a home key press on devices that report a double home after reboot
    public boolean inNotHomeKey(boolean isStrOpen) {
        if (isStrOpen) {
            return true;
        }
        if (DeviceConfigUtils.isTwiceHomeWhenReboot()) {
            if ((mContext instanceof LauncherActivity)) {
                // For example, the first intent 4 s after onCreate returns true, while one at 12
                // s, or any later intent, returns false.
                long time = SystemClock.elapsedRealtime() - ((LauncherActivity) mContext).getOnCreateTime();
                if (time >= 10 * 1000 || mOnNewIntentCount >= 1) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    public String getCurMode() {
        // Subject mode takes precedence over the stored mode and reports "topic".
        if (isSubjectMode()) {
            return "topic";
        }
        return ModeServerHelper.getModeType(ModeServerHelper.getMode());
    }
}
