/*
 * Template with eight CompositeCardView slots, inflated from opt_template_multilines, with a title
 * and plugin resources captured at construction. Exposure views are gathered card by card from
 * mCards rather than by a subtree scan. updateExposure switches the root vertical view's
 * continuous exposure state on and then straight back off.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateMultiLines extends OptBaseTemplate implements IExposureViewGroup {

    public int[] mCardsIds = new int[]{R.id.template_multi_first_card, R.id.template_multi_second_card,
            R.id.template_multi_third_card, R.id.template_multi_fourth_card,
            R.id.template_multi_five_card, R.id.template_multi_six_card,
            R.id.template_multi_seven_card, R.id.template_multi_eight_card};

    /**
     * Holds eight null slots after construction, and nothing in this class assigns them.
     * findExposeViewList therefore sees only cards that outside code stores here.
     */
    public CompositeCardView[] mCards = new CompositeCardView[8];

    private final Resources mResources;

    public OptTemplateMultiLines(Context context) {
        super(context);
        // Read before inflation, and returned by getPluginResources.
        mResources = MdUiResourceManager.getResources(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_multilines, this, true);
    }

    public Resources getPluginResources() {
        return mResources;
    }

    @Override
    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.template_multi_line_title);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        /*
        当组件处于INVISIBLE/GONE或者未attach到窗口时不执行此操作
         */
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureView> cardViews = new ArrayList<>();
        LogUtil.i("ExposureUtils", "findExposureViewList: ", getTag(), this);
        // Each card contributes its own exposure list when it has one, otherwise itself if it is
        // an IExposureView, and null slots are skipped. An exception from one card is logged and
        // the loop moves on, so the remaining cards are still collected.
        for (int i = 0; i < mCards.length; i++) {
            try {
                CompositeCardView compositeCardView = mCards[i];
                if (compositeCardView != null) {
                    ArrayList<IExposureView> cardView
                            = compositeCardView.findExposureViewList();
                    if (cardView != null) {
                        cardViews.addAll(cardView);
                    } else if (compositeCardView instanceof IExposureView) {
                        cardViews.add(compositeCardView);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("OptTemplateMultiLines", e.toString());
            }
        }
        return cardViews;
    }

    public void updateExposure() {
        // Runs only when the context is an Activity and the root vertical view is an
        // IExposureExternalContainer. The state is set to true and straight back to false with the
        // same type value, giving one on-off pulse.
        if (getContext() instanceof Activity
                && getRootVerticalView() instanceof IExposureExternalContainer) {
            Activity activity = (Activity) getContext();
            ExposureManager.changeContinuousState(activity,
                    (IExposureExternalContainer) getRootVerticalView(), 11, true);
            ExposureManager.changeContinuousState(activity,
                    (IExposureExternalContainer) getRootVerticalView(), 11, false);
        }
    }
}
