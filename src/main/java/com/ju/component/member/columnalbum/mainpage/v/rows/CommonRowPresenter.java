/*
 * Presenter whose holders all wrap the one View given to its constructor; binding and unbinding do
 * nothing, so the view keeps whatever content the caller gave it.
 */
package com.ju.component.member.columnalbum.mainpage.v.rows;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;

public class CommonRowPresenter extends Presenter {
    private static final String TAG = CommonRowPresenter.class.getSimpleName();

    private View mView;

    public CommonRowPresenter(View view) {
        this.mView = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // No inflation happens: each holder reuses the same view instance.
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
