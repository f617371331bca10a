/*
 * Hosts a title and an item group whose children are added elsewhere, passing template visibility
 * changes and exposure queries down to those children. Each child wraps its exposable content
 * under a fixed content id, which findExposeViewList looks up. Clipping is turned off so children
 * may draw beyond their bounds.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateDynamic extends OptBaseTemplate implements IExposureViewGroup {


    public LinearLayout mParentLayout;

    public DynamicTFTextView mTitleView;
    /**
     * When true, getTitleView returns null, so the base template receives no title view.
     */
    private boolean mTitleUseSelfParam = false;

    public OptTemplateDynamic(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_dynamic, this, true);
        mTitleView = (DynamicTFTextView) this.findViewById(R.id.template_dynamic_template_title);
        mParentLayout = (LinearLayout) findViewById(R.id.template_dynamic_item_group);
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }
    @Override
    public void notifyTemplateVisible(int templateState) {
        //更新模板状态
        final int childNum = mParentLayout.getChildCount();
        // Text views, nulls and children without IVisibleState are skipped; state 1 calls
        // onVisible, 2 calls onInVisible and any other value does nothing.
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
     * Delegates unchanged to the base template, as do both setVoiceTag overrides.
     */
    @Override
    protected int interceptOrDispatchKeyEvent(int keyCode, int event, View focusView) {
        return super.interceptOrDispatchKeyEvent(keyCode, event, focusView);
    }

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
        if(mTitleUseSelfParam){
            return null;
        }
        return mTitleView;
    }

    public void setmTitleUseSelfParam(boolean self){
        this.mTitleUseSelfParam = self;
    }

    /**
     * for exposure
     */
    @Override

    public ArrayList<IExposureView> findExposeViewList() {
        // Returns null only when the item group was not found in the layout; otherwise a list,
        // possibly empty.
        if (mParentLayout == null) {
            return null;
        }

        ArrayList<IExposureView> viewList = new ArrayList<IExposureView>();

        // Walks children from last to first, so the list comes out in reverse child order.
        for (int i = mParentLayout.getChildCount() - 1; i >= 0; i--) {
            View view = mParentLayout.getChildAt(i);
            if (view instanceof ViewGroup) {
                //加入可视的child
                if (view.getVisibility() == View.VISIBLE) {
                    // Only visible ViewGroup children count, and from each only the view with the
                    // content id is added, provided it implements IExposureView.
                    View templateView = view.findViewById(R.id.template_dynamic_item_content);
                    if (templateView instanceof IExposureView) {
                        viewList.add((IExposureView) templateView);
                    }
                }
            }
        }
        return viewList;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }
}
