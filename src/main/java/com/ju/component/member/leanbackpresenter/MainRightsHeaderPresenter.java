/*
 * RowPresenter that renders a row from one View handed to its constructor rather than building a
 * view per row. The selector builds and caches one per ListRowData view and takes injected
 * instances for the header and unlogin row types.
 */
package com.ju.component.member.leanbackpresenter;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.log.LogUtil;

public class MainRightsHeaderPresenter extends RowPresenter {

    private static final String TAG = "MainRightsHeaderPresenter";

    private View mView;

    public MainRightsHeaderPresenter(View view) {
        mView = view;
    }

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        LogUtil.i(TAG, "createRowViewHolder");
        // Every holder wraps the same mView. The selector keeps each instance paired with one row
        // view through its hash-code cache.
        return new ViewHolder(mView);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        LogUtil.i(TAG, "onBindRowViewHolder");
        // The select level is held at 1.0 on each bind, like the list-row presenters in this
        // package.
        setSelectLevel(holder , 1.0f);
    }
}
