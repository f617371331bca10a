/*
 * Base fragment that fills a subclass-supplied VerticalGridView from a VerticalGridViewParameter.
 * onViewCreated caches the grid from getVerticalGridView, so updateRecyclerView must run after it.
 * Each update builds a new ArrayObjectAdapter from the parameter's presenter selector, wraps it in
 * an ItemBridgeAdapter and installs that on the grid, replacing earlier adapters. Subclasses add
 * rows through mRowsAdapter, and clearView empties the bridge adapter.
 */
package com.ju.leanback.extend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.extend.view.verticalgrid.api.VerticalGridLayoutParam;
import com.ju.leanback.extend.view.verticalgrid.api.VerticalGridViewParameter;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;

/**
 * 垂直列表显示片段基类
 *
 */
public abstract class AbstractVerticalGridFragment extends Fragment {
    private static final String TAG = "AbstractVerticalGridFragment";

    protected VerticalGridView mVerticalGridView;

    /**
     * Replaced on every updateRecyclerView call; items added to an earlier instance no longer
     * reach the grid.
     */
    protected ArrayObjectAdapter mRowsAdapter;
    private ItemBridgeAdapter mItemBridgeAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerticalGridView = getVerticalGridView();
    }

    /**
     * 获取VerticalGridView 对象
     */
    public abstract VerticalGridView getVerticalGridView();


    /**
     * 清空所有数据
     */
    protected void clearView() {
        // Does nothing before the first updateRecyclerView, which creates the bridge adapter.
        if (mItemBridgeAdapter != null) {
            mItemBridgeAdapter.clear();
            mItemBridgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新VerticalGridView数据
     */
    public void updateRecyclerView(VerticalGridViewParameter parameter) {
        // A null parameter keeps the current adapters.
        if (parameter == null) {
            return;
        }
        mRowsAdapter = new ArrayObjectAdapter(parameter.presenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalGridView.setAdapter(mItemBridgeAdapter);

        mVerticalGridView.setClipChildren(false);
        mVerticalGridView.setClipToPadding(false);

        VerticalGridLayoutParam layoutParam = parameter.verticalGridLayoutParam;
        // Padding and vertical margin are applied only when the layout param exists and reports
        // itself valid; otherwise the grid keeps its values.
        if (layoutParam != null && layoutParam.isValid()) {
            mVerticalGridView.setPadding(layoutParam.leftPadding, layoutParam.topPadding,
                    layoutParam.rightPadding, layoutParam.bottomPadding);
            mVerticalGridView.setVerticalMargin(layoutParam.verticalItemMargin);
        }

        // Caps the recycled-view pool for view type 0 only, and only for a positive count.
        if(parameter.maxNumberOfRecyclerPool != null && parameter.maxNumberOfRecyclerPool > 0){
            mVerticalGridView.getRecycledViewPool().setMaxRecycledViews(0, parameter.maxNumberOfRecyclerPool);
        }

        mVerticalGridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
