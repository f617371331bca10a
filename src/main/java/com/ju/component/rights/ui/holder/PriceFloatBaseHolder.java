/*
 * Base for floating price holders, whose subclasses bind a PackagePriceInfo together with the
 * index of the default selected entry.
 */
package com.ju.component.rights.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.ui.entity.PackagePriceInfo;

public abstract class PriceFloatBaseHolder extends RecyclerView.ViewHolder {
    public PriceFloatBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateView(PackagePriceInfo info, int defaultSelected);
}
