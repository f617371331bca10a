/*
 * Host activity for the upgrade dialog. It reads the AppUpdateInfo extra and shows
 * UpdateSelectFragment in R.id.container. On leaving, it clears Global.sIsUpgrading and reports
 * how the dialog ended. Back press and destroy share the same report code, and sIsBackPressed
 * makes onDestroy skip it when onBackPressed already ran. For a forced update (flag 2), leaving
 * also calls AppUpdateUtil.finishApp. Key events and focus changes are passed to the Matrix trace
 * hooks.
 */
package tv.quaritix.android.appupdate.updateui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

public class UpdataUiActivity extends Activity {
    private static final String TAG = "UpdataUiActivityTag";
    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Set only in onBackPressed; stops onDestroy from sending the same report a second time.
     */
    private boolean sIsBackPressed = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SUSLog.d(TAG, "onCreate");
        setContentView(R.layout.appupg_common_fragment);
        Intent intent = getIntent();
        mAppUpdateInfo = (AppUpdateInfo) intent.getSerializableExtra("AppUpdateInfo");
        // With no extra the layout stays empty; onDestroy still reports later, but finishApp is
        // skipped because mAppUpdateInfo is null.
        if (mAppUpdateInfo == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        UpdateSelectFragment homeFragment = new UpdateSelectFragment();
        Bundle data = new Bundle();
        data.putSerializable("AppUpdateInfo", mAppUpdateInfo);
        homeFragment.setArguments(data);
        fragmentTransaction.replace(R.id.container, homeFragment, "updateSelectFragment");
        fragmentTransaction.commit();
    }

    @Override protected void onStart() {
        super.onStart();
        SUSLog.d(TAG, "onStart");
    }

    @Override protected void onResume() {
        super.onResume();
        SUSLog.d(TAG, "onResume");
    }

    @Override protected void onPause() {
        super.onPause();
        SUSLog.d(TAG, "onPause");
    }

    @Override protected void onStop() {
        super.onStop();
        SUSLog.d(TAG, "onStop");
    }

    @Override protected void onRestart() {
        super.onRestart();
        SUSLog.d(TAG, "onRestart");
    }

    @Override public void onBackPressed() {
        SUSLog.d(TAG, "onBackPressed()");
        sIsBackPressed = true;//mark that this is back pressed, in order to distinguish onDestroy triggered by backpressed or not.
        Global.sIsUpgrading = false;
        // Once install has begun, a nonzero newversionCode in the upgrade prefs is reported as
        // error event 10 with no sub code; zero is only logged as an install handed to the proxy.
        if (Global.sIsInstall) {
            SharedPreferences upgradeSp = Global.sContext.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
            int newVersionCode = upgradeSp.getInt("newversionCode", 0);
            if (newVersionCode != 0) {
                EventReporter.reportError("10", Integer.MIN_VALUE);
            } else {
                SUSLog.d(TAG, "install by proxy, don't need to report install fail here");
            }
        } else {
            // Otherwise info event 17 records the exit, with sub code 2 if the user pressed
            // upgrade earlier and 1 if not.
            int subCode = UpdateSelectFragment.sIsUserConfirmedUpgrade ? 2 : 1;
            EventReporter.reportInfo("17", subCode);
        }

        // Flag 2 is a forced update, so leaving the dialog also calls finishApp.
        if (mAppUpdateInfo != null && mAppUpdateInfo.getUpdateFlag() == 2) {
            AppUpdateUtil.finishApp(this);

        }
        // A custom handler that returns true consumes the key, so super.onBackPressed is skipped
        // and this press does not finish the activity. The reports above are already sent, and
        // sIsBackPressed stays true, so a later onDestroy sends nothing.
        if(AppUpdateUtil.sCustomHandler != null && AppUpdateUtil.sCustomHandler.handleForceBackKey()) {
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        SUSLog.d(TAG, "onDestroy()");
        // Covers exits other than Back, e.g. the cancel button or a finish from DownloadFragment,
        // and runs the same reporting as onBackPressed.
        if (sIsBackPressed) {
            SUSLog.d(TAG, "ondestroy was triggered by backPress");
        } else {
            SUSLog.d(TAG, "ondestroy wasn't triggered by backPress, so we need to run old logic");
            Global.sIsUpgrading = false;
            if (Global.sIsInstall) {
                SharedPreferences upgradeSp = Global.sContext.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
                int newVersionCode = upgradeSp.getInt("newversionCode", 0);
                if (newVersionCode != 0) {
                    EventReporter.reportError("10", Integer.MIN_VALUE);
                } else {
                    SUSLog.d(TAG, "install by proxy, don't need to report install fail here");
                }
            } else {
                int subCode = UpdateSelectFragment.sIsUserConfirmedUpgrade ? 2 : 1;
                EventReporter.reportInfo("17", subCode);
            }

            if (mAppUpdateInfo != null && mAppUpdateInfo.getUpdateFlag() == 2) {
                AppUpdateUtil.finishApp(this);

            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to the Matrix trace interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
