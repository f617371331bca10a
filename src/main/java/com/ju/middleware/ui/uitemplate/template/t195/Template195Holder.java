/*
 * View holder for template 195 built on the full-screen background holder. It keeps a typed
 * reference to the template and hides the title view instead of showing it.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.view.View;
import android.view.ViewGroup;

import com.ju.middleware.ui.uitemplate.cardview.opt.holder.FullScreenBgViewHolder;

public class Template195Holder extends FullScreenBgViewHolder {

    public String TAG = "Template195Holder";
    public OptTemplate195 mTemplate195;

    public Template195Holder(OptTemplate195 optTemplate, ViewGroup parent) {
        super(optTemplate, parent);
        this.mTemplate195 = (OptTemplate195)mTemplateView;
    }

    @Override
    protected void showTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }
}
