/*
 * Filter page action bar built around one search view that stays hidden until show() is called.
 * The view gets click, focus, key and hover handling and receives the product, type and category
 * codes. Those codes are applied both in init() and in onViewCreated, because setSearchParam does
 * nothing while mSearchView is null, so whichever runs later takes effect. A click moves the
 * search view to its next step and reports header focus; Down hands focus to the list through
 * mEvent.
 */
package com.ju.component.common.filterpage.actionbar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.filterpage.actionbar.view.SearchView;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 * 第二页（筛选页面）的上方的actionbar界面
 *
 */
public class ActionBarFragment extends BaseActionBarFragment {

    private SearchView mSearchView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filterpage_activity_actionbar;
    }

    @Override
    protected void init() {
        // Runs from the base init(subTile, event) after the codes are parsed; before the view
        // exists this does nothing and onViewCreated applies the codes instead.
        setSearchParam(mProductCode, mTypeCode, mCategoryId);
    }

    @Override
    public void obtainFocus() {
        if (mSearchView != null) {
            mSearchView.requestFocus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept invisible, still taking layout space, until the base show() reveals it.
        view.setVisibility(View.INVISIBLE);

        mSearchView = view.findViewById(R.id.filter_page_actionbar_search);
        mSearchView.setOnClickListener(this::onSearchViewClick);
        mSearchView.setOnFocusChangeListener(this::onSearchViewFocusChange);
        mSearchView.setOnKeyListener(this::onSearchViewKey);
        JuHoverHelper.bindHoverEventOnView(getContext(), mSearchView);
        // Children cannot take focus, so the search view itself gets focus and keys as one unit.
        mSearchView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        setSearchParam(mProductCode, mTypeCode, mCategoryId);
    }

    private boolean onSearchViewHover(View view, MotionEvent event) {
        if (event != null &&
                event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        return false;
    }

    protected void onSearchViewClick(View view) {
        mSearchView.enterNextStep();
        if (mEvent != null) {
            mEvent.onHeaderFragmentOnFocus();
        }
    }

    protected void onSearchViewFocusChange(View view, boolean hasFocus) {
        mSearchView.focusChanged(hasFocus);
    }

    protected boolean onSearchViewKey(View view, int keyCode, KeyEvent event) {
        // Back is not consumed, so it reaches the host.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Every non-down action, such as key up, is consumed so that only ACTION_DOWN triggers the
        // steps below.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return view.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Requires mEvent to have been set through the base init.
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Up, Left and Right have nowhere to go here, so the view shakes and the key is
            // consumed; other keys pass on.
            UnifiedViewTool.shakeAnimation(view, keyCode);
            return true;
        }
        return false;
    }

    public void setSearchParam(int productCode, String typeCode, String categoryId) {
        if (mSearchView != null) {
            mSearchView.setJuAppInfo(productCode, typeCode, categoryId);
        }
    }
}
