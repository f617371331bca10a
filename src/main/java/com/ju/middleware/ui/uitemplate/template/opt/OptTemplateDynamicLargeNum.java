/*
 * Hosts a title and a FocusRecyclerView item group for a large grid of dynamic items, passing
 * template visibility changes to the group's child views. Clipping is turned off so children may
 * draw outside their bounds.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;

/**
 * 动态模板大宫格
 *
 */
public class OptTemplateDynamicLargeNum extends OptBaseTemplate {

    public FocusRecyclerView mParentLayout;

    private DynamicTFTextView mTitleView;

    public OptTemplateDynamicLargeNum(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_dynamic_large_num, this, true);
        mTitleView = (DynamicTFTextView) this.findViewById(R.id.template_dynamic_template_title);
        mParentLayout = (FocusRecyclerView) findViewById(R.id.template_dynamic_item_group);

        this.setClipChildren(false);
        this.setClipToPadding(false);
    }
    @Override
    public void notifyTemplateVisible(int templateState) {
        //更新模板状态
        final int childNum = mParentLayout.getChildCount();
        // Only the group's current child views are visited; text views, nulls and views without
        // IVisibleState are skipped, and states other than 1 and 2 are ignored.
        for (int i = 0; i < childNum; i++) {
            View testView = mParentLayout.getChildAt(i);
            if ((testView instanceof TextView) || testView == null || !(testView instanceof IVisibleState)) {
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

    /**
     * Both setVoiceTag overrides delegate unchanged to the base template.
     */
    @Override
    public void setVoiceTag(View view, String prefixTagName, String packageName) {
        super.setVoiceTag(view, prefixTagName, packageName);
    }

    @Override
    public void setVoiceTag(View view, String voiceTagName) {
        super.setVoiceTag(view, voiceTagName);
    }

    @Override
    protected TextView getTitleView() {
        return mTitleView;
    }

}
