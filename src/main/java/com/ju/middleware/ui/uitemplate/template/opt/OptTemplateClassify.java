/*
 * Shows a six-card classification template with a title and a tab layout, steering focus and
 * exposure for it. setKeyDispatch tags the card that held focus with a per-card value, but only
 * once setMaxChildCount has been given exactly COUNT_CLASSIFY. addFocusables sends downward entry
 * into the template to the first tab, and exposure is gathered by ExposureUtils and refreshed
 * through updateExposure.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 二级页面分类
 *
 */
public class OptTemplateClassify extends OptBaseTemplate implements IExposureViewGroup {

    public static final int COUNT_CLASSIFY = 6;
    private int[] mCardIds = new int[]{R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6};
    private int mMaxChildCount;

    public OptTemplateClassify(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), getLayoutResId(), this, true);
    }

    @Override
    public void setKeyDispatch(View preFocused, int childId) {

        int id = preFocused.getId();
        // Each tag is stored under the card's own id as key: card 1 gets 6, cards 2 to 5 get 4 and
        // card 6 gets 5; any other view or child count leaves the tags unchanged.
        if (mMaxChildCount == COUNT_CLASSIFY) {
            if (id == R.id.card_1) {
                preFocused.setTag(preFocused.getId(), 6);
            } else if (id == R.id.card_2 || id == R.id.card_3 || id == R.id.card_4 || id == R.id.card_5) {
                preFocused.setTag(preFocused.getId(), 4);
            } else if (id == R.id.card_6) {
                preFocused.setTag(preFocused.getId(), 5);

            }
        }

    }

    public void setMaxChildCount(int maxChildCount) {
        mMaxChildCount = maxChildCount;
    }

    /**
     * Subclasses can override this to inflate another layout; it runs from the constructor, before
     * subclass field initialisers have run.
     */
    protected int getLayoutResId() {
        return R.layout.opt_template_classify;
    }

    @Override
    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.template_title);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When focus comes from outside moving down and the first tab is visible, only that tab's
        // focusables are offered, so focus lands on it instead of the nearest card; otherwise the
        // default search applies.
        if (!hasFocus()) {
            if (direction == View.FOCUS_DOWN) {
                ViewGroup tabLayout = (ViewGroup) findViewById(R.id.tab_layout);
                View first = null;
                if (tabLayout != null && tabLayout.getChildCount() > 0) {
                    first = tabLayout.getChildAt(0);
                }
                if (first != null && first.getVisibility() == VISIBLE) {
                    first.addFocusables(views, direction, focusableMode);
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    public void updateExposure() {
        // Needs an Activity context and an IExposureExternalContainer root; the continuous state
        // is switched on and then off.
        if (getContext() instanceof Activity) {
            if (getRootVerticalView() instanceof IExposureExternalContainer) {
                ExposureManager.changeContinuousState((Activity) getContext(), ((IExposureExternalContainer) getRootVerticalView()), 11, true);
                ExposureManager.changeContinuousState((Activity) getContext(), ((IExposureExternalContainer) getRootVerticalView()), 11, false);
            }
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    public int[] getCardIds() {
        return mCardIds;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }
}
