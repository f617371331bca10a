/*
 * Builds a search header for a listening filter page with a title, a search view and a music
 * status view. init stores the tile bean and must run before onViewCreated, which passes that bean
 * to a MusicStatusViewController and reads the title from it. onDestroyView releases the
 * controller. The key listeners keep D-pad focus inside the header: Down asks the host event to
 * move focus out, and some Left/Right presses are left to default focus handling. A search click
 * advances the search view and sends two click reports.
 */
package com.ju.component.common.filterpage.actionbar.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusView;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusViewController;
import com.ju.component.common.filterpage.actionbar.ActionBarFragment;
import com.ju.component.common.filterpage.actionbar.IActionBarFragmentEvent;
import com.ju.component.common.filterpage.actionbar.view.SearchView;
import com.ju.component.common.imp.R;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;

public class HiListenActionBarFragment extends ActionBarFragment {
    private static final String TAG = "HiListenActionBarFragment";
    /**
     * Null until init runs; read in onViewCreated and onSearchViewClick.
     */
    private TileShowBean mTileShowBean;
    private MusicStatusView mMusicStatusView;
    private MusicStatusViewController mMusicStatusViewController;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filterpage_activity_actionbar_hilisten;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

		mMusicStatusView = view.findViewById(R.id.status_view);
		mMusicStatusView.setOnKeyListener(this::onStatusViewKey);
        // The controller gets whatever bean init stored, or null if init has not been called yet.
        mMusicStatusViewController = new MusicStatusViewController(mMusicStatusView, mTileShowBean);

        // The bean and its show info may each be null; the title is then null and the layout's own
        // text stays in place.
        String title = mTileShowBean != null && mTileShowBean.getShowInfo() != null? mTileShowBean.getShowInfo().getTitle() : null;
        LogUtil.i(TAG, "onViewCreated: title=", title);
        if (!TextUtils.isEmpty(title)) {
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(title);
        }
    }

    @Override
    protected void onSearchViewFocusChange(View v, boolean hasFocus) {
        super.onSearchViewFocusChange(v, hasFocus);
        // Adds a 1.15x focus scale after the base class has handled the change.
        ViewUtils.scaleView(v, hasFocus, 1.15F);
    }

    @Override
    public void init(TileShowBean tileShowBean, IActionBarFragmentEvent event) {
        super.init(tileShowBean, event);
        mTileShowBean = tileShowBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller exists only once onViewCreated has run, so a view destroyed earlier skips
        // release.
        if (mMusicStatusViewController != null) {
            mMusicStatusViewController.release();
        }
    }

    @Override
    protected boolean onSearchViewKey(View v, int keyCode, KeyEvent event) {
		// Back is passed on before the action check, so both its down and up events reach other
		// handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
        }

        // Every non-down event of any other key is consumed, so key-ups never reach default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// Center returns what performClick reports, which is true only when a click listener
			// was called.
			return v.performClick();
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down leaves the header by telling the host event that focus is lost; mEvent has no
            // null check here, so init must have supplied an event.
            mEvent.onHeaderFragmentMissFocus();
            return true;
        }

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP
			|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Up and Left have no target from the search view, so the view shakes and the key is
			// consumed.
			UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }

        // Right only leads somewhere while the status view is shown
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                && mMusicStatusView != null && mMusicStatusView.getVisibility() != View.VISIBLE) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        // Right with a visible status view, Right with no status view, and any other key return
        // false, so the framework's own focus search and handling run.
        return false;
    }

    /**
     * Handles keys on the status view in the same order as onSearchViewKey. Up and Right shake,
     * and Left falls through to false so default handling decides where focus goes.
     */
    protected boolean onStatusViewKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			return v.performClick();
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            mEvent.onHeaderFragmentMissFocus();
            return true;
        }

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP
			|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }

    @Override
    protected void onSearchViewClick(View view) {
        LogUtil.i(TAG, "onSearchViewClick: view=", view);
        ((SearchView) view).enterNextStep();
		// A null bean or missing log info is reported as "-1" in the field that otherwise carries
		// logInfo.getOriginal().
		LogInfo logInfo = mTileShowBean == null ? null : mTileShowBean.getLogInfo();
		if (logInfo == null) {
			// Each click is sent twice, once through the V2 reporter with the view and element
			// name and once through LogReportManager, using the same field values.
			SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.intToStr(mProductCode), "8028", mCategoryId, "8003_80047", "-1", "-1", "-1", "-1", "8026", "-1", view, "BUTTON", "search_ele", null);
	        LogReportManager.getInstance(view.getContext()).reportButton_202000(Product.HILISTEN, "8028", mCategoryId, "8003_80047", "-1", "-1", "-1", "-1", "8026", "-1");
		} else {
			SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.intToStr(mProductCode), "8028", mCategoryId, "8003_80047", "-1", "-1", logInfo.getOriginal(), "-1", "8026", "-1", view, "BUTTON", "search_ele", null);
	        LogReportManager.getInstance(view.getContext()).reportButton_202000(Product.HILISTEN, "8028", mCategoryId, "8003_80047", "-1", "-1", logInfo.getOriginal(), "-1", "8026", "-1");
		}
    }
}
