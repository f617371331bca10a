/*
 * Adapts VideoTitleWithSubtitleView to IDetailVideoTitleWithSubtitleView for the view manager:
 * getView returns this same instance, attachView ignores its argument, and the view type is 9.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

import android.content.Context;
import android.view.View;

import com.ju.md.common.title.VideoTitleWithSubtitleView;

public class DetailVideoTitleWithSubtitleView extends VideoTitleWithSubtitleView implements IDetailVideoTitleWithSubtitleView {

    public DetailVideoTitleWithSubtitleView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return DetailVideoTitleWithSubtitleView.this;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
