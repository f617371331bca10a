package com.ju.vod.main.detail.business;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;

/**
 * Presenter that always hands out the one view it was built with. Binding and unbinding do
 * nothing, so each View row needs its own instance.
 */
public class CommonRowPresenter extends Presenter{
    private static final String TAG = "CommonRowPresenter";
    private View mView;

    public CommonRowPresenter(View view){
        mView = view;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Presenters that hand out the same view are one presenter, so a View row keeps its view type
     * however often the selector is asked, and the view never gets a second holder.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CommonRowPresenter && ((CommonRowPresenter) other).mView == mView;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(mView);
    }
}
