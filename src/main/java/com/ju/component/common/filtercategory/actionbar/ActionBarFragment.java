/*
 * Manages the page's action bar: it binds the toolbar and the filter-result hint container once
 * the view exists, and shows the chosen filter options as one line of text. init passes the tile
 * bean to the base class and stores it. onViewCreated looks up both views, so a hint method called
 * before that, or on a layout without the container, logs and returns without effect.
 * updateFilterResultView hides the container for a null or empty set; otherwise it sorts the
 * options and joins their names with "|".
 */
package com.ju.component.common.filtercategory.actionbar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.baseImp.fragment.IActionBarFragmentEvent;
import com.ju.component.common.filtercategory.filter.FilterOption;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ActionBarFragment extends BaseActionBarFragment {
    private static final String TAG = "ActionBarFragment";

    private View mHintContainer;

    @Override
    protected void startTrace() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filtercategory_activity_actionbar;
    }

    @Override
    public void init(TileShowBean tileShowBean, IActionBarFragmentEvent defaultActionBarFragmentEvent) {
        super.init(tileShowBean, defaultActionBarFragmentEvent);
        // Sets the inherited field again after the base call, so it holds this bean whatever the
        // base init does with it.
        mTileShowBean = tileShowBean;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view with this id is cast to the exposure toolbar, so any other view type there
        // throws ClassCastException.
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.page_title_text);
        mHintContainer = view.findViewById(R.id.filter_result_hint_container);
    }

    public void setFilterHintViewVisibility(boolean visible) {
        if (null == mHintContainer) {
            LogUtil.e(TAG, "setFilterResultViewVisibility: is null, return");
            return;
        }
        // INVISIBLE rather than GONE keeps the container's layout space while it is hidden.
        mHintContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isFilterHintViewVisible() {
        if (null == mHintContainer) {
            LogUtil.e(TAG, "setFilterResultViewVisibility: is null, return");
            return false;
        }
        // Only VISIBLE counts, so a container made GONE through setFilterResultViewVisibility also
        // reports false.
        return mHintContainer.getVisibility() == View.VISIBLE;
    }


    public void updateFilterResultView(Set<FilterOption> result) {
        if (null == mHintContainer) {
            LogUtil.d(TAG, "updateFilterResultView mHintContainer=null");
            return;
        }
        if (null == result || result.size() == 0) {
            LogUtil.d(TAG, "updateFilterResultView selectedFilterOpts is empty");
            mHintContainer.setVisibility(View.INVISIBLE);
            return;
        }
        // The set is copied to a list so it can be sorted by FilterOption's natural order, which
        // makes the text independent of the set's iteration order.
        List<FilterOption> resultList = new ArrayList<>(result);
        Collections.sort(resultList);
        TextView showSelectedText = (TextView) mHintContainer.findViewById(R.id.filter_result_hint);
        StringBuilder strBuilder = new StringBuilder();
        for (FilterOption item : resultList) {
            if (null == item) {
                continue;
            }
            // A separator goes before every name except the first, so options A, B and C give
            // "A|B|C"; null entries are skipped and leave no empty segment.
            if (strBuilder.length() != 0) {
                strBuilder.append("|");
            }
            strBuilder.append(item.name);
        }
        int drawablePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        // The icon size and its padding are the same dimen_24 value in pixels.
        int drawableSize = drawablePadding;
        int mark_color = getContext().getResources().getColor(R.color.common_imp_color_3ce2ff);

        // Only the label text changes here; the container keeps whatever visibility it already
        // has.
        showSelectedText.setText(ViewUtils.getSpannableString(getContext(), strBuilder.toString(), mark_color, drawableSize, drawablePadding));
    }

    /**
     * Takes a raw View visibility constant, so unlike setFilterHintViewVisibility it can also make
     * the container GONE.
     */
    public void setFilterResultViewVisibility(int resultVisibility) {
        if (null == mHintContainer) {
            LogUtil.d(TAG, "updateFilterResultView mHintContainer=null");
            return;
        }
        mHintContainer.setVisibility(resultVisibility);
    }

    @Override
    public boolean obtainFocus() {
        return false;
    }
}
