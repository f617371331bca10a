/*
 * Bridges an object adapter to item views, and whenever a view type is asked for a position, posts
 * a task on the given handler that looks up the presenter of the neighbouring item ahead of time.
 * The neighbour is chosen from the direction in which positions are moving, which mLastPosition
 * tracks. With no handler, nothing is preloaded.
 */
package com.ju.vod.main.detail.extension.detail.videodetail;

import android.os.Handler;

import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.ObjectAdapter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;

public class DetailRelatedRecommendPreloadAdapter extends ItemBridgeAdapter {
    private int mLastPosition;
    private final ObjectAdapter mAdapter;
    private final Handler mHandler;

    public DetailRelatedRecommendPreloadAdapter(ObjectAdapter adapter, Handler handler) {
        super(adapter);
        mAdapter = adapter;
        mHandler = handler;
    }

    @Override
    public int getItemViewTypeForPreload(Presenter presenter) {
        return super.getItemViewTypeForPreload(presenter);
    }

    @Override
    public int getItemViewType(final int position) {
        int type = super.getItemViewType(position);

        if (mHandler != null) {
            mHandler.post(() -> preloadNext(position));
        }

        return type;
    }

    private void preloadNext(int position) {
        // Direction comes from the previous request: with mLastPosition 3, position 5 gives next 6
        // and position 2 gives next 1. The field starts at 0, so the first call looks forward.
        int next = position >= mLastPosition ? position + 1 : position - 1;
        mLastPosition = position;

        if (next < 0 || next >= mAdapter.size()) {
            return;
        }

        Object object = mAdapter.get(next);
        if (object == null) {
            return;
        }

        PresenterSelector presenterSelector = mAdapter.getPresenterSelector();
        if (presenterSelector != null) {
            // Look up the presenter of the neighbouring item ahead of time
            presenterSelector.getPresenter(object);
        }
    }
}
