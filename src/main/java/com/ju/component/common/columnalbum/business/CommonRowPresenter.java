/*
 * Shows one fixed View as a row: every holder it creates wraps that same view, and binding or
 * unbinding does nothing, so the bound item is ignored.
 */
package com.ju.component.common.columnalbum.business;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;

public class CommonRowPresenter extends Presenter {

    private static final String TAG = "CommonRowPresenter";

    private View mView ;

    public CommonRowPresenter(View view) {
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
}
