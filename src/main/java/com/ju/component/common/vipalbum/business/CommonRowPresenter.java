/*
 * Shows one view that was built beforehand: every holder wraps that same view instance, and
 * binding and unbinding do nothing, so its content stays as its creator set it.
 */
package com.ju.component.common.vipalbum.business;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;

public class CommonRowPresenter extends Presenter {

    private static final String TAG = "CommonRowPresenter";

    private View mView;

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
