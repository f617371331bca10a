/*
 * Supplies a Presenter for a sport detail header row that always hands back one header view given
 * at construction, wrapped in a holder. Binding and unbinding do nothing, so the header view is
 * left to manage its own content.
 */
package com.ju.vod.common.detail;

import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;

public class SportDetailHeadPresenter extends Presenter {
    private static final String TAG = "VideoDetailHeadPresenter";
    private SportDetailHeaderTemplate mHeadView;

    /**
     * Each call to onCreateViewHolder wraps this same instance instead of inflating a new view.
     */
    public SportDetailHeadPresenter(SportDetailHeaderTemplate headView) {
        mHeadView = headView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VideoDetailHeadViewHolder(mHeadView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    private class VideoDetailHeadViewHolder extends ViewHolder {
        SportDetailHeaderTemplate headView;

        VideoDetailHeadViewHolder(SportDetailHeaderTemplate view) {
            super(view);
            headView = view;
        }
    }
}
