/*
 * Holds up to ten CompositeCardView slots in mCards and reports for exposure only among the first
 * relCount of them. A slot counts when it is non-null, visible, an IExposureView and not an ad
 * card. An ad card is one whose ItemBean, stored under the view-data tag, yields ad content.
 * updateExposure toggles the continuous exposure state on the root vertical container, and
 * setTemplatePadding drops horizontal padding.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateScrollableHolder;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateScrollable extends OptBaseTemplate implements IExposureViewGroup {
    private static final String TAG = "OptTemplateScrollable";
    private final TextView titleView;
    /**
     * Number of slots findExposeViewList scans, starting at index 0. Values above 10 overrun
     * mCards at index 10; the caught exception then ends the scan, returning only what was
     * gathered up to that point.
     */
    private int relCount = 10;
    public final int[] mCardsIds = {R.id.template_item_view1, R.id.template_item_view2};
    /**
     * Ten slots, matching the default relCount. Entries stay null until assigned, and null entries
     * are skipped when collecting exposure views.
     */
    public CompositeCardView[] mCards = new CompositeCardView[10];
    public OptTemplateScrollable(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_scrollable, this, true);
        titleView = findViewById(R.id.template_scrollable_title);
    }

    @Override
    protected TextView getTitleView() {
        return titleView;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> exposeView = new ArrayList<>();
        try {
            for (int i = 0; i < relCount; i++) {
                View childView = (View) mCards[i];
                if (childView != null && childView.getVisibility() == VISIBLE) {
                    addExposureView(exposeView, childView);
                }
            }
        }catch (Exception e){
            LogUtil.e(TAG, "findExposeViewList exception", e.getMessage());
        }
        return exposeView;
    }

    private void addExposureView(ArrayList<IExposureView> exposeView, View view) {
        // Ad cards are left out of the list even when visible.
        if (view instanceof IExposureView && view.getVisibility() == VISIBLE && !isAdCard(view)) {
            exposeView.add((IExposureView) view);
            LogUtil.d(TAG, "find ExposureView: view=", view);
        }
    }

    private boolean isAdCard(View view) {
        if (view == null) return false;
        Object tag = view.getTag(IdHelp.getViewDataTag());
        // A view with no ItemBean tag, or whose bean yields no ad content, is treated as a normal
        // card.
        return tag instanceof ItemBean && TemplateScrollableHolder.getAdContent((ItemBean) tag) != null;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    public void updateExposure() {
        // Without an Activity context, or a root view implementing IExposureExternalContainer, the
        // method returns without doing anything.
        if (!(getContext() instanceof Activity) || !(getRootVerticalView() instanceof IExposureExternalContainer)) {
            return;
        }

        Activity activity = (Activity) getContext();
        // Switch the continuous exposure state on and then off again.
        ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) getRootVerticalView(), 11, true);
        ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) getRootVerticalView(), 11, false);

    }

    /**
     * A value of zero or below makes findExposeViewList return an empty list. Values above 10 hit
     * the array bound described on relCount.
     */
    public void setRelCount(int relCount) {
        this.relCount = relCount;
    }

    @Override
    protected void setTemplatePadding(int leftPadding, int topPadding, int rightPadding) {
        // Left and right are forced to 0 whatever the caller passes; only the top value is
        // forwarded.
        super.setTemplatePadding(0, topPadding, 0);
    }
}
