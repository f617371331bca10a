/*
 * Keeps detached holders of chosen template ids out of RecyclerView recycling, keyed by adapter
 * position, and hands them back when RecyclerView asks for that position. MyItemBridgeAdapter
 * feeds it detached holders, switches it with enableCache and flushes it on data changes; addType
 * must register template ids before anything is cached. Flushed holders are marked recyclable and,
 * if detached, put into the recycled view pool.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * view cache
 */
public class MyViewCacheExtension extends RecyclerView.ViewCacheExtension {

    private static final String TAG = "MyViewCacheExtension";
    private final RecyclerView mRecyclerView;
    private boolean mEnable;

    /**
     * Adapter position, as a long, mapped to the held holder; at most one holder per position.
     */
    HashMap<Long, RecyclerView.ViewHolder> mViewCache = new HashMap<>();

    /**
     * Template ids from addType whose views may be held.
     */
    HashSet<Integer> mCacheTypes = new HashSet<>();

    MyViewCacheExtension(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void onDetachedFromWindow(RecyclerView.ViewHolder holder, int i, int viewType) {
        if (holder == null) {
            return;
        }
        if (mEnable && (holder.itemView instanceof OptBaseTemplate)) {
            int templateId = ((OptBaseTemplate) holder.itemView).getTemplateId();
            // The first holder kept for a position wins; setIsRecyclable(false) stops RecyclerView
            // from recycling it into the pool while it is held.
            if (mCacheTypes.contains(templateId) && !mViewCache.containsKey((long) i)) {
                LogUtil.d(TAG, "mViewCache.push", i, templateId);
                holder.setIsRecyclable(false);
                mViewCache.put((long) i, holder);
            }
        } else {
            // When caching is off or the view is not an OptBaseTemplate, the holder is made
            // recyclable again; an OptBaseTemplate with an unregistered id keeps its current flag.
            holder.setIsRecyclable(true);
        }
    }

    @Override
    public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int i, int viewType) {
        // Matches on position only and ignores viewType; a hit removes the entry and restores
        // recyclability, while returning null makes RecyclerView look in its pool or create a
        // view.
        if (mEnable && mViewCache.containsKey((long) i)) {
            RecyclerView.ViewHolder holder = mViewCache.get((long) i);
            if (holder != null && (holder.itemView instanceof OptBaseTemplate)) {
                int id = ((OptBaseTemplate) holder.itemView).getTemplateId();
                LogUtil.i(TAG, "getViewForPositionAndType success", i, id);
                holder.setIsRecyclable(true);
                mViewCache.remove((long) i);
                return holder.itemView;
            }

        }
        return null;
    }

    /**
     * min is only logged; every entry is flushed whatever its value.
     */
    public void clearCache(int min) {
        Iterator iterator = mViewCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            putCache2RecyclerPoll((RecyclerView.ViewHolder) entry.getValue());
            iterator.remove();
        }
        LogUtil.i(TAG, "clearCache , size = ", min, mViewCache.size());
    }

    private void putCache2RecyclerPoll(RecyclerView.ViewHolder holder) {
        if (mRecyclerView == null || holder == null) {
            return;
        }
        holder.setIsRecyclable(true);
        // Only holders whose views are detached go to the pool; attached ones are only made
        // recyclable.
        if (!holder.itemView.isAttachedToWindow()) {
            mRecyclerView.getRecycledViewPool().putRecycledView(holder);
        }
        LogUtil.d(TAG, "clearCache , position  = ", holder, holder.itemView);
    }

    public void addType(int contentType) {
        mCacheTypes.add(contentType);
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        LogUtil.i(TAG, "onItemRangeRemoved ", positionStart, itemCount);
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            RecyclerView.ViewHolder holder = mViewCache.remove((long) i);
            putCache2RecyclerPoll(holder);
        }
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        LogUtil.i(TAG, "onItemRangeMoved ", fromPosition, toPosition, itemCount);

        for (int i = 0; i < itemCount; i++) {
            // Positions are remapped pairwise in ascending order, e.g. a move from 2 to 5 with
            // count 2 moves 2 to 5 and 3 to 6.
            long p = (long) fromPosition + i;
            long to = (long) toPosition + i;
            RecyclerView.ViewHolder holder = mViewCache.remove(p);
            if (holder != null) {
                mViewCache.put(to, holder);
            }
        }
    }

    public void enableCache(boolean enable) {
        mEnable = enable;
    }
}
