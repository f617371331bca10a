/*
 * Builds the HiListen page's action bar: a toolbar whose single menu tab carries a MusicStatusView
 * as its custom view. onViewCreated fills the tab list through initMenu, hands it to the toolbar,
 * wires key handling for that tab and then wraps the status view in a MusicStatusViewController
 * built from the tile bean that init stored. Focus, exposure tracing and the remote-control key
 * rules all act on that one status view. onDestroyView releases the controller.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.baseImp.fragment.IActionBarFragmentEvent;
import com.ju.component.common.customizedImp.R;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusView;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusViewController;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;

public class HiListenActionBarFragment extends BaseActionBarFragment {

    private static final String TAG = "HiListenActionBarFragment";

    /**
     * Position of the status tab in mList; the key callback's index 0 check relies on this tab
     * being the first and only entry.
     */
    private static final int INDEX_MUSIC_STATUS = 0;
    /**
     * Menu items handed to the toolbar; initMenu clears it first, so calling it again does not
     * duplicate the tab.
     */
    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();
    private MusicStatusView mMusicStatusView;
    private MusicStatusViewController mMusicStatusViewController;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filtercategory_activity_actionbar_hilisten;
    }

    @Override
    public boolean obtainFocus() {
        // Takes focus only when the status view exists and is visible; otherwise it returns false
        // so the caller can place focus elsewhere.
        if (mMusicStatusView != null && mMusicStatusView.getVisibility() == View.VISIBLE) {
            return mMusicStatusView.requestFocus();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.tv_title);
        initMenu();
        //负责将totext 部分的view剪裁
        mJuToolBar.setNeedClipMenuView(true);
        mJuToolBar.setMenu(mList);
        //重新update
        mJuToolBar.setOverloadUpdate(true);
        mJuToolBar.setMenuCallbacks(new JuAbsActionBar.OnMenuItemListener() {
            @Override
            public boolean onMenuItemSelected(int menuItemIndex, boolean itemSelected) {
                return false;
            }

            @Override
            public boolean onMenuItemClicked(int menuItemIndex, View itemView, JuAbsActionBar.JuTab menuConfig) {
                return false;
            }

            @Override
            public boolean onMenuItemFocusChanged(int index, View v, boolean hasFocus) {
                return false;
            }

            @Override
            public boolean onMenuItemKeyListener(int index, View v, int keyCode, KeyEvent event) {
                // Only the status tab at index 0 gets custom key handling; every other index
                // returns false and keeps the default behaviour.
                if (index == 0) {
                    return onStatusViewKey(v, keyCode, event);
                }
                return false;
            }
        });
        // Must come after initMenu, which creates the status view that the controller wraps.
        mMusicStatusViewController = new MusicStatusViewController(mMusicStatusView, mTileShowBean);
    }

    private void initMenu() {
        // The tab has no background drawable and empty text; all of its visuals come from the
        // custom view set below.
        JuCommonTab statusTab = new JuCommonTab(INDEX_MUSIC_STATUS, null, "", false);
        mMusicStatusView = new MusicStatusView(getContext());
        mMusicStatusView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // Hover enter makes the view focusable in touch mode and focuses it, so pointer
                // hover moves focus as the D-pad would; returning false leaves the event to other
                // handlers.
                if (event != null && event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                return false;
            }
        });
        // Width, height and left margin all come from dimension resources.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_225),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_60));
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        mMusicStatusView.setLayoutParams(layoutParams);
        statusTab.setCustomView(mMusicStatusView);

        mList.clear();
        mList.add(statusTab);
    }

    /**
     * Nothing to prepare here; the view setup happens in onViewCreated.
     */
    @Override
    protected void init() {

    }

    @Override
    public void init(TileShowBean tileShowBean, IActionBarFragmentEvent Event) {
        super.init(tileShowBean, Event);
        this.mTileShowBean = tileShowBean;
    }

    @Override
    protected void startTrace() {
        // Stops and then starts, so tracing on the status view always begins afresh.
        ExposureManager.stopTrace((Activity) getContext(), mMusicStatusView);
        ExposureManager.startTrace((Activity) getContext(), mMusicStatusView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is null if the view was destroyed before onViewCreated reached the point
        // where it is created.
        if (mMusicStatusViewController != null) {
            mMusicStatusViewController.release();
        }
    }

    protected boolean onStatusViewKey(View v, int keyCode, KeyEvent event) {
        // BACK returns false so it still reaches the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        //ACTION_UP、ACTION_DOWN都拦截，不让逃逸
        if(event.getAction() != KeyEvent.ACTION_DOWN){
            return true;
        }
        // On ACTION_DOWN, center clicks the view, down hands focus out of the header through
        // mEvent, up and right shake the view as a dead end, and left or any other key returns
        // false. For example, DPAD_RIGHT down shakes and returns true, so focus never leaves the
        // tab to the right.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return v.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }


}
