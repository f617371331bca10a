/*
 * Adapts VideoTitleView to IDetailVideoTitleView for the view manager: getView returns this same
 * instance, attachView does nothing, and the view type is 9.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

import android.content.Context;
import android.view.View;

import com.ju.md.common.title.VideoTitleView;

public class DetailVideoTitleView extends VideoTitleView implements IDetailVideoTitleView {

    public DetailVideoTitleView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return DetailVideoTitleView.this;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
