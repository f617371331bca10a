/*
 * Container fragment for the floating VIP flow that keeps one item fragment in a single slot under
 * a fixed tag. It starts with a package item fragment, and onItemStartScreen swaps in another,
 * keeping the previous one on the back stack. Back goes first to child listeners, then pops that
 * stack. The last click scene reported by an item decides whether stopping this fragment closes
 * the activity, and one request code passes its result straight to the activity.
 */
package com.ju.component.rights.ui.floating.vippackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.floating.vippackage.util.TestUtil;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class FloatPackageFragment extends Fragment
        implements FloatItemBaseFragment.OnItemStartScreenListener, OnBackPressedListener,
        FloatItemBaseFragment.OnFloatClickListener {

    private static final String TAG = "RightsJuui-FloatPackageFragment";

    // Tag of the item fragment shown in the container.
    private static final String ITEM_FRAGMENT_TAG = "com.ju.component.rights.ui.floating.cashier.FloatingMainFragment.ITEM_FRAGMENT";

    // 点击哪一级的主小窗View事件
    private int mFloatClickScene;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rights_floating_main_fragment, container, false);
        if (root instanceof ViewGroup) {
            TestUtil.startTest10170((ViewGroup) root);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FloatItemPackageFragment packageFragment = new FloatItemPackageFragment();
        // Registering as listener lets the item report its click scene before this fragment stops.
        packageFragment.setOnFloatClickListener(this);
        startPreferenceFragment(packageFragment);
    }

    public void startPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first call finds no tagged fragment and adds without a back stack entry; later calls
        // replace it and push the old one, so back returns to it.
        Fragment showFragment = getChildFragmentManager().findFragmentByTag(ITEM_FRAGMENT_TAG);
        if (showFragment != null) {
            transaction.addToBackStack(null)
                    .replace(R.id.floating_fragment_container, fragment, ITEM_FRAGMENT_TAG);
        } else {
            transaction.add(R.id.floating_fragment_container, fragment, ITEM_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    @Override
    public boolean onItemStartScreen(Fragment fragment) {
        LogUtil.i(TAG, "onPreferenceStartScreen");
        startPreferenceFragment(fragment);
        // Always returns false, after the fragment has been started.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // A destroyed activity is reported as not consumed, so the activity falls back to its
        // default handling.
        if (PayUtil.isActivityDestroyed(getActivity())) {
            return false;
        }
        if (deliverChildBackPressed()) {
            return true;
        }
        // Returns false when the back stack is empty, as on the first item, letting the activity
        // handle back.
        return getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * 将后退键事件逐一传递给该Fragment当前的child Fragment们，以进行消费处理
     *
     * @return 若被child Fragment处理了则返回true，否则false
     */
    private boolean deliverChildBackPressed() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OnBackPressedListener) {
                    if (((OnBackPressedListener) fragment).onBackPressed()) {
                        LogUtil.d(TAG, "deliverChildBackPressed, onBackPressed return true.");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onFloatClick(int scene) {
        LogUtil.d(TAG, "onFloatClick, scene:", scene);
        mFloatClickScene = scene;
    }

    @Override
    public void onStop() {
        super.onStop();
        checkFinishUi();
    }

    private void checkFinishUi() {
        // 点击购买后不关闭页面
        if (mFloatClickScene != FloatItemBaseFragment.FloatClickSceneType.BUY) {
            getActivity().finish();
            LogUtil.d(TAG, "checkFinishUi, getActivity().finish(). mFloatClickScene: " + mFloatClickScene);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ", resultCode:", resultCode, ", data:", data);
        // Only request code 1127 is handled: the result code and data are passed to the activity
        // unchanged and the activity then finishes.
        if (requestCode == 1127) {
            LogUtil.i(TAG, "onActivityResult, VipPacakgeActivity scene, setResult AND finish.");
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
