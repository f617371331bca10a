/*
 * Screen that stacks ColumnAlbumFragments in up to four fixed frame slots used as a ring. The
 * launch intent is shown in slot 0 by a main-thread post. Each later intent opens a new fragment
 * in the next slot and hides the previous one, and back or finishCurrentFragment reveals the
 * previous slot when it still holds a fragment. Fragments are tagged with their slot number, so
 * getCurrentFragment, showFragment and finishCurrentFragment all look them up by
 * mCurrentFragmentIndex. Key events go to the current fragment before the activity. onResume
 * publishes the channel flag to a static field in CommonUtil.
 */
package com.ju.component.common.columnalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.account.event.ShowBindDialogEvent;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.ColumnAlbumFragment;
import com.ju.component.common.columnalbum.IColumnAlbumActivityView;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.VodBaseActivity;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class ColumnAlbumActivity extends VodBaseActivity implements IColumnAlbumActivityView {

    private static final String TAG = "ColumnAlbumActivity";

    /**
     * Static, so once lowered to 1 on a low-memory device it stays 1 for later instances, since
     * nothing here raises it again.
     */
    private static int MAX_FRAGMENT_NUM = 4;
    /**
     * Slot i is hosted in frame FRAGMENT_FRAME_IDS[i] and tagged String.valueOf(i). Only the first
     * MAX_FRAGMENT_NUM entries are used.
     */
    private static final int[] FRAGMENT_FRAME_IDS = new int[]{
            R.id.content_detail_frame_main,
            R.id.content_detail_frame_second,
            R.id.content_detail_frame_third,
            R.id.content_detail_frame_fourth
    };
    //当前活动fragment的编号(详情栈)
    private int mCurrentFragmentIndex = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mRootView;
    private DataAuditInfo mDataAuditInfo;
    /**
     * Holds an intent that arrived through onNewIntent before the first fragment was built. The
     * posted setup uses it instead of the launch intent.
     */
    private Intent mPendingIntent;
    /**
     * Becomes true once the first fragment is shown. Until then, new intents are queued rather
     * than pushed as new fragments.
     */
    private boolean mViewInit;
    private boolean mIsColumnChannel;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.common_imp_activity_columnalbum);
        mRootView = (ViewGroup) findViewById(R.id.column_album_activity);

        init();

        AutoTestUtil.start(10058, mRootView);
    }

    private void init() {
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            LogUtil.i(TAG, "init() isLowMemoryConfiguration, so set num is 1");
            MAX_FRAGMENT_NUM = 1;
        }
        if (getIntent().hasExtra("verify_tag")) {
            mDataAuditInfo = (DataAuditInfo) getIntent().getSerializableExtra("verify_tag");
        }
        if(getIntent().getExtras()!=null){
            // Set early from the launch extras so the flag has a value before the posted setup
            // recomputes it from the fragment arguments.
            mIsColumnChannel = "HOME_PAGE_HEADER".equals(getIntent().getExtras().getString("PARENT_SOURCE", ""));
        }

        if (!mViewInit) {
            // Building the first fragment is deferred to a main-thread post rather than done
            // inline during creation.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    configFragmentFromIntent(mPendingIntent == null ? getIntent() : mPendingIntent, true);
                    mViewInit = true;
                }
            });
        }

        IEventDistributionService eventDistributionService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService != null) {
            eventDistributionService.postEvent(new ShowBindDialogEvent());
            LogUtil.d(TAG, "init() postEvent ShowBindDialogEvent ---success");
        } else {
            LogUtil.e(TAG, "init() postEvent ShowBindDialogEvent ---fail");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        if (mViewInit) {
            configFragmentFromIntent(intent, false);
        } else {
            putPendingIntent(intent);
        }
        // The audit info is replaced by each new intent that carries one, whether or not a
        // fragment was pushed.
        if (intent.hasExtra("verify_tag")) {
            mDataAuditInfo = (DataAuditInfo) intent.getSerializableExtra("verify_tag");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(ColumnAlbumActivity.this, event);

        //屏蔽手指在触屏上的悬浮态效果
        JuHoverHelper.sTouchMode = false;
        boolean ret = false;
        boolean fragmentHandled = false;

        if (mDataAuditInfo != null) {
            IVerifyService service = CommonApiImp.getPlatService(IVerifyService.class);
            if (service != null) {
                // The verify service only sees the key. Its handling does not stop the event from
                // reaching the fragment.
                service.handleMenuKey(this, mDataAuditInfo, event);
            }
        }
        ColumnAlbumFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // A key consumed by the fragment's temporary view returns true at once and skips both
            // onKeyEvent and the activity's own dispatch.
            if (fragment.processTempViewKey(event)) {
                return true;
            }
            fragmentHandled = fragment.onKeyEvent(event);
        }

        if (fragmentHandled || super.dispatchKeyEvent(event)) {
            ret = true;
        }
        LogUtil.d(TAG, "fragmentHandled=", fragmentHandled, ", ret=", ret);
        return ret;
    }

    @Override
    protected void onCustomDestroy() {
        try {
            super.onCustomDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so a recreated view starts again from the launch intent with no stale pending
        // intent.
        mPendingIntent = null;
        mViewInit = false;
    }

    private void putPendingIntent(Intent intent) {
        mPendingIntent = intent;
    }

    private int getNextFragmentIndex(int curIndex) {
        // Wraps around the ring. With 4 slots, index 3 gives 0, so a fifth pushed fragment
        // replaces whatever slot 0 held.
        return (curIndex + 1) % MAX_FRAGMENT_NUM;
    }

    private int getPreFragmentIndex(int curIndex) {
        // Going back from slot 0 wraps to the last slot. With 4 slots 0 gives 3, and with 1 slot
        // it gives 0 again.
        if (curIndex == 0) {
            return MAX_FRAGMENT_NUM - 1;
        } else {
            return curIndex - 1;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged() hasFocus = ", hasFocus);
    }

    private void configFragmentFromIntent(Intent intent, boolean isFirst) {
        if (isFirst) {
            ColumnAlbumFragment columnAlbumFragment = new ColumnAlbumFragment();
            mCurrentFragmentIndex = 0;
            Bundle args = initFragmentArguments(intent);
            // Recomputed from the arguments actually given to the first fragment, which may come
            // from a pending intent rather than the launch intent.
            mIsColumnChannel = "HOME_PAGE_HEADER".equals(args.getString("PARENT_SOURCE", ""));
            columnAlbumFragment.setArguments(args);
            showFragment(0, mCurrentFragmentIndex, columnAlbumFragment);
        } else {
            // Each pushed fragment resets mCreateTime, the inherited value returned by
            // getCreateTime.
            mCreateTime = SystemClock.elapsedRealtime();
            ColumnAlbumFragment columnAlbumFragment = new ColumnAlbumFragment();
            int lastFragmentIndex = mCurrentFragmentIndex;
            mCurrentFragmentIndex = getNextFragmentIndex(lastFragmentIndex);
            columnAlbumFragment.setArguments(initFragmentArguments(intent));
            showFragment(lastFragmentIndex, mCurrentFragmentIndex, columnAlbumFragment);
        }
    }

    private Bundle initFragmentArguments(Intent intent) {
        Bundle args = new Bundle();
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        // Every fragment also receives the inherited mShowTs value as showTs, on top of the intent
        // extras.
        args.putString("showTs", mShowTs);
        return args;
    }

    private void showFragment(final int lastIndex, int index, ColumnAlbumFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        LogUtil.d(TAG, "showFragment: IsDestory" + fragmentManager.isDestroyed());

        // Both lookups rely on the tag matching the slot index, so lastIndex and index must be in
        // range of FRAGMENT_FRAME_IDS.
        int realFrameId = FRAGMENT_FRAME_IDS[index];
        int lastFrameId = FRAGMENT_FRAME_IDS[lastIndex];
        Fragment lastFragment = fragmentManager.findFragmentByTag(String.valueOf(lastIndex));
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(realFrameId, fragment, String.valueOf(index))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The old fragment is hidden and its focus saved only when it sits in a different frame.
        // With one slot both ids match, and replace simply swaps the old fragment out.
        if (lastFrameId != realFrameId && lastFragment != null) {
            ft.hide(lastFragment);
            lastFragment.setUserVisibleHint(false);
            if (lastFragment instanceof ColumnAlbumFragment) {
                ((ColumnAlbumFragment) lastFragment).saveFocusView();
            }
        }

        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
        if (!fragmentManager.isDestroyed()) {
            // State loss is allowed, so a commit after state saving does not throw.
            ft.commitAllowingStateLoss();
        }
    }

    private ColumnAlbumFragment getCurrentFragment() {
        FragmentManager fragmentManger = getSupportFragmentManager();
        Fragment fragment = fragmentManger.findFragmentByTag(String.valueOf(mCurrentFragmentIndex));
        if (fragment instanceof ColumnAlbumFragment) {
            return (ColumnAlbumFragment) fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        boolean hasPreFragment = finishCurrentFragment(true);
        LogUtil.i(TAG, "onBackPressed hasPreFragment = " + hasPreFragment);
        if (!hasPreFragment) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ColumnAlbumFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Results are passed to the current fragment instead of the activity's default
            // handling whenever a fragment is showing.
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.sIsColumnChannel = mIsColumnChannel;
        LogUtil.d(TAG, "onResume sIsColumnChannel=",CommonUtil.sIsColumnChannel);
    }

    @Override
    public boolean finishCurrentFragment() {
        return finishCurrentFragment(false);
    }

    public boolean finishCurrentFragment(boolean isKeyBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int preIndex = getPreFragmentIndex(mCurrentFragmentIndex);
        // With a single slot, the previous and current frames are the same, so there is nothing to
        // pop back to.
        if (FRAGMENT_FRAME_IDS[preIndex] != FRAGMENT_FRAME_IDS[mCurrentFragmentIndex]) {
            Fragment preFragment = fragmentManager.findFragmentByTag(String.valueOf(preIndex));
            ColumnAlbumFragment currentFragment = getCurrentFragment();
            // An empty previous slot ends the chain. For example, after pushes into slots 0,1,2,3
            // and a fifth into 0, back goes 0→3→2→1, and then slot 0 was already removed, so the
            // next back exits.
            if (preFragment != null) {
                preFragment.setUserVisibleHint(true);
                mCurrentFragmentIndex = preIndex;
                fragmentManager.beginTransaction().remove(currentFragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .show(preFragment).commitAllowingStateLoss();
                LogUtil.i(TAG, "finishCurrentFragment has preFragment");
                if (preFragment instanceof ColumnAlbumFragment) {
                    ((ColumnAlbumFragment) preFragment).focusOnLastView();
                }
                return true;
            }
        }

        // Back-key callers get false and let onBackPressed run the default back handling. Other
        // callers have the activity finish itself here.
        if (!isKeyBack) {
            this.finish();
        }
        return false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return false;
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }
}
