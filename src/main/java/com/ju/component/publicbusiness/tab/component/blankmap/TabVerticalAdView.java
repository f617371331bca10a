/*
 * Vertical ad view for the tab blank-map component: returns the inherited mView, does nothing on
 * attachView, and reports view type 21.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import android.content.Context;
import android.view.View;

import com.ju.md.common.blankmap.VerticalAdView;

public class TabVerticalAdView extends VerticalAdView implements ITabVerticalAdView {

    public TabVerticalAdView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void attachView(View planetView) {

    }

    @Override
    public int getViewType() {
        return 21;
    }
}
