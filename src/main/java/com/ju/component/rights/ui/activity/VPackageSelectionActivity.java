/*
 * Hosts the package selection fragment and passes activity results, key events and view callbacks
 * between it and the activity. The fragment is built from mBundle on create and rebuilt from the
 * new extras on each new intent, and a fragment restored by the system is reused instead. A
 * purchase result with request code 1008 and RESULT_OK broadcasts the package success intent and
 * closes the page. Destroying the page requests the current rights again.
 */
package com.ju.component.rights.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.fragment.PackageSelectionFragment;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class VPackageSelectionActivity extends RightsBaseActivity implements PackageSelectionFragment.IViewStatusListener {
    private static final String TAG = "VPackageSelectionActivity";
    /**
     * Holds the fragment that results, keys and callbacks go to; it is null until buildFragment
     * runs.
     */
    private PackageSelectionFragment mPackageSelectionFragment;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_package_selection);
        buildFragment();

    }

    private void buildFragment(){
        // Reuse happens only while the field is still null, which is the first build after a
        // restore; on later calls a new fragment replaces the old one.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fl_package_selection) instanceof PackageSelectionFragment
                && mPackageSelectionFragment == null) {
            // A fragment restored with the recreated activity is kept and attached to this host again.
            mPackageSelectionFragment = (PackageSelectionFragment) this.getSupportFragmentManager()
                    .findFragmentById(R.id.fl_package_selection);
            mPackageSelectionFragment.setViewStatusListener(this);
            return;
        }
        mPackageSelectionFragment = new PackageSelectionFragment();
        mPackageSelectionFragment.setViewStatusListener(this);
        mPackageSelectionFragment.setArguments(mBundle);
        // The new fragment replaces whatever the container shows, so the shown fragment is
        // always the one held here.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_package_selection,mPackageSelectionFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extras replace mBundle before the rebuild, because buildFragment gives mBundle
        // to the new fragment as its arguments.
        mBundle = intent.getExtras();
        buildFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        // Code 1008 is handled here and never forwarded; any result other than RESULT_OK leaves
        // the page open and does nothing else.
        if (requestCode  == 1008){
            if(resultCode == RESULT_OK){//购买成功，直接结束界面
                sendBroadcast(PackageTools.getPackageSuccessIntent());
                finish();
            }
        }else if (mPackageSelectionFragment != null) {
            mPackageSelectionFragment.onActivityResult(requestCode,resultCode,data);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // After the base teardown, requests the current rights with an empty argument every time
        // the page is destroyed.
        RightsAssistantUtil.getInstance().getRightsNow("");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        if (mPackageSelectionFragment != null) {
            // The fragment sees the key first and is told whether it is a voice key; if it
            // consumes the key, normal dispatch is skipped.
            if (mPackageSelectionFragment.dispatchKeyEvent(event, this.isVoiceKey(event.getKeyCode()))) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void loadOfflineBg(String bgPath,String bgName, String bgMd5) {

    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void setShakeEnable(View view, boolean enable) {
        // Callback from the fragment, carried out through the activity's enableViewShake.
        enableViewShake(view, enable);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected boolean needCheckVerticalPage() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
