/*
 * A LabelCardView that adds only a public setter for the visibility of the inherited mIntroHolder.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.common.labelpage.LabelCardView;

public class KeyWordFilterPosterItemView extends LabelCardView {
    public KeyWordFilterPosterItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setIntroHolderVisible(int visible) {
        this.mIntroHolder.setVisibility(visible);
    }
}
