/*
 * Supplies a leanback row presenter for the detail page header that always wraps the one
 * VideoDetailHeadView given to its constructor, so each created holder holds that same instance;
 * binding and unbinding do nothing because the view arrives already built.
 */
package com.ju.vod.detail.selector;

import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.vod.detail.VideoDetailHeadView;

public class VideoDetailHeadPresenter extends Presenter {

    private static final String TAG = "VideoDetailHeadPresenter";
    private VideoDetailHeadView mHeadView;

    public VideoDetailHeadPresenter(VideoDetailHeadView headView) {
        mHeadView = headView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is ignored and no view is inflated; the stored head view is handed to the
        // holder as is.
        return new VideoDetailHeadViewHolder(mHeadView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    private class VideoDetailHeadViewHolder extends ViewHolder {
         VideoDetailHeadView headView;

        VideoDetailHeadViewHolder(VideoDetailHeadView view) {
            super(view);
            this.headView = view;
        }
    }
}
