/*
 * Hosts a stack of detail fragments in up to four frame slots that are used as a ring. The first
 * fragment is built on a posted runnable from the launching intent, or from one held back while
 * waiting. Each later onNewIntent builds a fragment in the next slot and hides the previous one,
 * saving its focus. Back and finishCurrentFragment step back to the previous slot and restore its
 * focus, or exit when no previous fragment exists. Key, motion, window-focus, activity-result and
 * app-switch events go to the fragment in the current slot, which is looked up by using its slot
 * index as its tag.
 */
package com.ju.vod.main.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IPresenter;
import com.ju.vod.common.detail.AppSwitchMonitor;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.VerifyUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.ui.view.MiguLoadingView;
import com.ju.vod.main.detail.vod.common.base.VodJuBaseActivity;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class JuDetailActivity extends VodJuBaseActivity implements IJuDetailActivityView,
        AppSwitchMonitor.AppSwitchListener {

    private static final String TAG = "JuDetailActivity";
    public static final String CLICK_REPORT_ACTIVITY_NAME = "com.ju.vod.main.detail.ui.JuDetailActivity";

    private boolean isBindMiguService;

    /**
     * True while the view added in loadMiguLoading is on the decor view; isMiguLoadingShow reports
     * it.
     */
    private boolean isShowMiguLoading;

    /**
     * Static and not final, because init lowers it to 1 on low-memory devices, and the static
     * value then holds for later instances in the same process. With 1 slot, the next and previous
     * index are both 0, so a new intent replaces the only fragment.
     */
    private static int MAX_FRAGMENT_NUM = 4;

    /**
     * Indexed by slot; MAX_FRAGMENT_NUM must not exceed this length.
     */
    private static final int[] FRAGMENT_FRAME_IDS = new int[]{
            R.id.a_ju_content_detail_frame_main,
            R.id.a_ju_content_detail_frame_second,
            R.id.a_ju_content_detail_frame_third,
            R.id.a_ju_content_detail_frame_fourth};

    /**
     * Current slot, which is also the tag of the fragment shown in it.
     */
    private int mCurrentFragmentIndex = 0;
    private boolean mViewInit;
    /**
     * Intent from onNewIntent that arrived before the first fragment existed; if several arrive,
     * only the last is kept.
     */
    private Intent mPendingIntent;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DataAuditInfo mDataAuditInfo;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        recordContentDetailActivityCreate();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.vod_imp_activity_ju_detail);
        init();
    }

    private void init() {
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            LogUtil.i(TAG, "init() isLowMemoryConfiguration, so set num is 1");
            MAX_FRAGMENT_NUM = 1;
        }

        if (!mViewInit) {
            // Posted so the first fragment transaction runs after onCreate returns. mViewInit
            // flips only afterwards, so an onNewIntent before then is stored as pending instead.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    configFragmentFromIntent(
                            mPendingIntent == null ? getIntent() : mPendingIntent,
                            true);
                    mViewInit = true;
                }
            });
        }

        try {
            // A failure here is only logged, so creation of the screen goes on.
            AppSwitchMonitor.getInstance().init(JuApplication.sContext);
            AppSwitchMonitor.getInstance().register(this);
        } catch (Exception e) {
            LogUtil.i(TAG, "init() Exception=", e);
        }

        // The parameter is fetched only for type code 15017 with vendor id 1023, and only while
        // GET_SECOND_PARAMS_MIGU is false.
        if (tileShowBean != null && TextUtils.equals("15017", tileShowBean.getTypeCode())) {
            if (!ContentDetailExtensionUtils.GET_SECOND_PARAMS_MIGU && TextUtils.equals("1023", getVenderId())) {
                ContentDetailExtensionUtils.getMiguAccountSecondParam(getApplicationContext());
            }
        }
    }

    @Override
    public void loadMiguLoading() {
        if (mHandler == null) {
            return;
        }
        // The service is bound only for this type and vendor pair; isBindMiguService records it so
        // onCustomDestroy unbinds it.
        if (tileShowBean != null && TextUtils.equals("15017", tileShowBean.getTypeCode()) && TextUtils.equals("1023", getVenderId())) {
            ContentDetailExtensionUtils.bindMiguService(this);
            isBindMiguService = true;

            boolean hasShownMiguLoadingPic = ContentDetailExtensionUtils.getHasShownMiguLoadingPic();
            LogUtil.d(TAG, "loadSportBg hasShownMiguLoadingPic =", hasShownMiguLoadingPic);
            // The loading view appears only while the stored flag is false, and the flag is set
            // right after it is added. It is also skipped when isEndState is true.
            if (!hasShownMiguLoadingPic) {
                if(isEndState()) {
                    LogUtil.d(TAG, " *** isEndState  ***");
                    return;
                }
                final MiguLoadingView sportLoadingBg = new MiguLoadingView(this);
                sportLoadingBg.setData(getVenderId());

                final ViewGroup ac = (ViewGroup) getWindow().getDecorView();
                isShowMiguLoading = true;
                if (!ViewCompat.isAttachedToWindow(sportLoadingBg)) {
                    ac.addView(sportLoadingBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                ContentDetailExtensionUtils.setHasShownSportLoadingPic(true);

                // Removed after 2000 ms. onCustomDestroy clears the handler, which drops this
                // callback if it is still pending.
                mHandler.postDelayed(() ->
                        hideSportLoadingBg(ac, sportLoadingBg), 2000);
            }
        }

    }

    private void hideSportLoadingBg(ViewGroup ac, MiguLoadingView sportLoadingBg) {
        if (ac == null) {
            return;
        }
        isShowMiguLoading = false;
        ac.removeView(sportLoadingBg);
    }

    @Override
    public boolean isMiguLoadingShow() {
        return isShowMiguLoading;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        // Once the first fragment exists, each new intent opens a fresh fragment in the next slot.
        if (mViewInit) {
            configFragmentFromIntent(intent, false);
        } else {
            putPendingIntent(intent);
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter; this screen's work lives in its fragments.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        boolean keyHandled = false;
        // Key input leaves hover touch mode and re-enables center alignment on the grid before the
        // fragment sees the key. If the fragment consumes it, default dispatch is skipped.
        JuHoverHelper.sTouchMode = false;
        if (null != mDataAuditInfo) {
            VerifyUtils.handleMenuKey(this, mDataAuditInfo, event);
        }
        JuDetailFragment fragment = getCurrentFragment();
        if (fragment != null) {
            VodDeviceUtils.setRecyclerViewAlignCenter(fragment.getRootVerticalView(), true);
            keyHandled = fragment.onKeyEvent(event);
        }

        if (keyHandled) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Hover enter and move turn center alignment off, which a later key event turns back on.
        JuHoverHelper.sTouchMode = true;

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER
                || action == MotionEvent.ACTION_HOVER_MOVE) {
            JuDetailFragment fragment = getCurrentFragment();
            if (fragment != null) {
                VodDeviceUtils.setRecyclerViewAlignCenter(fragment.getRootVerticalView(), false);
            }
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    protected void onCustomDestroy() {
        try {
            super.onCustomDestroy();
        } catch (Exception e) {
            LogUtil.i(TAG, "onCustomDestroy Exception=", e);
        }
        // Reset so a stale pending intent is not reused. Clearing the handler stops the posted
        // first-fragment runnable or the loading-view hide from running after destroy.
        mPendingIntent = null;
        mViewInit = false;
        if(isBindMiguService) {
            ContentDetailExtensionUtils.unbindService(this);
        }

        AppSwitchMonitor.getInstance().unRegisterAll(JuApplication.sContext, this);
        if (mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void putPendingIntent(Intent pendingIntent) {
        mPendingIntent = pendingIntent;
    }

    private int getNextFragmentIndex(int fragmentIndex) {
        // With 4 slots, 3 wraps to 0, so a fifth stacked intent replaces the oldest fragment in
        // slot 0.
        return (fragmentIndex + 1) % MAX_FRAGMENT_NUM;
    }

    private int getPreFragmentIndex(int fragmentIndex) {
        // With 4 slots, 0 goes back to 3. With 1 slot it stays 0.
        return fragmentIndex == 0 ? MAX_FRAGMENT_NUM - 1 : fragmentIndex - 1;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged() hasFocus = ", hasFocus);
        JuDetailFragment detailFragment = getCurrentFragment();
        if (null != detailFragment) {
            detailFragment.onWindowFocusChanged(hasFocus);
        }
    }


    private void configFragmentFromIntent(Intent intent, boolean isFirstFragment) {
        JuDetailFragment fragment;
        if (isFirstFragment) {
            fragment = new JuDetailFragment();
            mCurrentFragmentIndex = 0;
            fragment.setArguments(initFragmentArguments(intent));
            showFragment(0, mCurrentFragmentIndex, fragment);
        } else {
            // Resets the time reported by getCreateTime to when this new fragment opens.
            mCreateTime = SystemClock.elapsedRealtime();
            fragment = new JuDetailFragment();
            int preFragmentIndex = mCurrentFragmentIndex;
            mCurrentFragmentIndex = getNextFragmentIndex(preFragmentIndex);
            fragment.setArguments(initFragmentArguments(intent));
            showFragment(preFragmentIndex, mCurrentFragmentIndex, fragment);
        }
    }

    private Bundle initFragmentArguments(Intent data) {
        final Bundle args = new Bundle();
        if (data.getExtras() != null) {
            args.putAll(data.getExtras());
        }
        return args;
    }

    /**
     * aimIndex is the slot being left and destIndex the slot receiving the new fragment. The new
     * fragment replaces whatever is in destIndex's frame and is tagged with that index. The old
     * one is hidden and its focus saved only when the two frames differ, so the first fragment (0
     * to 0) or a single-slot device hides nothing.
     */
    private void showFragment(int aimIndex, int destIndex, JuDetailFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || fm.isDestroyed()) {
            return;
        }

        LogUtil.d(TAG, "showFragment: IsDestory" + fm.isDestroyed());
        int aimFrameId = FRAGMENT_FRAME_IDS[destIndex];
        int destFrameId = FRAGMENT_FRAME_IDS[aimIndex];
        Fragment lastFragment = fm.findFragmentByTag(String.valueOf(aimIndex));
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(aimFrameId, fragment, String.valueOf(destIndex));
        if (destFrameId != aimFrameId && lastFragment != null) {
            ft.hide(lastFragment);
            lastFragment.setUserVisibleHint(false);
            if (lastFragment instanceof JuBaseDetailFragment) {
                ((JuBaseDetailFragment) lastFragment).saveFocusView();
            }
        }
        if (null != fragment) {
            fragment.setUserVisibleHint(true);
        }
        if (!fm.isDestroyed()) {
            // commitAllowingStateLoss lets the transaction commit even after state is saved
            // without throwing, though the change may be missing from saved state.
            ft.commitAllowingStateLoss();
        }
    }

    private JuDetailFragment getCurrentFragment() {
        // Returns null when the slot is empty or holds another fragment type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(mCurrentFragmentIndex));
        if (fragment instanceof JuDetailFragment) {
            return (JuDetailFragment) fragment;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Passing true stops finishCurrentFragment from calling finish(). When there is no
        // previous fragment, the current one is stopped and destroyed directly before default back
        // handling.
        boolean hasPreFragment = finishCurrentFragment(true);
        LogUtil.i(TAG, "onBackPressed hasPreFragment = " + hasPreFragment);
        if (!hasPreFragment) {
            JuDetailFragment detailFragment = getCurrentFragment();
            if (detailFragment != null) {
                detailFragment.onStop();
                detailFragment.onDestroy();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JuDetailFragment detailFragment = getCurrentFragment();
        if (null != detailFragment) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean finishCurrentFragment() {
        return finishCurrentFragment(false);
    }

    public boolean finishCurrentFragment(boolean backPressed) {
        FragmentManager fm = getSupportFragmentManager();
        // For example, with current slot 0 and 4 slots, slot 3 is checked. It holds a fragment
        // only after the ring has wrapped, otherwise the lookup is null and the screen exits.
        int preFragmentIndex = getPreFragmentIndex(mCurrentFragmentIndex);
        int preFragmentId = FRAGMENT_FRAME_IDS[preFragmentIndex];
        int currentFragmentId = FRAGMENT_FRAME_IDS[mCurrentFragmentIndex];
        if (preFragmentId != currentFragmentId) {
            Fragment preFragment = fm.findFragmentByTag(String.valueOf(preFragmentIndex));
            JuDetailFragment detailFragment = getCurrentFragment();
            if (null != preFragment) {
                preFragment.setUserVisibleHint(true);
                mCurrentFragmentIndex = preFragmentIndex;
                fm.beginTransaction().remove(detailFragment).show(preFragment).commitAllowingStateLoss();
                LogUtil.i(TAG, "finishCurrentFragment has preFragment");
                if (preFragment instanceof JuBaseDetailFragment) {
                    ((JuBaseDetailFragment) preFragment).focusOnLastView();
                }
                return true;
            }
        }
        // On back press, the caller exits through super.onBackPressed instead.
        if (!backPressed) {
            finish();
        }
        return false;
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void onAction(String action) {
        LogUtil.i(TAG, "onAction=", action);
        JuDetailFragment detailFragment = getCurrentFragment();
        if (TextUtils.isEmpty(action) || detailFragment == null) {
            return;
        }
        // LAUNCHER_RESUME stops and destroys the current fragment, while APP_LEAVE only stops it.
        switch (action) {
            case "LAUNCHER_RESUME":
                detailFragment.onStop();
                detailFragment.onDestroy();
                break;
            case "APP_LEAVE":
                detailFragment.onStop();
                break;
            default:
                LogUtil.i(TAG, "onAction default action=", action);
                break;
        }
    }

    @Override
    public void onSTROff() {
    }

    @Override
    public void onLeave() {
    }

    @Override
    public void toLauncherNeedStopPlayer() {
    }

    @Override
    public void resumeForDialog() {
        super.resumeForDialog();
        JuDetailFragment detailFragment = getCurrentFragment();
        // Keywords are collected and the fragment resumed only when it asks for them.
        if (detailFragment != null && detailFragment.needCollectKeyWord()) {
            collectKeyWords();
            detailFragment.resumeForDialog();
        }
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    /**
     * True only when the race card's liveState as a string equals "3". It is false when the tile
     * or race card is absent.
     */
    private boolean isEndState() {
        if (null == tileShowBean || null == tileShowBean.getDataRaceCard())
        {
            LogUtil.i("TAG", " getVenderId : null");
            return false;
        } else {
            String state = String.valueOf(tileShowBean.getDataRaceCard().liveState);
            LogUtil.i("TAG", " isEndState :", state);

            return TextUtils.equals(state,"3");
        }
    }

    /**
     * Returns "" when there is no tile or race card, so every vendor id comparison fails.
     */
    private String getVenderId() {
        if (null == tileShowBean || null == tileShowBean.getDataRaceCard())
        {
            LogUtil.i("TAG", " getVenderId : null");
            return "";
        } else {

            String vId = String.valueOf(tileShowBean.getDataRaceCard().venderId);
            LogUtil.i("TAG", " getVenderId :", vId);
            return vId;
        }
    }
}
