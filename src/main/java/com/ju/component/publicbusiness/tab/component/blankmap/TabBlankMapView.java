/*
 * Poster view for the tab blank-map component: returns the inherited mView, does nothing on
 * attachView, and reports view type 20.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import android.content.Context;
import android.view.View;

import com.ju.md.common.blankmap.BlankMapView;

public class TabBlankMapView extends BlankMapView implements ITabBlankMapView {

    public TabBlankMapView(Context context) {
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
        return 20;
    }
}
