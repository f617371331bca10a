/*
 * Hosts the floating VIP package screen in a transparent, dimmed window. Every activity result is
 * passed to all its fragments, and back presses go to each top-level fragment implementing
 * OnBackPressedListener until one consumes them, falling back to the default behaviour. Key events
 * and window focus changes are also passed to tracing hooks before normal handling.
 */
package com.ju.component.rights.ui.floating.vippackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.RightsBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;

public class FloatPackageActivity extends RightsBaseActivity {

    private static final String TAG = "RightsJuui-FloatingPackageActivity";

    @Override
    protected void onCustomCreate(@Nullable Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The style is applied before setContentView so the inflated layout picks up the
        // transparent theme.
        getTheme().applyStyle(R.style.Rights_Transparent_AppTheme, true);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        setContentView(R.layout.rights_floating_vip_package_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ", resultCode:", resultCode, ", data:", data);
        handleActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult end.");
    }

    /**
     * 将返回结果逐一传递给该Activity当前的Fragment们，以进行处理
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment receives the result whether or not it handles it, so each must ignore
        // request codes it does not own.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 先由Activity中的各级Fragment消费处理后退键事件，若都未处理再由Activity消费
        if (!deliverFragmentBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 将后退键事件逐一传递给该Activity当前的Fragment们，以进行消费处理
     *
     * @return 若被Fragment处理了则返回true，否则false
     */
    protected boolean deliverFragmentBackPressed() {
        // Only this activity's own fragments are asked; child fragments are reached through their
        // parent, and list order decides who is asked first.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OnBackPressedListener) {
                    if (((OnBackPressedListener) fragment).onBackPressed()) {
                        LogUtil.d(TAG, "deliverFragmentBackPressed, onBackPressed return true.");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event is reported before normal dispatch and does not change its result.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
