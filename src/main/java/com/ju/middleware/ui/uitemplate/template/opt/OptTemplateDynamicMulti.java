/*
 * Picks one of three fixed grid layouts by card count, inflates it with a title and passes
 * template visibility changes to the template's direct children. Exposure is collected by
 * ExposureUtils from the whole template. Clipping is off and the child drawing-order hook is
 * enabled.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 动态模板,支持多张卡片，按卡片数量选择布局
 *
 */
public class OptTemplateDynamicMulti extends OptBaseTemplate implements IExposureViewGroup {


    public DynamicTFTextView mTitleView;

    public OptTemplateDynamicMulti(Context context, int cardSize) {
        super(context);
        int layoutId;
        // Example: a cardSize of 4 or less, including 0 or negative, uses the 4-card layout, 6
        // uses the 8-card layout, and 9 or more uses the 12-card layout.
        if (cardSize <= 4) {
            layoutId = R.layout.opt_template_dynamic_multi_4;
        } else if (cardSize > 4 && cardSize <= 8) {
            layoutId = R.layout.opt_template_dynamic_multi_8;
        } else {
            layoutId = R.layout.opt_template_dynamic_multi_12;
        }

        MdUiResourceManager.inflate(getContext(), layoutId, this, true);
        mTitleView = (DynamicTFTextView) this.findViewById(R.id.template_dynamic_template_title);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void notifyTemplateVisible(int templateState) {
        //更新模板状态
        final int childNum = getChildCount();
        // Walks the template's own children rather than an item group; text views and children
        // without IVisibleState are skipped, and only states 1 and 2 have an effect.
        for (int i = 0; i < childNum; i++) {
            View testView = getChildAt(i);
            if ((testView instanceof TextView) || !(testView instanceof IVisibleState)) {
                continue;
            }
            IVisibleState testViewVisibleState = (IVisibleState) testView;
            // 1: 变为可见, 2: 变为不可见
            if (templateState == 1) {
                testViewVisibleState.onVisible();
            } else if (templateState == 2) {
                testViewVisibleState.onInVisible();
            }
        }
    }

    @Override
    protected TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

}
